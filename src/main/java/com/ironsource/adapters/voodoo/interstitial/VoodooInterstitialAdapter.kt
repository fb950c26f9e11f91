/*
 * Bridges the ironSource mediation interstitial interface to the Voodoo ad SDK for bidding-only
 * interstitials, keeping per-placement state in concurrent maps. Init stores the mediation
 * listener, then either answers at once from the shared adapter's init state or starts SDK init
 * and waits for onNetworkInitCallbackSuccess or onNetworkInitCallbackFailed. Load clears the
 * placement's availability, wires a VoodooInterstitialAdListener and starts a bid load on the UI
 * thread. Readiness then depends on setInterstitialAd and setInterstitialAdAvailability being
 * called for that placement. Show proceeds only when isInterstitialReady agrees and clears
 * availability afterwards, and releaseMemory destroys every stored ad and empties all maps.
 */
package com.ironsource.adapters.voodoo.interstitial

import android.app.Activity
import android.text.TextUtils

import com.ironsource.adapters.voodoo.VoodooAdapter
import com.ironsource.adapters.voodoo.VoodooAdapter.Companion.InitState
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adapter.AbstractInterstitialAdapter
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder

import io.voodoo.adn.sdk.open.AdnAdPlacement
import io.voodoo.adn.sdk.open.AdnAdRequest
import io.voodoo.adn.sdk.open.AdnFullscreenAd
import io.voodoo.adn.sdk.open.AdnFullscreenAdListener
import io.voodoo.adn.sdk.open.AdnSdk

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

/**
 * One instance serves every interstitial placement; the wrapped VoodooAdapter, also used by the
 * rewarded adapter, owns SDK init state and bidding-data collection.
 */
class VoodooInterstitialAdapter(adapter: VoodooAdapter): AbstractInterstitialAdapter<VoodooAdapter>(adapter) {
    // map of placement id to a listener
    private val mPlacementIdToListener = ConcurrentHashMap<String, InterstitialSmashListener>()
    // map of placement id to listener that is an object from our class
    private val mPlacementIdToAdListener = ConcurrentHashMap<String, AdnFullscreenAdListener>()
    // map of placement id to ad and its status
    private var mPlacementIdToAd = ConcurrentHashMap<String, AdnFullscreenAd>()
    /**
     * True only while the placement holds a loaded ad that has not been shown; a missing key reads
     * as false in isInterstitialReady.
     */
    private val mPlacementIdToAdAvailability = ConcurrentHashMap<String, Boolean>()

