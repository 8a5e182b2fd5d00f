package com.selvoto.common.bean

/**
 * portray fills the home grid; videos holds one entry per video category.
 */
data class VideoListBean(val portray: List<TemplateItem>, val videos: List<Video>)
