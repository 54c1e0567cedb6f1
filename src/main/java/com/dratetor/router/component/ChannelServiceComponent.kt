package com.dratetor.router.component

/**
 * Base of a React Native channel component.
 */
abstract class ChannelServiceComponent : ExtendChannelComponent()
