package com.dratetor.router.component

/**
 * Base of a native channel (login/account SDK) component.
 */
abstract class ExtendChannelComponent : BaseComponent() {

    open fun login() {}

    /**
     * The game asks to exit: the channel shows its exit dialog.
     */
    open fun exitGame() {}

    /**
     * Channel splash images, landscape and portrait.
     */
    open fun landscapeSplash(): List<String> = emptyList()

    open fun portraitSplash(): List<String> = emptyList()
}
