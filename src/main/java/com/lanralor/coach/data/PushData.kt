/*
 * Top-level push payload that nests a Body and an Extra beside its type and id strings.
 */
package com.lanralor.coach.data

data class PushData(
        val body: Body,
        /**
         * 消息送达类型
         */
        val display_type: String,
        val extra: Extra,
        /**
         * 消息id
         */
        val msg_id: String
)
