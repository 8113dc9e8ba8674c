/*
 * Holds the push settings in one process-wide instance. preInitUPush stores every value and only
 * then sets isPreInit, so a caller can check that flag before reading the others, which stay null
 * until then. A second call replaces every value.
 */
package com.sl.u_push_plugin

import android.app.Application

/** The push service's settings, kept by preInitUPush (no network here). */
class PushManager private constructor() {

    var isPreInit = false
        private set
    var application: Application? = null
        private set
    var appKey: String? = null
        private set
    var messageSecret: String? = null
        private set
    var platformBuilder: OtherPlatformBuilder? = null
        private set

    fun preInitUPush(application: Application, appKey: String, messageSecret: String, builder: OtherPlatformBuilder) {
        this.application = application
        this.appKey = appKey
        this.messageSecret = messageSecret
        this.platformBuilder = builder
        isPreInit = true
    }

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
