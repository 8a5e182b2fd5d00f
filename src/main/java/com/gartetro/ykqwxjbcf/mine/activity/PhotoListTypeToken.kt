package com.gartetro.ykqwxjbcf.mine.activity

import com.google.gson.reflect.TypeToken

/**
 * Gson 使用的 [String] 列表类型令牌。
 */
class PhotoListTypeToken : TypeToken<List<String>>()
