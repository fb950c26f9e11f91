/*
 * Forwards each broadcast it receives to the Tenjin and Adjust referrer receivers, so a single
 * registered receiver feeds both libraries.
 */
package com.ZalteNix.Woodturning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.tenjin.android.TenjinReferrerReceiver;

public class InstallTrackingReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Fresh instances each call keep no state between broadcasts; Tenjin handles the intent
        // first.
        new TenjinReferrerReceiver().onReceive(context, intent);
        new AdjustReferrerReceiver().onReceive(context,intent);
    }
}
