package com.dratetor.router.protocol.function.react

/**
 * The app's React Native host and instance manager (callers cast them to the RN types).
 */
interface ReactHelperProtocol {
    val reactNativeHost: Any?

    val reactInstanceManager: Any
}
