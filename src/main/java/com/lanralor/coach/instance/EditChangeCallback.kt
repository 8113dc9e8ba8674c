/*
 * Reports an edited text's current content and its length.
 */
package com.lanralor.coach.instance

interface EditChangeCallback {
    fun editChange(content: String, length: Int)
}
