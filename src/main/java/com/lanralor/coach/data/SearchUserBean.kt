package com.lanralor.coach.data

/**
 * A student found by name or phone; keyStr is the text searched for.
 */
class SearchUserBean {
    var userId: Int = 0
    var userName: String? = null
    var userMobile: String? = null
    var keyStr: String? = null
}
