/*
 * Holds one interstitial adapter and one rewarded video adapter, each built with this instance,
 * and starts the Voodoo ad network SDK for both. initSdk acts only from INIT_STATE_NONE: it moves
 * to IN_PROGRESS, reads the app id from the config and passes the activity held by
 * ContextProvider. When the SDK reports back, its listener sets SUCCESS or FAILED and then tells
 * the interstitial adapter first and the rewarded one second. collectBiddingData asks the SDK for
 * a bid token and answers the callback with it under "token", or with a failure when there is
 * none.
 */
package com.ironsource.adapters.voodoo

import com.ironsource.adapters.voodoo.interstitial.VoodooInterstitialAdapter
import com.ironsource.adapters.voodoo.rewardedvideo.VoodooRewardedVideoAdapter
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog

import io.voodoo.adn.sdk.open.AdnAdPlacement
import io.voodoo.adn.sdk.open.AdnSdk

import org.json.JSONObject

/**
 * Network adapter that the mediation SDK creates: it hands the host both ad-unit adapters, starts
 * the Voodoo ad network SDK once and tells both adapters the result.
 */
class VoodooAdapter {
    companion object {
        /**
         * The state only moves forward, because only initSdk sets it. Once it has left NONE, every
         * later initSdk call returns at once, so this class never retries after FAILED.
         */
        enum class InitState {
            INIT_STATE_NONE,
            INIT_STATE_IN_PROGRESS,
            INIT_STATE_SUCCESS,
            INIT_STATE_FAILED
        }

        /**
         * These are the config keys; initSdk reads only appIdKey.
         */
        const val placementIdKey = "placementId"
        const val appIdKey = "appId"
    }

    /**
     * Kotlin runs property initializers in declaration order, so both adapters are built before
     * initState is assigned.
     */
    val interstitialAdapter = VoodooInterstitialAdapter(this)
    val rewardedVideoAdapter = VoodooRewardedVideoAdapter(this)

    var initState = InitState.INIT_STATE_NONE
        private set

    fun initSdk(config: JSONObject) {
        // A call made while the first start is still in progress is ignored too. Callers get the
        // result only through the adapters' onNetworkInitCallback methods, not through a return
        // value.
        if (initState != InitState.INIT_STATE_NONE) {
            return
        }
        initState = InitState.INIT_STATE_IN_PROGRESS
        // optString does not throw on a missing key, so a config without an app id is still passed
        // on to the SDK.
        val appId = config.optString(appIdKey)
        IronLog.ADAPTER_API.verbose("appId = $appId")
        val activity = ContextProvider.getInstance().currentActiveActivity
        AdnSdk.initialize(activity, appId, object : AdnSdk.InitListener {
            override fun onSuccess() {
                // The state is set before the adapters are told, so an adapter that reads
                // initState inside its callback sees the final value.
                initState = InitState.INIT_STATE_SUCCESS
                interstitialAdapter.onNetworkInitCallbackSuccess()
                rewardedVideoAdapter.onNetworkInitCallbackSuccess()
            }

            override fun onFailure(error: String?) {
                initState = InitState.INIT_STATE_FAILED
                interstitialAdapter.onNetworkInitCallbackFailed(error)
                rewardedVideoAdapter.onNetworkInitCallbackFailed(error)
            }
        })
    }

    fun collectBiddingData(callback: BiddingDataCallback, placement: AdnAdPlacement) {
        // A null or empty token is treated as a failure. Any other token is passed on unchanged in
        // a map with the single key "token".
        val token = AdnSdk.getBidToken(placement)
        if (token.isNullOrEmpty()) {
            callback.onFailure("no bid token for $placement: the network SDK is not initialized")
        } else {
            callback.onSuccess(mapOf("token" to token))
        }
    }
}
