/*
 * Immutable display record for one feature card: its image, title and badge flags.
 */
package com.gartetro.ykqwxjbcf.portrait

data class PlayItem(
    val imageResId: Int,
    val title: String,
    val showVipIcon: Boolean = false,
    val showFreeTag: Boolean = false
)
