// Stand-in for the mediation SDK (host and ad service): holds the activity that the host sets.
package com.ironsource.environment;

import android.app.Activity;

public class ContextProvider
{
    private static final ContextProvider INSTANCE = new ContextProvider();

    private Activity currentActiveActivity;

    public static ContextProvider getInstance()
    {
        return INSTANCE;
    }

    public Activity getCurrentActiveActivity()
    {
        return currentActiveActivity;
    }

    public void setCurrentActiveActivity(Activity activity)
    {
        currentActiveActivity = activity;
    }
}
