package com.lanralor.coach.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.lanralor.coach.util.ImgLoader
import java.io.File

/**
 * Plays one voice message at a time: a local recording, or an uploaded one (its path made a URL
 * the way pictures are, through ImgLoader.formatUrl).
 */
object MediaManager {
    private var mediaPlayer: MediaPlayer? = null

    fun playSound(context: Context, path: String, onCompletionListener: MediaPlayer.OnCompletionListener) {
        val player = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        player.reset()
        player.setOnCompletionListener(onCompletionListener)
        val uri = if (File(path).exists()) Uri.fromFile(File(path)) else Uri.parse(ImgLoader.formatUrl(path))
        player.setDataSource(context, uri)
        player.setOnPreparedListener { it.start() }
        player.prepareAsync()
    }

    fun reset() {
        mediaPlayer?.reset()
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
