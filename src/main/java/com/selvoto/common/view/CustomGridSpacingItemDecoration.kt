/*
 * Item offsets for a grid with even gaps between cells; each item is assumed to span one column.
 */
package com.selvoto.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontalSpacing px between columns and verticalSpacing px between rows, none at the outer
 * edges. A spanCount of 0 takes the span count of the GridLayoutManager.
 */
open class CustomGridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A layout manager that is not a GridLayoutManager falls back to a single column.
        val span = if (spanCount > 0) spanCount else (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % span
        // Example: with span 3 and spacing 30, the left/right offsets are 0/20, 10/10 and 20/0, so
        // each item loses 20 px of width and every gap is 30 px.
        outRect.left = column * horizontalSpacing / span
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / span
        // Only items after the first row get top spacing, so the grid has no top margin.
        if (position >= span) outRect.top = verticalSpacing
    }
}
