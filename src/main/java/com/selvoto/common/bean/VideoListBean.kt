package com.selvoto.common.bean

/**
 * portray fills the home grid; videos holds one entry per video category.
 */
data class VideoListBean(val portray: List<Item0>, val videos: List<Video>)
