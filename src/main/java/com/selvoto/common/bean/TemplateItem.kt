/*
 * Describes a template entry as an immutable data class that can be passed between Android
 * components as a Parcelable.
 */
package com.selvoto.common.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TemplateItem(
    val action: Int,
    val action_id: String,
    val adapter: Boolean,
    val button: String?,
    val cat_name: String,
    val category: String,
    val catid: Int,
    val id: Int,
    val img: String,
    val itemid: Int,
    val link: List<String>,
    val portray_cover: String?,
    val request_api: String,
    val show_type: String,
    val status: Int,
    val title: String = "",
    val type: String = "",
    val video_type: Boolean
) : Parcelable
