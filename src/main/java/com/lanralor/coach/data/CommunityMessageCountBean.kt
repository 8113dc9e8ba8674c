/*
 * Mutable holder for three message counts; each count starts at zero.
 */
package com.lanralor.coach.data

class CommunityMessageCountBean {
    /**
     * tzcount : 0
     * totalcount : 0
     * sqcount : 0
     */

    var tzcount: Int = 0
    var totalcount: Int = 0
    var sqcount: Int = 0
}
