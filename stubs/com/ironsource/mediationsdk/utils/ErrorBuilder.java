// Stand-in for the mediation SDK (host and ad service): builds the errors that adapters report.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder
{
    public static IronSourceError buildInitFailedError(String error, String adUnit)
    {
        return new IronSourceError(508, adUnit + " init failed - " + error);
    }

    public static IronSourceError buildNoAdsToShowError(String adUnit)
    {
        return new IronSourceError(509, adUnit + " show failed - no ads to show");
    }

    public static IronSourceError buildLoadFailedError(String adUnit, String error)
    {
        return new IronSourceError(510, adUnit + " load failed - " + error);
    }

    public static IronSourceError buildShowFailedError(String adUnit, String error)
    {
        return new IronSourceError(511, adUnit + " show failed - " + error);
    }
}
