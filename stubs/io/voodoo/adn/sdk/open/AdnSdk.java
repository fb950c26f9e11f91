// Stand-in for the Voodoo ad network SDK (an ad service): initializes for a well-formed app id, answering later on the
// main looper, and then makes bid tokens from the app id and the placement.
package io.voodoo.adn.sdk.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdnSdk
{
    public interface InitListener
    {
        void onSuccess();

        void onFailure(String error);
    }

    private static volatile String initializedAppId;

    public static void initialize(Context context, String appId, InitListener listener)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && appId.matches("[A-Za-z0-9_-]+"))
            {
                initializedAppId = appId;
                listener.onSuccess();
            }
            else
            {
                initializedAppId = null;
                listener.onFailure("ill-formed app id: " + appId);
            }
        });
    }

    public static String getBidToken(AdnAdPlacement placement)
    {
        String appId = initializedAppId;
        return appId == null ? null : appId + ":" + placement.name().toLowerCase();
    }

    public static AdnFullscreenAd getInterstitialAdInstance(Context context, AdnFullscreenAdListener listener)
    {
        return new AdnFullscreenAd(AdnAdPlacement.INTERSTITIAL, listener);
    }

    public static AdnFullscreenAd getRewardedAdInstance(Context context, AdnFullscreenAdListener listener)
    {
        return new AdnFullscreenAd(AdnAdPlacement.REWARDED, listener);
    }
}
