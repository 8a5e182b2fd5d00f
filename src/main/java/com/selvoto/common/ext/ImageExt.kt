/*
 * Glide.with(this) ties each load to the view's lifecycle, and a new load into the same view
 * cancels the earlier one.
 */
package com.selvoto.common.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a URL or a local file path with Glide. loadImageUrl and loadLocalImage are the same call.
 */
fun ImageView.loadImage(source: String?) {
    Glide.with(this).load(source).into(this)
}

fun ImageView.loadImageUrl(url: String?) = loadImage(url)

fun ImageView.loadLocalImage(path: String?) = loadImage(path)
