/*
 * The gradient is a shader on the text paint that spans the view's width. That is why it is
 * rebuilt both when the mode changes and when the size changes.
 */
package com.gartetro.ykqwxjbcf.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view drawn either in its plain text colour (SOLID) or with a left-to-right gradient from
 * its text colour to the app's accent (HORIZONTAL).
 */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class Mode { SOLID, HORIZONTAL }

    private var mode = Mode.SOLID

    fun setDisplayMode(mode: Mode) {
        this.mode = mode
        updateShader()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        // Before layout the width is 0, so no shader is set yet; onSizeChanged builds it once the
        // width is known. The start colour is the text colour at build time, so a later change of
        // text colour shows only after the next rebuild.
        paint.shader = if (mode == Mode.HORIZONTAL && width > 0) {
            LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                currentTextColor, Color.parseColor("#A59BFF"), Shader.TileMode.CLAMP
            )
        } else {
            null
        }
    }
}
