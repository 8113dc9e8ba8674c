package com.lanralor.coach.data

/**
 * 登录页类型
 */
enum class LoginPageType {
    /**
     * AppData.loginPageType starts at this value. name() and valueOf() use these lowercase names
     * exactly.
     */
    login,        //登录
    clickLogin    //点击登录
}
