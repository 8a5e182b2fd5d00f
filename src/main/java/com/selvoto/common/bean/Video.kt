package com.selvoto.common.bean

/**
 * One video category and its templates.
 */
data class Video(val category: String, val list: List<TemplateItem>)
