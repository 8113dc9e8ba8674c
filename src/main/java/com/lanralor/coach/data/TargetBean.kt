package com.lanralor.coach.data

/**
 * A student label; select is 1 when chosen.
 */
class TargetBean {
    var id: Int = 0
    var name: String? = null
    var image: String? = null
    var imageId: Int = 0
    var select: Int = 0
}
