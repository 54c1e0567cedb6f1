/*
 * Holds one record as mutable string fields, each starting empty.
 */
package com.dratetor.router.model

/**
 * One collection/report record.
 */
class CollectInfo {
    var eb = ""
    var ep = ""
    var em = ""
    var eone = ""
    var au = ""
    var askType = ""
    var url = ""
    var errorInfo = ""
}
