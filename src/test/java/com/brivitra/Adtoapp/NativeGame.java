package com.brivitra.Adtoapp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's native code, which is not rebuilt here: under Robolectric it takes the
 * bridge's native calls and records each event with the thread that it came on.
 */
@Implements(AdtoappBridge.class)
public class NativeGame {
    public static final List<String> events = new ArrayList<String>();
    public static final List<Thread> threads = new ArrayList<Thread>();

    private static void record(String event) {
        events.add(event);
        threads.add(Thread.currentThread());
    }

    @Implementation
    protected static void onInterstitialStarted(String type, String provider) {
        record("started " + type + " " + provider);
    }

    @Implementation
    protected static void onInterstitialClicked(String type, String provider) {
        record("clicked " + type + " " + provider);
    }

    @Implementation
    protected static void onInterstitialClosed(String type, String provider) {
        record("closed " + type + " " + provider);
    }

    @Implementation
    protected static void onFirstInterstitialLoad(String type, String provider) {
        record("loaded " + type + " " + provider);
    }

    @Implementation
    protected static void onRewardedCompleted(String provider, String currencyName, String value) {
        record("rewarded " + provider + " " + currencyName + " " + value);
    }
}
