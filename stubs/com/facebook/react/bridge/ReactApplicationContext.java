// Stand-in for React Native's bridge (the RN runtime is not part of this project): the context of a running instance.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context);
    }
}
