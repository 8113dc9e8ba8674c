package com.example.yyt_ui_plugin.floatingview

/** The floating window's shown state; showing or hiding twice is harmless. */
object FloatWindow {

    var isShowing = false
        private set

    fun safeShow() {
        isShowing = true
    }

    fun safeHide() {
        isShowing = false
    }
}
