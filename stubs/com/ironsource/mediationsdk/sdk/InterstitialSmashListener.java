// Stand-in for the mediation SDK (host and ad service): where an interstitial adapter reports to the host.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialSmashListener
{
    void onInterstitialInitSuccess();

    void onInterstitialInitFailed(IronSourceError error);

    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(IronSourceError error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(IronSourceError error);
}
