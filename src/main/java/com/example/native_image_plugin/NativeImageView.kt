package com.example.native_image_plugin

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import io.flutter.plugin.platform.PlatformView

class NativeImageView(private val mContext: Context?, private val imgPath: String) : PlatformView {
    var img: ImageView? = null
    override fun getView(): View {
        // The ImageView is made on the first call and kept until dispose; Glide shows a thumbnail
        // at 0.3 of full size first.
        img?.let { return it }
        img = ImageView(mContext)
        val graphicBuilder = Glide.with(mContext!!).load(imgPath)
        graphicBuilder.centerCrop().thumbnail(0.3f).into(img!!)
        return img!!
    }

    override fun dispose() {
        img = null
    }

}
