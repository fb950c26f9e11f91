// Small replacement for the splash screen library: a full-size view over the parent with the
// given background (black when none) and the version in readable white text.
package io.voodoo.splashscreen;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class VoodooSplashScreen
{
    public static void show(ViewGroup parent, Drawable background, String version)
    {
        TextView splash = new TextView(parent.getContext());
        splash.setBackground(background != null ? background : new ColorDrawable(Color.BLACK));
        splash.setText(version);
        splash.setTextColor(Color.WHITE);
        splash.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        parent.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
