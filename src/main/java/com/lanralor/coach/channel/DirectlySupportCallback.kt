/*
 * Receiver interface that CoachSupport.handleCall stores, taking a code and JSON text.
 */
package com.lanralor.coach.channel

interface DirectlySupportCallback {
    fun netSuccess(code: String,json: String)
}
