/*
 * onMeasure takes whatever size the parent offers, in place of VideoView's aspect-ratio sizing.
 * The listener set in init loops and starts each clip once it is prepared. play and setVideoUri do
 * the same thing.
 */
package com.gartetro.ykqwxjbcf.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView that fills its whole frame instead of keeping the clip's aspect ratio, and plays
 * its clip in a loop once prepared.
 */
class ScaleVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    init {
        setOnPreparedListener { player ->
            player.isLooping = true
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST, and 0
        // for UNSPECIFIED.
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
    }

    /**
     * Sets the clip; it starts playing, looped, as soon as it is prepared.
     */
    fun setVideoUri(uri: Uri) {
        setVideoURI(uri)
    }

    fun play(uri: Uri) {
        setVideoUri(uri)
    }
}
