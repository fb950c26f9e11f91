/*
 * Robolectric checks of the launch. The main activity's first content child is the game view, and
 * the splash, a text view showing the version over a bitmap logo, is added to it after 250 ms and
 * is present by 300 ms. An install referrer broadcast sent to this package ends up in both
 * Tenjin's and Adjust's shared preferences.
 */
package com.ZalteNix.Woodturning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    @Test
    public void splashWithLogoAndVersionShowsOverTheGameViewAfterTheDelay()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        UnityPlayer game = (UnityPlayer) content.getChildAt(0);
        // The clock moves only when the main looper is idled, and at 250 ms nothing has been added
        // to the game view yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(0, game.getChildCount());

        // Another 50 ms, 300 in all, runs the posted splash, which becomes the view's first child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView splash = (TextView) game.getChildAt(0);
        assertEquals("4.3.2", splash.getText().toString());
        assertTrue(splash.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void installReferrerBroadcastIsKeptByTenjinAndAdjust()
    {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.getPackageName()).putExtra("referrer", "utm_source=a"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=a", Launch.kept(context, "tenjin", "referrer"));
        // The stored value is checked to contain the referrer in quotes, not to equal it.
        assertTrue(Launch.kept(context, "adjust_preferences", "raw_referrers").contains("\"utm_source=a\""));
    }
}
