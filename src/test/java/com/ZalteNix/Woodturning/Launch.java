/*
 * Runs as one Robolectric test that prints its results instead of asserting them. It starts
 * MainActivity and waits 300 ms for the splash, then prints the game view's class, the version and
 * whether the logo is a bitmap. It then sends the install referrer broadcast and prints what
 * Tenjin and Adjust stored. Last, it builds one VoodooAdapter, sets the activity as
 * ContextProvider's current one, and uses a Host to drive the interstitial adapter and then the
 * rewarded video adapter through the same seven steps, printing each step's callbacks.
 */
package com.ZalteNix.Woodturning;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ironsource.adapters.voodoo.Host;
import com.ironsource.adapters.voodoo.VoodooAdapter;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, run with mvn -B -q test -Dtest=Launch: launches the app as Android would, sends it the
 * store's install referrer (-Dreferrer), then plays the mediation SDK's part for the ad adapter
 * (-DappId, -DplacementId, -DserverData), printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    /**
     * Robolectric's main looper. Each step idles it so that posted work runs before anything is
     * printed.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    /**
     * Returns null when nothing is stored under the key. AppTest uses this helper as well.
     */
    static String kept(Context context, String preferences, String key)
    {
        return context.getSharedPreferences(preferences, Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void start() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.idleFor(Duration.ofMillis(300));
        ViewGroup game = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView splash = (TextView) game.getChildAt(0);
        System.out.println(game.getClass().getName() + " with the splash: version " + splash.getText()
                + ", studio logo " + (splash.getBackground() instanceof BitmapDrawable));

        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(activity.getPackageName())
                .putExtra("referrer", System.getProperty("referrer", "utm_source=store")));
        main.idle();
        System.out.println("referrer kept by Tenjin: " + kept(activity, "tenjin", "referrer"));
        System.out.println("referrer kept by Adjust: " + kept(activity, "adjust_preferences", "raw_referrers"));

        VoodooAdapter network = new VoodooAdapter();
        // initSdk reads the activity from ContextProvider, so it must be set before the first
        // step.
        ContextProvider.getInstance().setCurrentActiveActivity(activity);
        JSONObject config = new JSONObject()
                .put(VoodooAdapter.placementIdKey, System.getProperty("placementId", "pl-1"))
                .put(VoodooAdapter.appIdKey, System.getProperty("appId", "app-1"));
        String serverData = System.getProperty("serverData", "bid-1");
        // Both runs share one VoodooAdapter, so the init state left by the interstitial run
        // carries over to the rewarded run.
        run("interstitial", network.getInterstitialAdapter(), IronSource.AD_UNIT.INTERSTITIAL, config, serverData);
        run("rewarded video", network.getRewardedVideoAdapter(), IronSource.AD_UNIT.REWARDED_VIDEO, config, serverData);
    }

    private void run(String unit, Object adapter, IronSource.AD_UNIT adUnit, JSONObject config, String serverData)
            throws Exception
    {
        Host host = new Host(adapter);
        // Each row is a verb followed by its arguments minus the listener. When the method takes
        // one more parameter, Host appends its listener, so { "init", null, null, config } becomes
        // init(null, null, config, listener). "is" runs both before and after show.
        for (Object[] step : new Object[][] { { "init", null, null, config }, { "collect", config, null },
                { "load", config, null, serverData }, { "is", config }, { "show", config }, { "is", config },
                { "release", adUnit, config } })
        {
            // Method.invoke gives null for void methods, so only the "is" steps print a ready
            // part.
            Object ready = host.call((String) step[0], Arrays.copyOfRange(step, 1, step.length));
            main.idle();
            System.out.println(unit + " " + step[0] + (ready == null ? "" : " ready: " + ready) + " " + host.calls);
            // The list is cleared so each printed line holds only that step's callbacks.
            host.calls.clear();
        }
    }
}
