/*
 * Collects which extra push channels to set up, and their keys, through a chained Builder. build
 * copies each builder field into a read-only property, so later builder calls do not change an
 * object already built.
 */
package com.sl.u_push_plugin

import android.content.Context

/** The vendor push channels (Xiaomi, vivo, OPPO, Huawei) to set up, and their keys. */
class OtherPlatformBuilder private constructor(builder: Builder) {

    val context: Context = builder.context
    val xiaoMiAppId: String? = builder.xiaoMiAppId
    val xiaoMiAppKey: String? = builder.xiaoMiAppKey
    val vivo: Boolean = builder.vivo
    val oppoAppKey: String? = builder.oppoAppKey
    val oppoAppSecret: String? = builder.oppoAppSecret
    val huawei: Boolean = builder.huawei

    /**
     * A keyed channel counts as on once its first key is set; initXiaoMi and initOppo always set
     * both keys together, and calling either one again overwrites them.
     */
    val xiaoMi: Boolean get() = xiaoMiAppId != null
    val oppo: Boolean get() = oppoAppKey != null

    class Builder(context: Context) {
        /**
         * Holds the application context, falling back to the given context only when that is null.
         */
        internal val context: Context = context.applicationContext ?: context
        internal var xiaoMiAppId: String? = null
        internal var xiaoMiAppKey: String? = null
        internal var vivo = false
        internal var oppoAppKey: String? = null
        internal var oppoAppSecret: String? = null
        internal var huawei = false

        fun initXiaoMi(appId: String, appKey: String): Builder {
            xiaoMiAppId = appId
            xiaoMiAppKey = appKey
            return this
        }

        fun initVivo(): Builder {
            vivo = true
            return this
        }

        fun initOppo(appKey: String, appSecret: String): Builder {
            oppoAppKey = appKey
            oppoAppSecret = appSecret
            return this
        }

        fun initHuawei(): Builder {
            huawei = true
            return this
        }

        fun build(): OtherPlatformBuilder = OtherPlatformBuilder(this)
    }
}
