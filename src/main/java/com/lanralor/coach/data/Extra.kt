/*
 * Pair of string identifiers that PushData carries in its extra field.
 */
package com.lanralor.coach.data

data class Extra(
        val noticeId: String,
        val msgId: String
)
