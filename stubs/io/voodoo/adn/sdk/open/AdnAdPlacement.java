// Stand-in for the Voodoo ad network SDK (an ad service): the kinds of fullscreen ad.
package io.voodoo.adn.sdk.open;

public enum AdnAdPlacement
{
    INTERSTITIAL, REWARDED
}
