/*
 * Connects ironSource rewarded video mediation to the Voodoo ad SDK for bidding loads, tracking
 * listeners, ads and availability per placement id in concurrent maps. Init validates the ids,
 * records the listener, and either answers from the shared VoodooAdapter init state or triggers
 * SDK init, whose outcome fans out to all recorded listeners. Loading resets availability and
 * posts a bid request on the UI thread through a VoodooRewardedVideoAdListener.
 * isRewardedVideoAvailable is true only after setRewardedVideoAd and
 * setRewardedVideoAdAvailability(true) have been applied for that placement. Showing uses up
 * availability whether or not it succeeds, and releaseMemory destroys the ads and resets all
 * state.
 */
package com.ironsource.adapters.voodoo.rewardedvideo

import android.app.Activity
import android.text.TextUtils

import com.ironsource.adapters.voodoo.VoodooAdapter
import com.ironsource.adapters.voodoo.VoodooAdapter.Companion.InitState
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adapter.AbstractRewardedVideoAdapter
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener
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
 * Shares the VoodooAdapter instance passed in for SDK init state and bidding data; this class
 * keeps only per-placement rewarded state.
 */
class VoodooRewardedVideoAdapter  (adapter: VoodooAdapter) : AbstractRewardedVideoAdapter<VoodooAdapter>(adapter) {
    // map of placement id to a listener
    private val mPlacementIdToListener = ConcurrentHashMap<String, RewardedVideoSmashListener>()
    // map of placement id to listener that is an object from our class
    private val mPlacementIdToAdListener = ConcurrentHashMap<String, AdnFullscreenAdListener>()
    // map of placement id to ad and its status
    private var mPlacementIdToAd = ConcurrentHashMap<String, AdnFullscreenAd>()
    /**
     * Missing entries count as unavailable; the flag is set false on every load and every show
     * call.
     */
    private val mPlacementIdToAdAvailability = ConcurrentHashMap<String, Boolean>()

    /**
     * Validation happens before the listener is stored, so a config lacking either id fails at
     * once and never receives the network init callbacks.
     */
    override fun initRewardedVideoWithCallback(appKey: String?, userId: String?, config: JSONObject, listener: RewardedVideoSmashListener) {
        val placementId = getConfigStringValueFromKey(config, VoodooAdapter.placementIdKey)
        if (TextUtils.isEmpty(placementId)) {
            val error = getAdUnitIdMissingErrorString(placementId)
            listener.onRewardedVideoInitFailed(ErrorBuilder.buildInitFailedError(error, "Rewarded Video"))
            return
        }

        val appId = config.optString(VoodooAdapter.appIdKey)
        if (TextUtils.isEmpty(appId)) {
            val error = getAdUnitIdMissingErrorString(appId)
            listener.onRewardedVideoInitFailed(ErrorBuilder.buildInitFailedError(error, "Rewarded Video"))
            return
        }

        IronLog.ADAPTER_API.verbose("appId = $appId, placementId = $placementId")
        // Must come before the init-state check: while init is pending, the listener is reached
        // only through onNetworkInitCallbackSuccess or onNetworkInitCallbackFailed.
        mPlacementIdToListener[placementId] = listener
        when (adapter.initState) {
            InitState.INIT_STATE_SUCCESS -> {
                IronLog.INTERNAL.verbose("onRewardedVideoInitSuccess - placementId = $placementId")
                listener.onRewardedVideoInitSuccess()
            }
            InitState.INIT_STATE_FAILED -> {
                IronLog.INTERNAL.verbose("onRewardedVideoInitFailed - placementId = $placementId")
                listener.onRewardedVideoInitFailed(ErrorBuilder.buildInitFailedError("Voodoo sdk init failed", "Rewarded Video"))
            }
            else -> {
                // Any state other than success or failed leads here; the result comes back later
                // through the callbacks below.
                adapter.initSdk(config)
            }
        }
    }

    override fun onNetworkInitCallbackSuccess() {
        for (listener in mPlacementIdToListener.values) {
            listener.onRewardedVideoInitSuccess()
        }
    }

