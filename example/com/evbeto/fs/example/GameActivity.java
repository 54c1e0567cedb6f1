/*
 * Hosts the game as an Android activity and forwards each lifecycle callback, activity result,
 * permission result and configuration change to the Proxyer singleton. onCreate is the only
 * forward that passes the activity itself. call hands a named event and its params text to
 * ServiceLoader.eventHandler and returns its result unchanged.
 */
package com.evbeto.fs.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dratetor.router.launcher.Proxyer;
import com.dratetor.router.service.ServiceLoader;

/**
 * The game's activity, as the host plays it: its lifecycle goes to Proxyer and its calls to
 * ServiceLoader.eventHandler.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded after super, so the activity is already created when Proxyer receives it.
        Proxyer.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Proxyer.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Proxyer.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        // On the way down (pause, stop, destroy) Proxyer runs before super, the reverse of the way
        // up.
        Proxyer.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        Proxyer.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Proxyer.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent becomes an empty one, so Proxyer never receives null here, e.g.
        // from a screen cancelled with no data.
        Proxyer.getInstance().onActivityResult(requestCode, resultCode, data == null ? new Intent() : data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Proxyer.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Proxyer.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * GameExample passes null params when a call has no "=" part.
     */
    public Object call(String event, String params) {
        return ServiceLoader.eventHandler(event, params);
    }
}
