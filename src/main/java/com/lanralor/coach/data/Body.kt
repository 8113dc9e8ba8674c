/*
 * Immutable notification payload in which the on/off switches and all display texts are kept as
 * strings.
 */
package com.lanralor.coach.data

/**
 * Every property is non-null and has no default, so each one must be supplied.
 */
data class Body(
        val after_open: String,
        /**
         * 灯光开关
         */
        val play_lights: String,
        /**
         * 声音开关
         */
        val play_sound: String,
        /**
         * 振动开关
         */
        val play_vibrate: String,
        /**
         * 通知的内容
         */
        val text: String,
        /**
         * 通知栏提示文字
         */
        val ticker: String,
        /**
         * 通知标题
         */
        val title: String
)
