/*
 * Receiver for community calls that TabBarNativeSupport forwards from Flutter.
 */
package com.lanralor.coach.channel

interface TabBarSupportCallback {
    fun getCommunityAuth(args: Map<String, Any?>)
    fun changeUpCommunityStatus(upCommunityStatus: Boolean)
}
