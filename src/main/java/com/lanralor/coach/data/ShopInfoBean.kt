package com.lanralor.coach.data

/**
 * A student's shop; postpaid is -1 where post-payment does not apply.
 */
class ShopInfoBean {
    var shopId: Int = 0
    var postpaid: Int = 0
}
