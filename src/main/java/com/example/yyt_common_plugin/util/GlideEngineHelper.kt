/*
 * Gives PictureSelector an ImageEngine that loads every kind of picture it shows (full view,
 * folder cover and grid cell) with Glide, straight from the URL into the given ImageView with no
 * extra options. createGlideEngine hands out the one private GlideEngine object, so each caller
 * gets the same instance.
 */
package com.example.yyt_common_plugin.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** PictureSelector's image loading, done with Glide. */
object GlideEngineHelper {

    /**
     * GlideEngine is a Kotlin object, so this returns the same instance on each call, and it keeps
     * no state.
     */
    fun createGlideEngine(): ImageEngine = GlideEngine

    private object GlideEngine : ImageEngine {

        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView?,
            callback: OnImageCompleteCallback?
        ) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }
    }
}
