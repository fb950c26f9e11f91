// Stand-in for the Voodoo ad network SDK (an ad service): a fullscreen ad that loads from the bid's server data and
// shows at once, with nothing on screen.
package io.voodoo.adn.sdk.open;

import android.os.SystemClock;

public class AdnFullscreenAd
{
    private static final long LIFETIME_MILLIS = 30 * 60 * 1000;

    private final AdnAdPlacement placement;
    private AdnFullscreenAdListener listener;
    private long loadedAt = -1;
    private boolean shown;

    AdnFullscreenAd(AdnAdPlacement placement, AdnFullscreenAdListener listener)
    {
        this.placement = placement;
        this.listener = listener;
    }

    public void load(AdnAdRequest request)
    {
        if (listener == null)
        {
            return;
        }
        if (request.serverData() == null || request.serverData().isEmpty())
        {
            listener.onAdLoadFailed("no server data for placement " + request.placementId());
            return;
        }
        loadedAt = SystemClock.elapsedRealtime();
        shown = false;
        listener.onAdLoaded(this);
    }

    public boolean canShow()
    {
        return listener != null && loadedAt >= 0 && !shown;
    }

    public boolean isExpired()
    {
        return loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt > LIFETIME_MILLIS;
    }

    public void show()
    {
        if (!canShow() || isExpired())
        {
            if (listener != null)
            {
                listener.onAdShowFailed("ad not loaded, shown already or expired");
            }
            return;
        }
        shown = true;
        listener.onAdShown();
        if (placement == AdnAdPlacement.REWARDED)
        {
            listener.onAdRewarded();
        }
        listener.onAdClosed();
    }

    public void destroy()
    {
        listener = null;
    }
}
