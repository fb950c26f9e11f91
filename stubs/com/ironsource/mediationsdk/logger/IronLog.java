// Stand-in for the mediation SDK (host and ad service): its log tags, written to Android's log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog
{
    ADAPTER_API, INTERNAL;

    public void verbose(String message)
    {
        Log.v(name(), message);
    }
}
