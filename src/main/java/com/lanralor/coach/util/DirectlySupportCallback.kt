/*
 * Receives a network result as a code string plus JSON text.
 */
package com.lanralor.coach.util

interface DirectlySupportCallback {
    fun netSuccess(code: String, json: String)
}
