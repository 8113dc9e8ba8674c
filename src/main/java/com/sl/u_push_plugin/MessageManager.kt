package com.sl.u_push_plugin

import android.content.Intent
import com.alibaba.fastjson.JSON

/**
 * The push message the app was opened with: cold-start extras (addColdStarData) plus the push
 * body of the intent's "body" extra (a JSON object).
 */
class MessageManager private constructor() {

    private val coldStartData: MutableMap<String, Any> = LinkedHashMap()

    /** The push body of the last intent that held one (empty when none). */
    var pushBody: Map<String, Any?> = emptyMap()
        private set

    /** The map last made by buildMessageMap. */
    var messageMap: Map<String, Any> = emptyMap()
        private set

    /** Keeps the intent's "body" extra parsed as a JSON object; an intent without one changes nothing. */
    fun setIntentJson(intent: Intent) {
        val body = intent.getStringExtra("body")
        if (body.isNullOrEmpty()) {
            return
        }
        val json = JSON.parseObject(body) ?: return
        pushBody = LinkedHashMap<String, Any?>(json)
    }

    fun addColdStarData(key: String, value: Any) {
        coldStartData[key] = value
    }

    /** The cold-start data plus the push body (null values left out); kept as messageMap. */
    fun buildMessageMap(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>(coldStartData)
        for ((key, value) in pushBody) {
            if (value != null) {
                map[key] = value
            }
        }
        messageMap = map
        return map
    }

    companion object {
        private val instance = MessageManager()

        @JvmStatic
        fun getInstance(): MessageManager = instance
    }
}
