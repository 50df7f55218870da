/*
 * Robolectric tests of AdtoappBridge, with NativeGame shadowing its native callbacks and the
 * AdToApp stub logging what the SDK received. Each test starts with a fresh activity already
 * initialised, so one ad of each type is loaded and the recorded lists are empty. Assertions check
 * both SDK log messages and native events in order, and which thread the events came on.
 */
package com.brivitra.Adtoapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brivitra.Adtoapp", shadows = NativeGame.class)
public class AdtoappBridgeTest {
    /**
     * Compared against the activity text the SDK logs, so it must be the instance registered in
     * setUp.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdtoappBridge.initAdtoappBridge(activity);
        AdtoappBridge.init("test-key");
        // Clearing after init drops the three load events it caused; the lists are static, so
        // without this they would pile up across tests.
        NativeGame.events.clear();
        NativeGame.threads.clear();
        ShadowLog.clear();
    }

    /** What the SDK stand-in logged: what the bridge handed on to it. */
    private static List<String> sdkLog() {
        List<String> messages = new ArrayList<String>();
        // Keeps only messages logged by the SDK stub under its tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdToApp")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initStartsTheSdkWithTheRegisteredActivityAndKey() {
        AdtoappBridge.init("game-key");
        // A single log line here shows setUp's init line was cleared; the second init reloads all
        // three types.
        assertEquals(List.of("initializeSDK game-key " + activity), sdkLog());
        assertEquals(List.of("loaded image stand-in", "loaded video stand-in", "loaded reward stand-in"),
                NativeGame.events);

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        AdtoappBridge.initAdtoappBridge(other);
        AdtoappBridge.onResume();
        // Index 0 is the initializeSDK line, so index 1 holds the lifecycle call, which must name
        // the newly registered activity.
        assertEquals("onResume " + other, sdkLog().get(1));
    }

    @Test
    public void targetingIsHandedOnAndOnlyLowerCaseMSelectsMale() {
        AdtoappBridge.setKeywords("cards,puzzle");
        AdtoappBridge.setBirthday("1990-05-17");
        AdtoappBridge.setAge("35");
        AdtoappBridge.setGender("m");
        AdtoappBridge.setGender("M");
        AdtoappBridge.setGender("");
        assertEquals(List.of("keywords=cards,puzzle", "birthday=1990-05-17", "age=35",
                "gender=male", "gender=female", "gender=female"), sdkLog());
    }

    @Test
    public void interstitialShowShowsTheImageOnlyWhileOneIsLoaded() {
        AdtoappBridge.onInterstitialShow();
        // The first call uses up the only loaded image ad, so this one plays nothing.
        AdtoappBridge.onInterstitialShow();
        assertEquals(List.of("started image stand-in", "closed image stand-in"), NativeGame.events);
    }

    @Test
    public void interstitialShowOrVideoPrefersVideoThenFallsBackToImage() {
        AdtoappBridge.onInterstitialShowOrVideo();
        AdtoappBridge.onInterstitialShowOrVideo();
        // Video and image are both spent by now, so this call adds no events.
        AdtoappBridge.onInterstitialShowOrVideo();
        assertEquals(List.of("started video stand-in", "closed video stand-in",
                "started image stand-in", "closed image stand-in"), NativeGame.events);
    }

    @Test
    public void rewardedVideoReportsTheRewardToNativeCode() {
        AdtoappBridge.onRewardedVideo();
        // The reward is reported between start and close, with value passed as the string "10".
        assertEquals(List.of("started reward stand-in", "rewarded stand-in coins 10", "closed reward stand-in"),
                NativeGame.events);
    }

    @Test
    public void callsOffTheUiThreadRunOnItExceptOnDestroy() throws InterruptedException {
        Thread caller = new Thread(new Runnable() {
            public void run() {
                AdtoappBridge.onInterstitialShow();
                AdtoappBridge.onResume();
                AdtoappBridge.onPause();
                AdtoappBridge.onDestroy();
            }
        });
        caller.start();
        caller.join();
        // After join, no ad has played: the show call was queued on the main looper and not yet
        // run, while onDestroy already logged on the caller thread.
        assertEquals(List.of(), NativeGame.events);
        assertEquals(List.of("onDestroy " + activity), sdkLog());

        // Idling runs the queued calls in posting order, so resume and pause follow the earlier
        // onDestroy.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("started image stand-in", "closed image stand-in"), NativeGame.events);
        for (Thread thread : NativeGame.threads) {
            assertSame(getMainLooper().getThread(), thread);
        }
        assertEquals(List.of("onDestroy " + activity, "onResume " + activity, "onPause " + activity), sdkLog());
    }
}
