package com.dratetor.router.component

/**
 * Base of ad and attribution SDK components.
 */
abstract class OverseasAdServiceComponent : BaseComponent()
