package com.selvoto.common.bean

/**
 * A converted photo, in the same form as FaceswapaiBean.image.
 */
data class ConvertedPhoto(val image: String)
