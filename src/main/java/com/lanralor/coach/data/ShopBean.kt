package com.lanralor.coach.data

/**
 * A shop, coach or merchant in the choice lists.
 */
class ShopBean {
    var id: Int = 0
    var name: String? = null
    var select: Boolean = false
    var alreadyHave: Int = 0
}
