// Stand-in for the Voodoo ad network SDK (an ad service): a request for the ad that won a bid.
package io.voodoo.adn.sdk.open;

public record AdnAdRequest(String placementId, String serverData)
{
    public static AdnAdRequest bidRequest(String placementId, String serverData)
    {
        return new AdnAdRequest(placementId, serverData);
    }
}
