package com.dratetor.router.helper

import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.CollectionProtocol

/**
 * Hands collection calls on to the component that implements CollectionProtocol, when there is one.
 */
object CollectionHelper {

    @JvmStatic
    fun collection() = ComponentPool.getInstance().getComponent(CollectionProtocol::class.java.name) as? CollectionProtocol

    @JvmStatic
    fun setLocalEnv(env: String) {
        collection()?.setLocalEnv(env)
    }

    @JvmStatic
    fun collectEvent(info: CollectInfo) {
        collection()?.collectEvent(info)
    }
}
