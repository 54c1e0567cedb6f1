// Stand-in for React Native's bridge (the RN runtime is not part of this project): creates the maps sent to JS.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