    /**
     * Both ids must be non-empty before anything is stored; on a missing id the listener is failed
     * at once and is not kept for later init callbacks.
     */
    override fun initInterstitialForBidding(appKey: String?, userId: String?, config: JSONObject, listener: InterstitialSmashListener) {
        val placementId = getConfigStringValueFromKey(config, VoodooAdapter.placementIdKey)
        if (TextUtils.isEmpty(placementId)) {
            val error = getAdUnitIdMissingErrorString(placementId)
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError(error, "Interstitial"))
            return
        }
        val appId = getConfigStringValueFromKey(config, VoodooAdapter.appIdKey)
        if (TextUtils.isEmpty(appId)) {
            val error = getAdUnitIdMissingErrorString(appId)
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError(error, "Interstitial"))
            return
        }

        IronLog.ADAPTER_API.verbose("appId = $appId, placementId = $placementId")
        // Stored before the state check so that, while init is still pending, the network init
        // callbacks below can reach this listener; a second init for the same placement replaces
        // the earlier listener.
        mPlacementIdToListener[placementId] = listener
        when (adapter.initState) {
            InitState.INIT_STATE_SUCCESS -> {
                IronLog.INTERNAL.verbose("onInterstitialInitSuccess - placementId = $placementId")
                listener.onInterstitialInitSuccess()
            }
            InitState.INIT_STATE_FAILED -> {
                IronLog.INTERNAL.verbose("onInterstitialInitFailed - placementId = $placementId")
                listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError("Voodoo sdk init failed", "Interstitial"))
            }
            else -> {
                // Neither finished state applies, so SDK init is started and the answer arrives
                // later through onNetworkInitCallbackSuccess or onNetworkInitCallbackFailed.
                adapter.initSdk(config)
            }
        }
    }

    override fun onNetworkInitCallbackSuccess() {
        // Notifies every listener registered so far, across all placements, including any already
        // answered directly in initInterstitialForBidding.
        for (listener in mPlacementIdToListener.values) {
            listener.onInterstitialInitSuccess()
        }
    }

    override fun onNetworkInitCallbackFailed(error: String?) {
        for (listener in mPlacementIdToListener.values) {
            listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError(error, "Interstitial"))
        }
    }

    override fun loadInterstitialForBidding(config: JSONObject, adData: JSONObject?, serverData: String?, listener: InterstitialSmashListener) {
        val placementId = config.optString(VoodooAdapter.placementIdKey)
        IronLog.ADAPTER_API.verbose("placementId = $placementId")

        // Cleared first so an ad from an earlier load is not reported ready while the new one is
        // loading.
        setInterstitialAdAvailability(placementId, false)

        // this listener links voodoo-specific listener to IS specific listener
        // in order to get ad's status
        val adListener = VoodooInterstitialAdListener(WeakReference(this), placementId, listener)
        mPlacementIdToAdListener.put(placementId, adListener)
        val context: Activity = ContextProvider.getInstance().currentActiveActivity

        // The SDK instance is created on the calling thread; only the load request is posted to
        // the UI thread.
        val interstitialAd = AdnSdk.getInterstitialAdInstance(context, adListener)
        postOnUIThread {
            interstitialAd.load(AdnAdRequest.bidRequest(placementId, serverData))
        }
    }

    override fun showInterstitial(config: JSONObject, listener: InterstitialSmashListener) {
        val placementId = config.optString(VoodooAdapter.placementIdKey)
        IronLog.ADAPTER_API.verbose("placementId = $placementId")
        if (isInterstitialReady(config)) {
            // show the ad on the UI thread
            postOnUIThread {
                // show only if an ad is stored for this placement
                val ad = mPlacementIdToAd[placementId]
                ad?.show()
            }
        } else {
            // no ad is ready for this placement, report the show failure
            listener.onInterstitialAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Interstitial"))
        }
        // Runs in both branches, so each load permits at most one show; after a show,
        // isInterstitialReady returns false until availability is set true again.
        setInterstitialAdAvailability(placementId, false)
    }

    override fun isInterstitialReady(config: JSONObject): Boolean {
        var isReady = false
        val placementId = getConfigStringValueFromKey(config, VoodooAdapter.placementIdKey)
        if (placementId.isNotEmpty()) {
            val isAvailable = mPlacementIdToAdAvailability[placementId] ?: false
            if (isAvailable) {
                val ad = mPlacementIdToAd[placementId]

                if (ad != null) {
                    // An ad can be marked available yet not be ready: with availability true and
                    // canShow true but isExpired true, the result is false.
                    isReady = ad.canShow() && !ad.isExpired
                }
            }
        }
        return isReady
    }

    // helper methods
    internal fun setInterstitialAdAvailability(placementId: String, isAvailable: Boolean) {
        mPlacementIdToAdAvailability[placementId] = isAvailable
    }

    internal fun setInterstitialAd(placementId: String, interstitialAd: AdnFullscreenAd) {
        mPlacementIdToAd[placementId] = interstitialAd
    }

    /**
     * Release any memory held by this provider
     */
    override fun releaseMemory(adUnit: IronSource.AD_UNIT, config: JSONObject?) {
        // Each ad is destroyed before the map is cleared; adUnit and config are ignored, so all
        // placements are released at once, and later init callbacks find no listeners.
        for (ad in mPlacementIdToAd.values) {
            ad.destroy()
        }
        mPlacementIdToAd.clear()
        mPlacementIdToListener.clear()
        mPlacementIdToAdListener.clear()
        mPlacementIdToAdAvailability.clear()
    }

    override fun collectInterstitialBiddingData(config: JSONObject, adData: JSONObject?, biddingDataCallback: BiddingDataCallback) {
        // Delegates to the shared adapter with the interstitial placement type; config and adData
        // are not used.
        adapter.collectBiddingData(biddingDataCallback, AdnAdPlacement.INTERSTITIAL)
    }
}
