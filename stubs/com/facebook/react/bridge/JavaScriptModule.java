// Stand-in for React Native's bridge (the RN runtime is not part of this project): a JS-side module native code calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
