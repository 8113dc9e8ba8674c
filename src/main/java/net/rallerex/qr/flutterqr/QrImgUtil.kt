/*
 * Looks for pictures added to the device's media store within the last two minutes, decodes the
 * newest with the ZXing QR reader off the main thread, and hands the decoded text to a callback on
 * the main thread. State is shared across scans. curImgPath keeps the last decoded picture out of
 * later candidate lists. qrInfo turns a repeat of the same text into an empty result. The timer
 * clears both after about two minutes. resetImgPath clears them at once.
 */
package net.rallerex.qr.flutterqr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

object QrImgUtil {
    /**
     * Path of the image last handed to getBitMap; getLastPic skips it, so the same picture is not
     * decoded again until resetImgPath clears it.
     */
    var curImgPath = ""
    /**
     * Countdown started by getBitMap; it is replaced on each decode and cancelled by resetImgPath.
     */
    var timer: Timer? = null
    /**
     * Text of the last decoded QR code; decoding the same text again reports an empty string
     * instead.
     */
    var qrInfo = ""

    /**
     * 扫描最新图片
     */
    fun scanLastImg(
        mContext: Context,
        scanCallback: ResultCallBack,
    ) {
        // getLastPic runs on a new thread. The candidates are sorted by their DATE_ADDED strings,
        // newest first, which matches numeric order while the second counts have the same number
        // of digits. An error anywhere in the chain is reported as an empty result.
        Flowable.just(1)
            .map { getLastPic(mContext) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                //转换成Flowable发射
                Flowable.fromIterable(it)
            }
            .toSortedList { t1, t2 ->
                //时间降序排列,获取最新的图片.
                t2.first.compareTo(t1.first)
            }
            .map {
                // No picture from the last two minutes gives an empty path, which skips decoding
                // and yields an empty result.
                if (it.size == 0) Pair("", "") else it[0]
            }
            .observeOn(Schedulers.newThread())
            .map { it.second }
            .observeOn(Schedulers.newThread())
            .map {
                var scanResult = ""
                if (it.isNotEmpty()) {
                    val bitmap = getBitMap(it)
                    bitmap?.run {
                        val intArray = IntArray(bitmap.width * bitmap.height)
                        bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, width, height)
                        val source =
                            RGBLuminanceSource(width, height, intArray);
                        val binaryBitmap = BinaryBitmap(HybridBinarizer(source));
                        val reader = QRCodeReader();
                        // decode throws when no QR code is found; the exception is swallowed,
                        // leaving scanResult empty.
                        try {
                            val text = reader.decode(binaryBitmap).text
                            if (text != qrInfo) {
                                qrInfo = text
                                scanResult = text
                            }
                        } catch (e: Exception) {
                        }
                        bitmap.recycle()
                    }
                }
                System.gc()
                scanResult
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scanCallback.scanComplete(it) }, { scanCallback.scanComplete("") })

    }

    //二维码解析完成后,取消定时,清空当前path
    fun resetImgPath() {
        curImgPath = ""
        qrInfo = ""
        timer?.cancel()
    }

    /**
     * 根据图片path转换为bitMap.图片操作需要定时清理...
     * 扫描完成后需要置空curImgPath,防止后面记录该这个地址..新增的图片地址和图片新增时间
     */
    private fun getBitMap(path: String): Bitmap? {
        curImgPath = path
        timer?.cancel()
        timer = Timer()
        // Ticks every 1000 ms starting now. On the 120th tick, about two minutes later,
        // resetImgPath clears the path and the cached text and cancels this timer from inside its
        // own task.
        timer?.schedule(object : TimerTask() {
            private var time = 0
            override fun run() {
                time++
                //120s
                if (time == 120) {
                    resetImgPath()
                }
            }
        }, 0, 1000)
        // Returns null when the file cannot be decoded, in which case the caller skips the scan.
        return BitmapFactory.decodeFile(path)
    }

    /**获取最新加入的图片数据
     */
    private fun getLastPic(mContext: Context): List<Pair<String, String>> {
        val res: MutableList<Pair<String, String>> = mutableListOf()
        val resolver = mContext.contentResolver
        val query = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            "date_modified DESC"
        )
        query?.use {
            while (query.moveToNext()) {
                // DATA holds the file path, and DATE_ADDED holds the time added in seconds since
                // the epoch, both read as text.
                val path = query.getString(query.getColumnIndex(MediaStore.Images.Media.DATA))
                val addTime = query.getString(query.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                //只返回两分钟以内的图片
                if (dealDate(addTime) && (path != curImgPath)) {
                    res.add(Pair(addTime, path))
                }
            }
        }
        return res
    }


    private fun dealDate(addTime: String): Boolean {
        // DATE_ADDED is in seconds, so it is scaled to milliseconds. An image added 90 s ago gives
        // 90000 < 120000 and passes, while one added 150 s ago fails.
        return (System.currentTimeMillis() - addTime.toLong() * 1000) < 1000 * 60 * 2
    }

    interface ResultCallBack{
        fun scanComplete(result:String)
    }

}
