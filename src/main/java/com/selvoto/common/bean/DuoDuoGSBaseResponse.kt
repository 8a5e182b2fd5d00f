/*
 * Generic response wrapper that adds to DuoDuoBaseModel a nullable data payload, which Gson fills
 * from the "data" key.
 */
package com.selvoto.common.bean

import com.google.gson.annotations.SerializedName

class DuoDuoGSBaseResponse<T> : DuoDuoBaseModel() {
    /**
     * 返回的数据
     */
    @SerializedName("data")
    var data: T? = null  // 请求返回的数据
}
