// Stand-in for React Native's bridge (the RN runtime is not part of this project): the answer a native method gives JS.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);
}
