/*
 * Forwards one placement's fullscreen ad events to the mediation listener for interstitials. On
 * load it first stores the ad and marks the placement available in the adapter, then reports
 * ready. Load and show errors become failed errors tagged "Interstitial", and opened and closed
 * pass straight through.
 */
package com.ironsource.adapters.voodoo.interstitial

import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder

import io.voodoo.adn.sdk.open.AdnFullscreenAd
import io.voodoo.adn.sdk.open.AdnFullscreenAdListener

import java.lang.ref.WeakReference

/**
 * Links the ad network's callbacks for one placement to the mediation SDK's listener.
 */
class VoodooInterstitialAdListener(
    private val mAdapter: WeakReference<VoodooInterstitialAdapter>,
    private val mPlacementId: String,
    private val mListener: InterstitialSmashListener
) : AdnFullscreenAdListener {

    override fun onAdLoaded(ad: AdnFullscreenAd) {
        // The adapter is held weakly. If it has been collected, the loaded ad is dropped and the
        // listener hears nothing, not even a failure.
        val adapter = mAdapter.get() ?: return
        adapter.setInterstitialAd(mPlacementId, ad)
        adapter.setInterstitialAdAvailability(mPlacementId, true)
        mListener.onInterstitialAdReady()
    }

    override fun onAdLoadFailed(error: String?) {
        mListener.onInterstitialAdLoadFailed(ErrorBuilder.buildLoadFailedError("Interstitial", error))
    }

    override fun onAdShown() {
        mListener.onInterstitialAdOpened()
    }

    override fun onAdShowFailed(error: String?) {
        mListener.onInterstitialAdShowFailed(ErrorBuilder.buildShowFailedError("Interstitial", error))
    }

    override fun onAdClosed() {
        mListener.onInterstitialAdClosed()
    }
}
