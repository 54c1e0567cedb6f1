/*
 * Carries a payment result in mutable fields; toString prints all five, money and currency first.
 */
package com.dratetor.router.model

/**
 * Payment result handed to the components.
 */
class PurchaseInfo {
    var isSandbox = false
    var money = ""
    var contentType = ""
    var contentId = ""
    var currency = ""

    override fun toString(): String =
        "PurchaseInfo(money=$money, currency=$currency, contentType=$contentType, contentId=$contentId, isSandbox=$isSandbox)"
}
