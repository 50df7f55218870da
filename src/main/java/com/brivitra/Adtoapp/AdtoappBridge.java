/*
 * Connects native code to the AdToApp ad SDK through static methods that each post their work to
 * the UI thread of one stored activity. initAdtoappBridge must be called first, because every
 * other public method reads that activity. init registers the shared listener before starting the
 * SDK. The listener relays SDK events back to the private native methods, also on the UI thread.
 * Targeting setters pass string parameters straight to the SDK, and the show methods check ad
 * availability before displaying anything.
 */
package com.brivitra.Adtoapp;

import android.app.Activity;
import android.util.Log;

import com.appintop.init.AdToApp;
import com.appintop.interstitialads.InterstitialListener;

import java.lang.ref.WeakReference;

public class AdtoappBridge {
    private static final String TAG = "Adtoapp";

    /**
     * Held weakly so the bridge does not keep the activity alive. It is written only by
     * initAdtoappBridge and read by every other call, both to post runnables with runOnUiThread
     * and to pass the activity to the SDK.
     */
    private static WeakReference<Activity> s_activity;
    

    /**
     * Registered with the SDK by init. Every callback except onInterstitialFailedToShow logs, then
     * posts to the UI thread before calling the matching native method, so native code always
     * receives these events on that thread.
     */
    private static InterstitialListener s_interstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialStarted(final String adType, final String provider) {
            Log.i(TAG, "onInterstitialStarted");
            s_activity.get().runOnUiThread(new Runnable() {
                public void run() {
                    AdtoappBridge.onInterstitialStarted(adType, provider);
                }
            });
        }

        @Override
        public void onInterstitialClicked(final String adType, final String provider) {
            Log.i(TAG, "onInterstitialClicked");
            s_activity.get().runOnUiThread(new Runnable() {
                public void run() {
                    AdtoappBridge.onInterstitialClicked(adType, provider);
                }
            });
        }

        @Override
        public void onInterstitialClosed(final String adType, final String provider) {
            Log.i(TAG, "onInterstitialClosed");
            s_activity.get().runOnUiThread(new Runnable() {
                public void run() {
                    AdtoappBridge.onInterstitialClosed(adType, provider);
                }
            });
        }

        // Returns false and sends nothing to native code, so failures to show never reach the
        // native side.
        @Override
        public boolean onInterstitialFailedToShow(String adType) {
            return false;
        }

        @Override
        public void onRewardedCompleted(final String adProvider, final String currencyName, final String currencyValue) {
            Log.i(TAG, "onRewardedCompleted");
            s_activity.get().runOnUiThread(new Runnable() {
                public void run() {
                    AdtoappBridge.onRewardedCompleted(adProvider, currencyName, currencyValue);
                }
            });
        }

        @Override
        public void onFirstInterstitialLoad(final String adType, final String provider) {
            Log.i(TAG, "onFirstInterstitialLoad");
            s_activity.get().runOnUiThread(new Runnable() {
                public void run() {
                    AdtoappBridge.onFirstInterstitialLoad(adType, provider);
                }
            });
        }
    };

    /**
     * Replaces any earlier reference, so later calls act on the most recently passed activity.
     */
    public static void initAdtoappBridge(Activity act) {
        Log.v(TAG, "initAdtoappBridge() is called...");
        s_activity = new WeakReference<Activity>(act);
    }

      public static void init(final String key) {
        Log.v(TAG, "init() is called...");
    
        // The listener is set before initializeSDK runs, so it is already in place when the SDK
        // starts.
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                AdToApp.setInterstitialListener(s_interstitialListener);
                AdToApp.initializeSDK(s_activity.get(), key, 11);
                AdToApp.setLogging(true);// turn on logging
            }
        });
    }

    public static void setKeywords(final String keywords) {
        Log.v(TAG, "setKeywords() is called...");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                AdToApp.setTargetingParam("keywords", keywords);
            }
        });
    }

    public static void setGender(final String gender) {
        Log.v(TAG, "setGender() is called...");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                // The comparison is exact and case-sensitive. Only "m" gives male; "M", "f" or an
                // empty string all give female.
                if (gender.equals("m")) {
                    AdToApp.setTargetingParam("gender", "male");
                } else {
                    AdToApp.setTargetingParam("gender", "female");
                }
            }
        });
    }

    public static void setBirthday(final String birthday) {
        Log.v(TAG, "setBirthday() is called...");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                AdToApp.setTargetingParam("birthday", birthday);
            }
        });
    }

    public static void setAge(final String age) {
        Log.v(TAG, "setAge() is called...");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                AdToApp.setTargetingParam("age", age);
            }
        });
    }

    public static void onInterstitialShow() {
        Log.v(TAG, "onInterstitialShow() is called...");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                // If no image ad is available, nothing is shown and the call only logs.
                if (AdToApp.isAvailableAd("image")) {
                    AdToApp.showInterstitialAd("image");
                } else {
                    Log.v(TAG, "onInterstitialShow() image is not available...");
                }
            }
        });
    }

    public static void onInterstitialShowOrVideo() {
        Log.v(TAG, "onInterstitialShowOrVideo() is called...");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                // Video is preferred and image is the fallback. For example, with only an image ad
                // loaded, the first check fails and the image branch shows it; with neither
                // loaded, only the log runs.
                if (AdToApp.isAvailableAd("video")) {
                    AdToApp.showInterstitialAd("video");
                } else if (AdToApp.isAvailableAd("image")) {
                    AdToApp.showInterstitialAd("image");
                } else {
                    Log.v(TAG, "onInterstitialShowOrVideo() image and video are not available...");
                }
            }
        });
    }

    public static void onRewardedVideo() {
        Log.v(TAG, "onRewardedVideo() is called...");
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                // Rewarded ads use the same showInterstitialAd call with the "reward" type.
                // Completion comes back through the listener's onRewardedCompleted.
                if (AdToApp.isAvailableAd("reward")) {
                    AdToApp.showInterstitialAd("reward");
                } else {
                    Log.v(TAG, "onRewardedVideo() image is not available...");
                }
            }
        });
    }

    public static void onResume() {
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                AdToApp.onResume(s_activity.get());
            }
        });
    }

    public static void onPause() {
        s_activity.get().runOnUiThread(new Runnable() {
            public void run() {
                AdToApp.onPause(s_activity.get());
            }
        });
    }

    public static void onDestroy() {
        // Unlike onResume and onPause, this calls the SDK directly on the caller's thread instead
        // of posting to the UI thread.
        AdToApp.onDestroy(s_activity.get());
    }

    /**
     * These are called only from the listener's UI-thread runnables, never directly by the public
     * methods.
     */
    private static native void onInterstitialStarted(String type, String provider);
    private static native void onInterstitialClicked(String type, String provider);
    private static native void onInterstitialClosed(String type, String provider);
    private static native void onFirstInterstitialLoad(String type, String provider);
    /**
     * The argument order (provider, currency name, value) is the same as the listener's
     * onRewardedCompleted, so values are passed through unchanged.
     */
    private static native void onRewardedCompleted(String provider, String currencyName, String value);

}
