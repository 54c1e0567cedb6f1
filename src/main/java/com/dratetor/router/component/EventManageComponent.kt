/*
 * Turns the game's session calls into component calls. Init, enter-game, create-role and
 * purchase-finish go to components through ComponentHelper.dispatch. Login and exit go only to the
 * pool's channel component. Enter-game and purchase-finish first copy params into a RoleInfo or
 * PurchaseInfo.
 */
package com.dratetor.router.component

import com.dratetor.router.helper.ComponentHelper
import com.dratetor.router.internal.EventManage
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.model.RoleInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

/**
 * The game's session calls, handed on to the components.
 */
class EventManageComponent : BaseComponent() {

    /**
     * The current login, empty before login and after logout.
     */
    val channelInfo: ChannelInfo
        get() = EventManage.getInstance().channelInfo

    fun gameInit(params: Params) {
        // Each component gets the params ComponentPool holds for it, not the game's params.
        ComponentHelper.dispatch { it.init(ComponentPool.getInstance().params(it)) }
    }

    fun gameLogin() {
        // Nothing happens when no channel component is registered.
        ComponentPool.getInstance().channelComponent?.login()
    }

    fun gameEnterGame(params: Params) {
        val role = RoleInfo()
        role.id = params.getString("id")
        role.name = params.getString("name")
        role.level = params.getString("level")
        role.serverId = params.getString("serverId")
        role.serverName = params.getString("serverName")
        role.profession = params.getString("profession")
        role.partyId = params.getString("partyId")
        role.party = params.getString("party")
        // Stored before the dispatch, so components reading roleInfo() during enterGame see this
        // role.
        ProxyPool.getInstance().roleInfo = role
        ComponentHelper.dispatch { it.enterGame(params) }
    }

    fun gameCreateRole(params: Params) {
        ComponentHelper.dispatch { it.createRole(params) }
    }

    fun gameExitGame() {
        ComponentPool.getInstance().channelComponent?.exitGame()
    }

    fun gameZhifuFinish(params: Params) {
        val info = PurchaseInfo()
        info.money = params.getString("money")
        info.currency = params.getString("currency")
        info.contentType = params.getString("contentType")
        info.contentId = params.getString("contentId")
        // toBoolean is true only for "true" in any case; for example, "1" or "yes" gives false.
        info.isSandbox = params.getString("isSandbox").toBoolean()
        ComponentHelper.dispatch { it.zhifuFinish(info) }
    }
}
