package com.dratetor.router.component

/**
 * Base of general service components.
 */
abstract class ExtendServiceComponent : BaseComponent()
