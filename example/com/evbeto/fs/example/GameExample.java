package com.evbeto.fs.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * Plays the game under Robolectric against the stand-in server (the config points at port 18080):
 * starts the app and the game's activity, makes the calls given in -Dgame.calls ("event" or
 * "event=json params", separated by "|"; "agree" taps the privacy policy's agree button,
 * "answer=json extras" (a JSON array of strings as a string array, any other value as JSON text)
 * and "cancel" answer the screen the SDK opened last, such as a sign-in), and prints what the
 * game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        StandInServer.start(18080);
        // the player grants what the SDK asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the splash video's length, which Robolectric's media player cannot read from the file
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        settle();
        for (String call : System.getProperty("game.calls", "agree|u3dCloseSplash|init|login|channelCode|versionName|doQueryLoginType|AreaInfo|areaInfo").split("\\|")) {
            String[] parts = call.split("=", 2);
            if (call.equals("agree")) {
                Dialog policy = ShadowDialog.getLatestDialog();
                View agree = policy == null ? null : policy.findViewById(com.splash.policy.R.id.negativeButton);
                System.out.println("> agree -> " + (agree != null && agree.performClick()));
                settle();
                continue;
            }
            if (parts[0].equals("answer") || parts[0].equals("cancel")) {
                ShadowActivity.IntentForResult opened = shadowOf(game.get()).getNextStartedActivityForResult();
                Intent data = new Intent();
                if (parts.length > 1) JSON.parseObject(parts[1]).forEach((key, value) -> {
                    if (value instanceof JSONArray && ((JSONArray) value).stream().allMatch(String.class::isInstance))
                        data.putExtra(key, ((JSONArray) value).toJavaList(String.class).toArray(new String[0]));
                    else data.putExtra(key, String.valueOf(value));
                });
                if (opened != null) shadowOf(game.get()).receiveResult(opened.intent,
                        parts[0].equals("answer") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                System.out.println("> " + call + " -> " + (opened == null ? "nothing opened" : opened.intent));
                settle();
                continue;
            }
            Object result = game.get().call(parts[0], parts.length > 1 ? parts[1] : null);
            System.out.println("> " + call + " -> " + result);
            settle();
        }
        game.pause().stop().destroy();
        settle();
        StandInServer.stop();
    }

    /** Lets the main looper and the network run, then prints what the game has received meanwhile. */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        synchronized (UnityPlayer.messages) {
            for (UnityPlayer.Message message : UnityPlayer.messages) System.out.println("  game got: " + message);
            UnityPlayer.messages.clear();
        }
    }
}
