package com.evbeto.fs.example;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Plays the game under Robolectric: starts the app and the game's activity, makes the calls given
 * in -Dgame.calls ("event" or "event=json params", separated by "|"), and prints what the game
 * receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        settle();
        for (String call : System.getProperty("game.calls", "channelCode|versionName|deviceModel|areaInfo").split("\\|")) {
            String[] parts = call.split("=", 2);
            Object result = game.get().call(parts[0], parts.length > 1 ? parts[1] : null);
            System.out.println("> " + call + " -> " + result);
            settle();
        }
        game.pause().stop().destroy();
        settle();
    }

    /** Lets the main looper run and prints every message the game has received meanwhile. */
    private static void settle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        synchronized (UnityPlayer.messages) {
            for (UnityPlayer.Message message : UnityPlayer.messages) System.out.println("  game got: " + message);
            UnityPlayer.messages.clear();
        }
    }
}
