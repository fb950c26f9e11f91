// Stand-in for the mediation SDK (host and ad service): what both ad-unit adapter bases share.
package com.ironsource.mediationsdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;

public abstract class AbstractAdUnitAdapter<T>
{
    protected final T adapter;

    protected AbstractAdUnitAdapter(T adapter)
    {
        this.adapter = adapter;
    }

    public abstract void onNetworkInitCallbackSuccess();

    public abstract void onNetworkInitCallbackFailed(String error);

    public abstract void releaseMemory(IronSource.AD_UNIT adUnit, JSONObject config);

    protected String getConfigStringValueFromKey(JSONObject config, String key)
    {
        return config.optString(key);
    }

    protected String getAdUnitIdMissingErrorString(String adUnitId)
    {
        return "Missing params - " + adUnitId;
    }

    protected void postOnUIThread(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
