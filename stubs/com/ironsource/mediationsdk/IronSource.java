// Stand-in for the mediation SDK (host and ad service): the ad units.
package com.ironsource.mediationsdk;

public class IronSource
{
    public enum AD_UNIT
    {
        INTERSTITIAL, REWARDED_VIDEO
    }
}
