/*
 * playRaw and surfaceCreated both lead to start, which drops any old player and prepares a new one
 * asynchronously. surfaceDestroyed frees the player. rawId survives the surface going away, so the
 * clip plays again when the surface returns.
 */
package com.gartetro.ykqwxjbcf.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Plays a raw resource clip in a loop on a SurfaceView that fills its frame. Playback starts once
 * both the clip is given and the surface exists, and stops when the surface goes away.
 */
class ScaleSurfaceVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private var player: MediaPlayer? = null
    /**
     * 0 means no clip has been set, since Android never assigns 0 as a resource id.
     */
    private var rawId = 0

    init {
        holder.addCallback(this)
    }

    fun playRaw(resId: Int) {
        rawId = resId
        // Without a valid surface, the clip waits for surfaceCreated.
        if (holder.surface?.isValid == true) {
            start()
        }
    }

    private fun start() {
        // The earlier player is released first, so a repeated call never leaves two players
        // running.
        release()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            // The android.resource URI refers to the raw resource by its numeric id within this
            // package.
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://${context.packageName}/$rawId"))
            mediaPlayer.setDisplay(holder)
            mediaPlayer.isLooping = true
            // prepareAsync returns at once, and playback begins in this listener.
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // A clip that can't be opened leaves the view blank rather than closing the screen.
            release()
        }
    }

    private fun release() {
        player?.release()
        player = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (rawId != 0) {
            start()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        release()
    }
}
