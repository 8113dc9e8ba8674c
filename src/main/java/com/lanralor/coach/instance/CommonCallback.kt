package com.lanralor.coach.instance

/**
 * Hands one result back to the caller.
 */
abstract class CommonCallback<T> {
    abstract fun callback(bean: T)
}
