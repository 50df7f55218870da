/*
 * Stand-in for the AdToApp SDK's interstitial listener, which no registry serves: the callbacks
 * that AdtoappBridge overrides, with the signatures it gives them.
 */
package com.appintop.interstitialads;

public interface InterstitialListener {
    void onInterstitialStarted(String adType, String provider);

    void onInterstitialClicked(String adType, String provider);

    void onInterstitialClosed(String adType, String provider);

    boolean onInterstitialFailedToShow(String adType);

    void onRewardedCompleted(String adProvider, String currencyName, String currencyValue);

    void onFirstInterstitialLoad(String adType, String provider);
}
