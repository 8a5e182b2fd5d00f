package com.selvoto.common.bean

/**
 * status 0 means no update check. version is the newest release, currVersion the one the server
 * holds for this install; model 1 marks a forced update.
 */
data class VersionUpdateBean(
    val status: Int,
    val version: String,
    val currVersion: String,
    val remark: String,
    val downloadUrl: String,
    val model: Int,
    val qq: String
)
