/*
 * Forwards one placement's fullscreen ad events to the mediation listener for rewarded video. A
 * loaded ad is stored and marked available in the adapter before ready is reported, so an
 * availability check made from the ready callback already sees it. Load and show errors become
 * failed errors tagged "Rewarded Video", and opened, rewarded and closed pass straight through.
 */
package com.ironsource.adapters.voodoo.rewardedvideo

import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder

import io.voodoo.adn.sdk.open.AdnFullscreenAd
import io.voodoo.adn.sdk.open.AdnFullscreenAdListener

import java.lang.ref.WeakReference

/**
 * Links the ad network's callbacks for one placement, the reward among them, to the mediation
 * SDK's listener.
 */
class VoodooRewardedVideoAdListener(
    private val mAdapter: WeakReference<VoodooRewardedVideoAdapter>,
    private val mPlacementId: String,
    private val mListener: RewardedVideoSmashListener
) : AdnFullscreenAdListener {

    override fun onAdLoaded(ad: AdnFullscreenAd) {
        // If the weakly held adapter has been collected, the ad is neither stored nor reported.
        val adapter = mAdapter.get() ?: return
        adapter.setRewardedVideoAd(mPlacementId, ad)
        adapter.setRewardedVideoAdAvailability(mPlacementId, true)
        mListener.onRewardedVideoAdReady()
    }

    override fun onAdLoadFailed(error: String?) {
        mListener.onRewardedVideoAdLoadFailed(ErrorBuilder.buildLoadFailedError("Rewarded Video", error))
    }

    override fun onAdShown() {
        mListener.onRewardedVideoAdOpened()
    }

    override fun onAdShowFailed(error: String?) {
        mListener.onRewardedVideoAdShowFailed(ErrorBuilder.buildShowFailedError("Rewarded Video", error))
    }

    /**
     * Only this listener forwards a reward; the interstitial listener does not override
     * onAdRewarded.
     */
    override fun onAdRewarded() {
        mListener.onRewardedVideoAdRewarded()
    }

    override fun onAdClosed() {
        mListener.onRewardedVideoAdClosed()
    }
}
