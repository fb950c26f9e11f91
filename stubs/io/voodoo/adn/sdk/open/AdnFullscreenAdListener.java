// Stand-in for the Voodoo ad network SDK (an ad service): what a fullscreen ad reports.
package io.voodoo.adn.sdk.open;

public interface AdnFullscreenAdListener
{
    void onAdLoaded(AdnFullscreenAd ad);

    void onAdLoadFailed(String error);

    void onAdShown();

    void onAdShowFailed(String error);

    void onAdClosed();

    /** Only rewarded ads report it. */
    default void onAdRewarded()
    {
    }
}
