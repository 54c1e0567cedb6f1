// Stand-in for React Native's bridge (the RN runtime is not part of this project): a map native code hands to JS.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putDouble(String key, double value);

    void putBoolean(String key, boolean value);
}
