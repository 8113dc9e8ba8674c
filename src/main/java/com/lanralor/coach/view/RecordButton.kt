/*
 * Turns the button into a press-and-hold recorder. On ACTION_DOWN it checks three permissions and
 * reports the result. Only when all are granted does it start MediaRecorder, writing AMR
 * narrowband audio into a new cache file through an open stream. ACTION_UP or ACTION_CANCEL stops
 * the recorder, closes the stream and hands the file path and the whole seconds held to the finish
 * listener. The recorder, stream, file and start time carry state from one step to the other, and
 * the label switches between the idle text and the recording text.
 */
package com.lanralor.coach.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream

/**
 * Push to talk: pressing records a voice message with MediaRecorder into a file, releasing stops
 * it and reports the file and its length in whole seconds. Without the recording and storage
 * permissions it records nothing and reports the missing ones.
 */
class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    /**
     * Receives the missing permissions and whether none are missing, on every press.
     */
    private var checkPermissionListener: ((List<String>, Boolean) -> Unit)? = null
    private var finishedRecordListener: ((String?, Int) -> Unit)? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var stream: FileOutputStream? = null
    private var startTime = 0L

    init {
        if (text.isNullOrEmpty()) text = "按住 说话"
    }

    fun setOnCheckPermissionListener(listener: (List<String>, Boolean) -> Unit) {
        checkPermissionListener = listener
    }

    fun setOnFinishedRecordListener(listener: (String?, Int) -> Unit) {
        finishedRecordListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val missing = listOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
                // The listener is called even when nothing is missing, with an empty list and
                // true.
                checkPermissionListener?.invoke(missing, missing.isEmpty())
                if (missing.isEmpty()) startRecording()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopRecording()
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later UP or CANCEL
        // event.
        return true
    }

    private fun startRecording() {
        // A millisecond time stamp in the name gives each recording its own file in the cache
        // directory.
        val out = File(context.cacheDir, "voice_${System.currentTimeMillis()}.amr")
        // The file is opened here and the recorder writes into its descriptor.
        val output = FileOutputStream(out).also { stream = it }
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            setOutputFile(output.fd)
            prepare()
            start()
        }
        file = out
        startTime = SystemClock.elapsedRealtime()
        text = "松开 结束"
    }

    private fun stopRecording() {
        // A release with no recording running, as after a press that lacked permissions, does
        // nothing and calls no listener.
        val current = recorder ?: return
        current.stop()
        current.release()
        recorder = null
        stream?.close()
        stream = null
        text = "按住 说话"
        // The length is in whole seconds, rounded down: a 2,999 ms hold reports 2, and a hold
        // under 1,000 ms reports 0.
        finishedRecordListener?.invoke(file?.absolutePath, ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt())
    }
}
