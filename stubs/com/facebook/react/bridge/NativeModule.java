// Stand-in for React Native's bridge (the RN runtime is not part of this project): a native module JS calls by name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
