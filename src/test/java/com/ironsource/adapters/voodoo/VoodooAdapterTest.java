/*
 * Parameterized Robolectric tests that run every case twice, once with the interstitial adapter
 * and once with the rewarded video adapter of a fresh VoodooAdapter. Each run drives the adapter
 * through Host, with a plain activity set as ContextProvider's current one. The init tests require
 * both a placement and an app id, expect answers to wait for the main looper, and expect later
 * calls to answer at once with the kept result. The last test covers load, show, availability, the
 * 30 minute expiry and release, along with the order of callbacks each unit reports.
 */
package com.ironsource.adapters.voodoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class VoodooAdapterTest
{
    private final boolean rewarded;
    private final Host host;

    @Parameters(name = "rewarded {0}")
    public static List<Object[]> units()
    {
        // false selects the interstitial adapter and true the rewarded one.
        return List.of(new Object[] { false }, new Object[] { true });
    }

    public VoodooAdapterTest(boolean rewarded)
    {
        this.rewarded = rewarded;
        VoodooAdapter network = new VoodooAdapter();
        host = new Host(rewarded ? network.getRewardedVideoAdapter() : network.getInterstitialAdapter());
        ContextProvider.getInstance().setCurrentActiveActivity(Robolectric.setupActivity(Activity.class));
    }

    private static JSONObject config(String placementId, String appId) throws Exception
    {
        return new JSONObject().put(VoodooAdapter.placementIdKey, placementId).put(VoodooAdapter.appIdKey, appId);
    }

    /**
     * The regex cuts from the first bracket to the end, so "AdLoadFailed[IronSourceError[...]]"
     * compares as "AdLoadFailed".
     */
    private List<String> names()
    {
        return host.calls.stream().map(call -> call.replaceFirst("\\[.*", "")).toList();
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initNeedsPlacementAndAppIdThenAnswersEveryListener() throws Exception
    {
        // An empty placement or app id fails at once, since both InitFailed callbacks arrive
        // without any idle.
        host.call("init", null, null, config("", "app-1"));
        host.call("init", null, null, config("pl-1", ""));
        assertEquals(List.of("InitFailed", "InitFailed"), names());

        host.calls.clear();
        // With a valid config nothing is reported before idle. The second init, for another
        // placement, also waits and is answered together with the first.
        host.call("init", null, null, config("pl-1", "app-1"));
        host.call("init", null, null, config("pl-2", "app-1"));
        assertTrue(host.calls.isEmpty());
        idle();
        // After success, a further init answers at once, giving the third InitSuccess.
        host.call("init", null, null, config("pl-3", "app-1"));
        host.call("collect", new JSONObject(), null);
        // The token is the app id joined to the lower-case placement name, as in
        // app-1:interstitial.
        assertEquals(List.of("InitSuccess", "InitSuccess", "InitSuccess",
                "onSuccess[{token=app-1:" + (rewarded ? "rewarded" : "interstitial") + "}]"), host.calls);
    }

    @Test
    public void initFailsForIllFormedAppIdAndThenAnswersAtOnce() throws Exception
    {
        // "bad id" fails after idle. Collecting a bid then fails, and a later init with a good app
        // id fails at once, because the FAILED state is kept.
        host.call("init", null, null, config("pl-1", "bad id"));
        idle();
        host.call("collect", new JSONObject(), null);
        host.call("init", null, null, config("pl-1", "app-1"));
        assertEquals(List.of("InitFailed", "onFailure", "InitFailed"), names());
    }

    @Test
    public void loadShowAndRelease() throws Exception
    {
        JSONObject config = config("pl-1", "app-1");
        host.call("load", config, null, "bid-1");
        idle();
        // Availability is checked per placement, so an empty placement id reports false.
        assertEquals(true, host.call("is", config));
        assertEquals(false, host.call("is", config("", "app-1")));
        host.call("show", config);
        // An ad that has been shown is no longer available.
        assertEquals(false, host.call("is", config));
        idle();
        // A second show fails, and a load with empty server data fails; these give the last two
        // callbacks.
        host.call("show", config);
        host.call("load", config, null, "");
        idle();
        assertEquals(false, host.call("is", config));
        assertEquals(rewarded
                ? List.of("AdReady", "AdOpened", "AdRewarded", "AdClosed", "AdShowFailed", "AdLoadFailed")
                : List.of("AdReady", "AdOpened", "AdClosed", "AdShowFailed", "AdLoadFailed"), names());

        host.call("load", config, null, "bid-2");
        idle();
        assertEquals(true, host.call("is", config));
        // 31 minutes is past the 30 minute lifetime, so the loaded ad stops being available.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertEquals(false, host.call("is", config));

        host.call("load", config, null, "bid-3");
        idle();
        assertEquals(true, host.call("is", config));
        // Releasing the unit makes the placement unavailable again.
        host.call("release", rewarded ? IronSource.AD_UNIT.REWARDED_VIDEO : IronSource.AD_UNIT.INTERSTITIAL, null);
        assertEquals(false, host.call("is", config));
    }
}
