package com.selvoto.common.bean

/**
 * progress runs up to 100; video_url names the result once progress is 100.
 */
data class FaceMovieStatus(val progress: Int, val video_url: String)
