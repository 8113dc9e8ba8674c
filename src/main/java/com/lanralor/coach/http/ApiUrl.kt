/*
 * Holds image base URLs, a release flag, and the success rule: code 0 or 200.
 */
package com.lanralor.coach.http

object ApiUrl {

    var IMG_HTTP :String? = null
    var IMG_OSS_HTTP :String? = null


    var release = true

    fun isRelease(): Boolean{
        return release
    }

    fun isSuccess(code: Int): Boolean{
        return code == 0 || code == 200
    }

    fun isSUccess(code: Int) = isSuccess(code)
}