    override fun onNetworkInitCallbackFailed(error: String?) {
        // Every stored listener receives the same error message, wrapped as an init failure.
        for (listener in mPlacementIdToListener.values) {
            listener.onRewardedVideoInitFailed(ErrorBuilder.buildInitFailedError(error, "Rewarded Video"))
        }
    }

    override fun loadRewardedVideoForBidding(config: JSONObject, adData: JSONObject?, serverData: String?, listener: RewardedVideoSmashListener) {
        val placementId = config.optString(VoodooAdapter.placementIdKey)
        IronLog.ADAPTER_API.verbose("placementId = $placementId")
        // Reset first so the placement reads as unavailable for the whole load, even if an earlier
        // ad is still stored.
        setRewardedVideoAdAvailability(placementId, false)

        // this listener links voodoo-specific listener to IS specific listener
        // in order to get ad's status
        val adListener = VoodooRewardedVideoAdListener(WeakReference(this), placementId, listener)
        mPlacementIdToAdListener[placementId] = adListener

        val context: Activity = ContextProvider.getInstance().currentActiveActivity
        // The rewarded instance is built with the current activity and the new listener; only the
        // load call is moved to the UI thread.
        val rewardedAd = AdnSdk.getRewardedAdInstance(context, adListener)

        postOnUIThread {
            rewardedAd.load(AdnAdRequest.bidRequest(placementId, serverData))
        }
    }


    override fun showRewardedVideo(config: JSONObject, listener: RewardedVideoSmashListener) {
        val placementId = config.optString(VoodooAdapter.placementIdKey)
        IronLog.ADAPTER_API.verbose("placementId = $placementId")
        if (isRewardedVideoAvailable(config)) {
            // show the ad on the UI thread
            postOnUIThread {
                // show only if an ad is stored for this placement
                val ad = mPlacementIdToAd[placementId]
                ad?.show()
            }
        } else {
            // no ad is ready for this placement, report the show failure
            listener.onRewardedVideoAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Rewarded Video"))
        }
        // Executed on both branches, so one load allows at most one show, and a failed
        // availability check also leaves the flag false.
        setRewardedVideoAdAvailability(placementId, false)
    }

    override fun isRewardedVideoAvailable(config: JSONObject): Boolean {
        var isReady = false
        val placementId = getConfigStringValueFromKey(config, VoodooAdapter.placementIdKey)
        if (placementId.isNotEmpty()) {
            val isAvailable = mPlacementIdToAdAvailability[placementId] ?: false
            if (isAvailable) {
                val ad = mPlacementIdToAd[placementId]

                if (ad != null) {
                    // All four conditions must hold: a non-empty id, availability true, a stored
                    // ad, and that ad showable and unexpired; for example, availability true with
                    // no stored ad yields false.
                    isReady = ad.canShow() && !ad.isExpired
                }
            }
        }
        return isReady
    }

    // helper methods
    internal fun setRewardedVideoAdAvailability(placementId: String, isAvailable: Boolean) {
        mPlacementIdToAdAvailability[placementId] = isAvailable
    }

    internal fun setRewardedVideoAd(placementId: String, ad: AdnFullscreenAd) {
        mPlacementIdToAd[placementId] = ad
    }

    /**
     * Release any memory held by this provider
     */
    override fun releaseMemory(adUnit: IronSource.AD_UNIT, config: JSONObject?) {
        // All placements are released regardless of adUnit and config; after this,
        // isRewardedVideoAvailable returns false for every placement until new ads are stored.
        for (ad in mPlacementIdToAd.values) {
            ad.destroy()
        }
        mPlacementIdToAd.clear()
        mPlacementIdToListener.clear()
        mPlacementIdToAdListener.clear()
        mPlacementIdToAdAvailability.clear()
    }

    override fun collectRewardedVideoBiddingData(config: JSONObject, adData: JSONObject?, biddingDataCallback: BiddingDataCallback) {
        // Uses the same shared collection as the interstitial adapter, tagged with the rewarded
        // placement type; config and adData are ignored.
        adapter.collectBiddingData(biddingDataCallback, AdnAdPlacement.REWARDED)
    }
}
