package com.selvoto.common.bean

/**
 * A photo-effect result; image is what ImageUtils.decodeBitmap turns into the result bitmap.
 */
data class FaceswapaiBean(val image: String)
