/*
 * Wraps one FFmpeg run through RxFFmpeg and reports on it over a Flutter method channel. A command
 * is set first with addCommend or setCommend. executeCommend then subscribes a listener that turns
 * progress, finish, cancel and error events into channel calls, and cancel stops FFmpeg and
 * disposes that listener. getVideoInfo is separate and reads size and rotation from the file's
 * metadata.
 */
package com.sl.ffmpeg_plugin

import android.media.MediaMetadataRetriever
import android.util.Log
import io.flutter.plugin.common.MethodChannel
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegProgress
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File

class VideoManager {
    var commendArray: Array<String>? = null
    /**
     * Held so that cancel can dispose the listener made by executeCommend; it is null until then.
     */
    var sub: DisposableSubscriber<RxFFmpegProgress>? = null
    class VideoOption{
        var height:String = ""
        var width:String = ""
        var rotation:String = ""
    }

    fun addCommend(commendList: List<String>) {
        val rxFFmpegCommandList: RxFFmpegCommandList = RxFFmpegCommandList()
        commendList.forEach {
           rxFFmpegCommandList.append(it)
        }
        // build yields the array form that RxFFmpeg runs.
        this.commendArray = rxFFmpegCommandList.build()
    }

    fun setCommend(commend: String){
        // For example, "-i in.mp4 out.mp4" gives three tokens; quotes are not honoured, so a path
        // containing spaces splits into several tokens.
        this.commendArray=commend.split(" ").toTypedArray()
    }

    fun executeCommend(channel: MethodChannel) {
        this.sub=object : RxFFmpegSubscriber() {
            override fun onFinish() {
                channel.invokeMethod("success",null)
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                Log.e("error", progress.toString())
                val data = mapOf("progress" to progress, "progressTime" to progressTime)
                // Dart receives progressListener with {data: {progress, progressTime}}.
                channel.invokeMethod("progressListener", mapOf("data" to data))
            }

            override fun onCancel() {
                channel.invokeMethod("cancel",null)
            }

            override fun onError(message: String) {
                channel.invokeMethod("error", mapOf("data" to mapOf("errorMessage" to message)))
            }
        }
        // commendArray must have been set by addCommend or setCommend before this call.
        RxFFmpegInvoke.getInstance().runCommandRxJava(commendArray).subscribe(this.sub!!)
    }

    fun getVideoInfo(videoPath:String): VideoOption {
        val retriever : MediaMetadataRetriever= MediaMetadataRetriever()
        retriever.setDataSource(File(videoPath).absolutePath)
        val videoOption =VideoOption()
        videoOption.height=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: ""
        videoOption.width=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: ""
        videoOption.rotation=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) ?: ""
        // Released before returning so the retriever's native resources are freed.
        retriever.release()
        return videoOption
    }

    fun cancel(channel: MethodChannel) {
        RxFFmpegInvoke.getInstance().exit()
        this.sub?.dispose()
        // This sends cancel to Dart directly, whatever the listener does.
        channel.invokeMethod("cancel",null)
    }
}
