/*
 * Mirrors a game's order of calls: the activity must be registered before init, since the SDK is
 * started with it. Then targeting is set, each ad path is shown once from the loads init
 * triggered, and the lifecycle calls run. The native events the shadow collected are printed last.
 */
package com.brivitra.Adtoapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Does the game's part: runs every call of the bridge once and prints what reached native code. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brivitra.Adtoapp", shadows = NativeGame.class)
public class AdtoappBridgeExample {
    @Test
    public void run() {
        // Log output is sent to standard output, so SDK lines tagged AdToApp print beside the
        // native events.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdtoappBridge.initAdtoappBridge(activity);
        AdtoappBridge.init("example-key");
        AdtoappBridge.setKeywords("puzzle,cards");
        AdtoappBridge.setGender("m");
        AdtoappBridge.setBirthday("1990-05-17");
        AdtoappBridge.setAge("35");
        // Per the tests below, this plays the video ad, leaving the image ad for the next call.
        AdtoappBridge.onInterstitialShowOrVideo();
        AdtoappBridge.onInterstitialShow();
        AdtoappBridge.onRewardedVideo();
        AdtoappBridge.onResume();
        AdtoappBridge.onPause();
        AdtoappBridge.onDestroy();
        for (String event : NativeGame.events) {
            System.out.println("native: " + event);
        }
    }
}
