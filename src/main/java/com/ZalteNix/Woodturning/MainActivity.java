/*
 * Shows a splash screen over the Unity player shortly after the activity is created, optionally
 * using a studio logo from the app's assets as its background. onCreate runs the superclass setup,
 * then showSplashScreen queues a delayed task on the inherited mUnityPlayer.
 */
package com.ZalteNix.Woodturning;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import io.voodoo.splashscreen.VoodooSplashScreen;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends UnityPlayerActivity
{

    private static final boolean DISABLE_SPLASH_SCREEN = false;
    private static final long START_SPLASH_SCREEN_DELAY_MILLIS = 300;
    private static final String VOODOO_SAUCE_VERSION = "4.3.2";
    private static final boolean HAS_STUDIO_LOGO = true;
    private static final String STUDIO_LOGO = "studio.png";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate so the inherited setup runs before mUnityPlayer is used.
        showSplashScreen();
    }

    private void showSplashScreen()
    {
        if (DISABLE_SPLASH_SCREEN)
        {
            return;
        }

        // The task runs after START_SPLASH_SCREEN_DELAY_MILLIS, 300 ms.
        mUnityPlayer.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Drawable voodooBackground = null;

                if (HAS_STUDIO_LOGO)
                {
                    // try-with-resources closes the asset stream whether decoding succeeds or not;
                    // a missing asset throws IOException.
                    try (InputStream logo = getAssets().open(STUDIO_LOGO))
                    {
                        // createFromStream returns null for undecodable data, which also leaves
                        // the background empty.
                        voodooBackground = Drawable.createFromStream(logo, null);
                    }
                    catch (IOException e)
                    {
                        // Without the logo the splash screen is shown with no background.
                    }
                }

                VoodooSplashScreen.show(mUnityPlayer, voodooBackground, VOODOO_SAUCE_VERSION);
            }
        }, START_SPLASH_SCREEN_DELAY_MILLIS);
    }
}
