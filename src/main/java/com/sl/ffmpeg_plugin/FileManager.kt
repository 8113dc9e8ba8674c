/*
 * Writes a list of bitmaps as PNG files into a folder on a new background thread and collects
 * their absolute paths. The results arrive on the main thread, where only errors are logged.
 */
package com.sl.ffmpeg_plugin

import android.graphics.Bitmap
import android.util.Log
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

object FileManager {
    fun saveImage2Local(imgList: List<Bitmap>, fileDirPath: String) {
        // indexOf returns the first match, so a bitmap listed twice gets the same index in both
        // file names.
        Observable.fromIterable(imgList).map {
            // Each file is named by the current time in milliseconds and its place in the list.
            val file: File = File(
                fileDirPath,
                "/" + System.currentTimeMillis() + "_" + imgList.indexOf(it) + ".png"
            )
            // createNewFile needs the folder to exist, and an IOException here ends the whole
            // batch through onError.
            file.createNewFile()
            FileOutputStream(file).use { fileOutputStream ->
                //压缩bitmap到输出流中
                it.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
            file.absolutePath
        }.toList().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MutableList<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: MutableList<String>) {
                }

                override fun onError(e: Throwable) {
                    Log.e("看看数据", e.toString())
                }

            })

    }

    interface SaveImgListener {
        fun saveComplete(dataList: MutableList<String>)
    }
}
