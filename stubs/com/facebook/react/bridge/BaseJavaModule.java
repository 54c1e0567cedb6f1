// Stand-in for React Native's bridge (the RN runtime is not part of this project): base of the native modules.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {

    /** The constants JS reads from the module; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
