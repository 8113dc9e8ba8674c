/*
 * Opens the PictureSelector library in one of three modes (camera capture of an image, gallery
 * picking of images, or gallery picking of a single video) and reports the outcome through a
 * PictureCallBack. selectPicture reads optional settings from the argument map, builds the
 * matching selector chain and registers a result listener. Each listener turns the returned
 * LocalMedia list into file paths with getPicList and passes them to pictureCallBack, or calls
 * pictureCancel when the user backs out. Nothing is kept between calls.
 */
package com.lanralor.coach.util

import android.app.Activity
import android.content.Context
import android.os.Build
import com.example.yyt_common_plugin.util.GlideEngineHelper
import com.lanralor.coach.instance.PictureCallBack
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File

//图片及视频选择相关
object PictureSelectorUtil {

    //0 相机 1 相册 2 视频
    const val SELECT_CAMERA = 0
    const val SELECT_PHOTO = 1
    const val SELECT_VIDEO = 2

    /**
     * 按类型拍照、选择图片或选择视频，结果路径通过回调返回
     */
    fun selectPicture(
        context: Context,
        type: Int,//类型
        argument: Map<String, Any>?,//配置
        callBack: PictureCallBack//回调
    ) {
        // A type other than the three constants matches no branch, so nothing opens and neither
        // callback method is called.
        when (type) {
            SELECT_CAMERA -> {//相机
                // The context must be an Activity or the cast throws. Map values must have the
                // cast types (Boolean for isCrop and isCompress, Int for cropW and cropH) or a
                // ClassCastException follows. A missing key or a null map falls back to no crop,
                // no compression and a 300 by 300 aspect ratio.
                PictureSelector.create(context as Activity)
                    .openCamera(PictureMimeType.ofImage())
                    .enableCrop(
                        argument?.get("isCrop") as Boolean?
                                ?: false
                    )// 是否裁剪
                    .withAspectRatio(
                        argument?.get("cropW") as Int?
                                ?: 300, argument?.get("cropH") as Int? ?: 300
                    ) //宽高比
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .compress(
                        argument?.get("isCompress") as Boolean?
                                ?: false
                    )
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isCompress(
                        argument?.get("isCompress") as Boolean?
                                ?: false
                    )
                    .compressQuality(200)
                    .loadImageEngine(GlideEngineHelper.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // A null result still produces a call, with an empty list.
                            callBack.pictureCallBack(getPicList(result))
                        }

                        override fun onCancel() {
                            callBack.pictureCancel()
                        }
                    })
            }
            SELECT_PHOTO -> {//相册
                // maxSize sets both the pick limit and the selection mode. When it is absent or 1,
                // single mode with isSingleDirectReturn returns on the first tap. For example,
                // maxSize 5 allows up to five images in multiple mode.
                PictureSelector.create(context as Activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(
                        argument?.get("maxSize") as Int?
                                ?: 1
                    )
                    .enableCrop(
                        argument?.get("isCrop") as Boolean?
                                ?: false
                    )
                    .compress(
                        argument?.get("isCompress") as Boolean?
                                ?: false
                    )
                    .isCompress(
                        argument?.get("isCompress") as Boolean?
                                ?: false
                    )
                    .compressQuality(200)
                    .isMultipleSkipCrop(false)
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .selectionMode(if (argument?.get("maxSize") == null || argument["maxSize"] == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .withAspectRatio(
                        argument?.get("cropW") as Int?
                                ?: 300, argument?.get("cropH") as Int? ?: 300
                    ) //宽高比
                    .isCamera(false)
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .loadImageEngine(GlideEngineHelper.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            callBack.pictureCallBack(getPicList(result))
                        }

                        override fun onCancel() {
                            callBack.pictureCancel()
                        }
                    })
            }
            SELECT_VIDEO -> { //打开相册选择视频
                // For video, cachePath must be present in the map as a String. The directory,
                // including any parents, is created when it does not exist yet.
                var cachePath =
                    argument?.get("cachePath") as String

               var file = File(cachePath)
                if(!file.exists()){
                    file.mkdirs()
                }
                // Only one video can be picked, and its length is bounded by minSecond and
                // maxSecond, which default to 60 and 7200 seconds.
                PictureSelector.create(context as Activity)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(1) //选择数量
                    .isCamera(false)
                    .selectionMode(PictureConfig.SINGLE) //单选模式
                    .isSingleDirectReturn(true)
                    .loadImageEngine(GlideEngineHelper.createGlideEngine())
                    .videoMaxSecond(argument?.get("maxSecond") as Int? ?: 7200)//最长两小时
                    .videoMinSecond(argument?.get("minSecond") as Int? ?: 60) //最低一分钟
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            callBack.pictureCallBack(getPicList(result))
                        }

                        override fun onCancel() {
                            callBack.pictureCancel()
                        }
                    })
            }
        }
    }

    /**
     * Picks one path per item, with the compressed file first and then the cropped file. Otherwise
     * the path depends on the OS level: for example, a plain pick on Android 11 yields realPath,
     * while on Android 9 it yields path.
     */
    private fun getPicList(result: MutableList<LocalMedia>?): MutableList<String> {
        val picList = mutableListOf<String>()
        if (result!=null){
            for (media in result) {
                if (media.isCompressed) {
                    picList.add(media.compressPath)
                } else if (media.isCut) {
                    picList.add(media.cutPath)
                } else {
                    // On Android Q exactly, androidQToPath is preferred and realPath is used only
                    // when that is null.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        if (media.androidQToPath == null)
                            picList.add(media.realPath)
                        else picList.add(media.androidQToPath)
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        picList.add(media.realPath)
                    } else picList.add(media.path)
                }
            }
        }
        return picList
    }
}
