package com.dratetor.router.model

/**
 * The role the game entered with.
 */
class RoleInfo {
    var id = ""
    var name = ""
    var level = ""
    var serverId = ""
    var serverName = ""
    var profession = ""
    var partyId = ""
    var party = ""
}
