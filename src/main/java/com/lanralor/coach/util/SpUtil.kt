/*
 * Keeps the app's preferences in one private file. The file is looked up once, at the first
 * getInstance, through the application context of AppManager's current activity, so an activity
 * has to be current by then. Lists are written as fastjson text and read back as lists of the
 * requested class. Flags are stored as plain booleans.
 */
package com.lanralor.coach.util

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON

/**
 * The app's own preferences. Lists are kept as JSON text.
 */
class SpUtil private constructor() {
    private val sp: SharedPreferences = AppManager.getInstance().currentActivity()
        .applicationContext.getSharedPreferences("coach_sp", Context.MODE_PRIVATE)

    companion object {
        private var instance: SpUtil? = null

        @JvmStatic
        fun getInstance(): SpUtil {
            if (instance == null) instance = SpUtil()
            return instance!!
        }
    }

    /**
     * The saved list (an ArrayList), or null when none was saved.
     */
    fun <T> getList(key: String, clazz: Class<T>): List<T>? {
        val json = sp.getString(key, null) ?: return null
        return JSON.parseArray(json, clazz)
    }

    fun saveList(key: String, list: List<*>?) {
        sp.edit().putString(key, JSON.toJSONString(list)).apply()
    }

    fun getBooleanValue(key: String, defValue: Boolean): Boolean {
        return sp.getBoolean(key, defValue)
    }

    fun setBooleanValue(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
