/*
 * onDraw centres a square ring in the view. It draws a full track circle, then an arc starting at
 * the top whose sweep is progress percent of 360 degrees. Setting progress triggers a redraw.
 */
package com.gartetro.ykqwxjbcf.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top. progress runs from 0 to 100; values outside are
 * clamped.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Float = 0f
        set(value) {
            // For example, 130 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    /**
     * Six density-independent pixels. It is declared before the paints because their initialisers
     * read it.
     */
    private val strokeWidth = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
        color = Color.parseColor("#33A59BFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#A59BFF")
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the oval's edge, so the oval is inset by half a stroke. For a
        // 200 x 100 view at density 2: the stroke is 12, size is 100, and the oval runs from (56,
        // 6) to (144, 94), so the ring's outer edge spans x 50 to 150.
        val inset = strokeWidth / 2
        val size = minOf(width, height).toFloat()
        val left = (width - size) / 2 + inset
        val top = (height - size) / 2 + inset
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // A progress of 25 sweeps 90 degrees, from the top round to the right.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
