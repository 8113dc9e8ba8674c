package com.example.yyt_community_plugin.util

/** Keeps the latest push info the Dart side hands over. */
object PushHelper {

    var lastPushInfo: Map<String, Any?>? = null
        private set

    fun handlePushInfo(map: Map<String, Any?>) {
        lastPushInfo = HashMap(map)
    }
}
