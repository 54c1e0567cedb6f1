// Stand-in for Firebase Analytics (the analytics service is not part of this project): it keeps every event logged,
// with its parameters, for a run to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** The events logged, oldest first: name and parameters. */
    public static final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    public static class Event {
        public static final String SIGN_UP = "sign_up";
        public static final String LOGIN = "login";
        public static final String TUTORIAL_BEGIN = "tutorial_begin";
        public static final String TUTORIAL_COMPLETE = "tutorial_complete";
        public static final String LEVEL_START = "level_start";
        public static final String LEVEL_END = "level_end";
    }
}
