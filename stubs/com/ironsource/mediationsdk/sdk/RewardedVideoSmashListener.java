// Stand-in for the mediation SDK (host and ad service): where a rewarded video adapter reports to the host.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface RewardedVideoSmashListener
{
    void onRewardedVideoInitSuccess();

    void onRewardedVideoInitFailed(IronSourceError error);

    void onRewardedVideoAdReady();

    void onRewardedVideoAdLoadFailed(IronSourceError error);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdRewarded();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdShowFailed(IronSourceError error);
}
