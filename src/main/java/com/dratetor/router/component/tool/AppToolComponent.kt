/*
 * A component with only BaseComponent's empty hooks and accessors.
 */
package com.dratetor.router.component.tool

import com.dratetor.router.component.BaseComponent

class AppToolComponent : BaseComponent()
