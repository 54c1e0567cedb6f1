package com.dratetor.router.model

/**
 * Login or register result of the channel SDK. An empty uid means the login failed.
 */
class ChannelInfo {
    var loginType = ""
    var passport = ""
    var password = ""
    var uid = ""
    var token = ""
    var pp = ""
    var designatedAccount = ""
    var accountsType = ""
}
