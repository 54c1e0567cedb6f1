// Stand-in for React Native's bridge (the RN runtime is not part of this project): the keys of a ReadableMap.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
