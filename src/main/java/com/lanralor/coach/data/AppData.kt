/*
 * Singleton holding mutable app-wide state; every value resets to its default when the process
 * starts.
 */
package com.lanralor.coach.data

object AppData {

    var loginPageType: LoginPageType = LoginPageType.login

    var agreeAgreement = false

    var hasWechat = false

    var windowHeight = 0
}
