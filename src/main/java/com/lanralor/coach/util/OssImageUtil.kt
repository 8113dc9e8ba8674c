package com.lanralor.coach.util

import android.text.TextUtils

object OssImageUtil {

    /**
     * The image scaled by the OSS host to the given width, for thumbnails.
     */
    fun initImageUrlW(url: String?, w: Int): String? {
        if (TextUtils.isEmpty(url)) {
            return url
        }
        return "$url?x-oss-process=image/resize,w_$w"
    }
}
