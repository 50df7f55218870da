/*
 * Plain stand-in for the AdToApp SDK and its ad network, which are not rebuilt here. There is no
 * ad network: initializeSDK loads one ad of each type the bridge asks for, and showing an ad plays
 * it through the listener and uses it up.
 */
package com.appintop.init;

import android.app.Activity;
import android.util.Log;

import com.appintop.interstitialads.InterstitialListener;

import java.util.HashSet;
import java.util.Set;

public final class AdToApp {
    private static final String TAG = "AdToApp";
    private static final String PROVIDER = "stand-in";
    private static final String[] AD_TYPES = {"image", "video", "reward"};

    private static final Set<String> s_loaded = new HashSet<String>();
    private static InterstitialListener s_listener;
    private static boolean s_logging;

    public static void setInterstitialListener(InterstitialListener listener) {
        s_listener = listener;
    }

    public static void initializeSDK(Activity activity, String key, int adTypes) {
        Log.i(TAG, "initializeSDK " + key + " " + activity);
        for (String type : AD_TYPES) {
            s_loaded.add(type);
            s_listener.onFirstInterstitialLoad(type, PROVIDER);
        }
    }

    public static void setLogging(boolean logging) {
        s_logging = logging;
    }

    public static void setTargetingParam(String name, String value) {
        log(name + "=" + value);
    }

    public static boolean isAvailableAd(String type) {
        return s_loaded.contains(type);
    }

    public static void showInterstitialAd(String type) {
        if (!s_loaded.remove(type)) {
            return;
        }
        s_listener.onInterstitialStarted(type, PROVIDER);
        if (type.equals("reward")) {
            s_listener.onRewardedCompleted(PROVIDER, "coins", "10");
        }
        s_listener.onInterstitialClosed(type, PROVIDER);
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity);
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy " + activity);
    }

    private static void log(String message) {
        if (s_logging) {
            Log.i(TAG, message);
        }
    }
}
