package com.lanralor.coach.view

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays one voice message at a time.
 */
object MediaManager {
    private var mediaPlayer: MediaPlayer? = null

    fun playSound(context: Context, path: String, onCompletionListener: MediaPlayer.OnCompletionListener) {
        val player = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        player.reset()
        player.setOnCompletionListener(onCompletionListener)
        player.setDataSource(context, android.net.Uri.parse(path))
        player.prepare()
        player.start()
    }

    fun reset() {
        mediaPlayer?.reset()
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
