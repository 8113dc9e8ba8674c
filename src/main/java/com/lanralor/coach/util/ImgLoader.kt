/*
 * Loads images into ImageViews with Glide after turning relative paths into full URLs on one of
 * two hosts from ApiUrl. Every display method runs formatUrl first, so the ApiUrl hosts need to be
 * set before loading.
 */
package com.lanralor.coach.util

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.lanralor.coach.R
import com.lanralor.coach.http.ApiUrl

object ImgLoader {
    private val SKIP_MEMORY_CACHE = false
    /**
     * Shows the default header icon while loading and on failure. context and imageView must be
     * non-null, or the !! throws.
     */
    fun display(context: Context?, url: String?, imageView: ImageView?) {
        var url = url
        url = formatUrl(url)
        val builder = Glide.with(context!!)
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
                .placeholder(R.mipmap.icon_default_header_img)
                .error(R.mipmap.icon_default_header_img)
        builder.into(imageView!!)
    }

    fun displayImg(context: Context?, url: String?, imageView: ImageView?) {
        var url = url
        url = formatUrl(url)
        val builder: RequestBuilder<*> = Glide.with(context!!)
                .load(url)
                .skipMemoryCache(SKIP_MEMORY_CACHE)
        builder.into(imageView!!)
    }

    fun displayOverrideImg(context: Context?, url: String?, imageView: ImageView?) {
        var url = url
        url = formatUrl(url)
        val builder: RequestBuilder<*> = Glide.with(context!!)
                .load(OssImageUtil.initImageUrlW(url, 250))
                .skipMemoryCache(SKIP_MEMORY_CACHE)
        builder.into(imageView!!)
    }

    // Relative paths starting with "/" use the image host, other relative paths the OSS host
    fun formatUrl(url: String?): String? {
        var url = url
        if (!TextUtils.isEmpty(url)) {
            if (!url!!.startsWith("http")) {
                if (url.startsWith("/")) {
                    url = ApiUrl.IMG_HTTP + url
                } else {
                    url = ApiUrl.IMG_OSS_HTTP + url
                }
            }
        }
        return url
    }
}
