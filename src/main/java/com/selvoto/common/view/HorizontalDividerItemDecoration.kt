/*
 * Passing 0 as the span makes the parent read the span count from the grid's layout manager.
 */
package com.selvoto.common.view

import android.content.Context

/**
 * space px between the items of a grid, across and down, taking the span count from the
 * GridLayoutManager.
 */
class HorizontalDividerItemDecoration(context: Context, space: Float) :
    CustomGridSpacingItemDecoration(0, space.toInt(), space.toInt()) {

    /**
     * The Float constructor truncates the spacing, so 7.9 becomes 7 px.
     */
    constructor(context: Context, space: Int) : this(context, space.toFloat())
}
