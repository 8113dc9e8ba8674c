// Settings, read from the SharedPreferences file "FlutterSharedPreferences" that the Dart side
// writes (the shared_preferences plugin prefixes every key with "flutter."):
//   "flutter.baseUrl" - the base address the relative request paths are joined to;
//   "flutter.urlEnv"  - the environment number reported by urlEnv (stored as a Long).
package com.example.yyt_common_plugin.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.idlefish.flutterboost.FlutterBoost
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

object HttpUtil {

    private const val PREFS_NAME = "FlutterSharedPreferences"
    private const val KEY_BASE_URL = "flutter.baseUrl"
    private const val KEY_URL_ENV = "flutter.urlEnv"

    private const val CONNECT_TIMEOUT = 15_000
    private const val READ_TIMEOUT = 30_000

    // One thread: requests go out one after another, so their answers arrive in the order asked.
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Requests baseUrl + url. GET sends params as a URL-encoded query, POST as a JSON body.
     * HTTP 200 gives onSuccess(body); any other status, a missing base URL or an exception gives
     * onFail(). The answer always arrives on the main thread.
     */
    fun getDataFromNet(url: String, isGet: Boolean, params: Map<String, Any>, callback: Callback<String>) {
        executor.execute {
            val body: String? = try {
                request(url, isGet, params)
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (body != null) {
                    callback.onSuccess(body)
                } else {
                    callback.onFail()
                }
            }
        }
    }

    /** Reports the "flutter.urlEnv" setting on the main thread; onFail() when it is not set. */
    fun urlEnv(callback: Callback<Int>) {
        val env: Int? = try {
            // shared_preferences stores Dart ints as Long.
            (prefs()?.all?.get(KEY_URL_ENV) as? Number)?.toInt()
        } catch (e: Exception) {
            null
        }
        mainHandler.post {
            if (env != null) {
                callback.onSuccess(env)
            } else {
                callback.onFail()
            }
        }
    }

    /** The body of a 200 answer, or null for any other status or a missing base URL. */
    private fun request(url: String, isGet: Boolean, params: Map<String, Any>): String? {
        val baseUrl = prefs()?.getString(KEY_BASE_URL, null)
        if (baseUrl.isNullOrEmpty()) {
            return null
        }
        var fullUrl = joinUrl(baseUrl, url)
        if (isGet && params.isNotEmpty()) {
            fullUrl += (if (fullUrl.contains("?")) "&" else "?") + toQuery(params)
        }

        val connection = URL(fullUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = CONNECT_TIMEOUT
            connection.readTimeout = READ_TIMEOUT
            connection.useCaches = false
            connection.setRequestProperty("Accept", "application/json")
            if (isGet) {
                connection.requestMethod = "GET"
            } else {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                val json = JSON.toJSONString(params).toByteArray(Charsets.UTF_8)
                connection.outputStream.use { it.write(json) }
            }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return null
            }
            return connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
    }

    private fun joinUrl(baseUrl: String, url: String): String {
        return baseUrl.trimEnd('/') + "/" + url.trimStart('/')
    }

    private fun toQuery(params: Map<String, Any>): String {
        return params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
    }

    private fun prefs(): SharedPreferences? {
        val context: Context = FlutterBoost.instance().application ?: return null
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
