/*
 * Immutable dictionary entry; being a data class, its equality and hash code use all three fields.
 */
package com.selvoto.common.bean

data class DictionaryEntry(val description: String, val dictType: String, val value: String)
