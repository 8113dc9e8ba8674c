package com.example.yyt_common_plugin.util

/**
 * Answer of an HttpUtil request: onSuccess with the result, onFail when there is none.
 * Both are called on the main thread.
 */
interface Callback<T> {
    fun onSuccess(data: T)

    fun onFail()
}
