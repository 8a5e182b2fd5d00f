/*
 * Full-size frame that inflates its layout into itself and moves the close icon down below the
 * status bar; tapping the icon calls UtilsApp.back().
 */
package com.gartetro.ykqwxjbcf.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoto.common.R
import com.selvoto.common.ext.onClick
import com.selvoto.common.utils.DeviceUtils
import com.selvoto.common.utils.UtilsApp
import com.gartetro.ykqwxjbcf.databinding.ViewImageSuccessBinding

class ViewImageSuccess @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    val viewBinding: ViewImageSuccessBinding = ViewImageSuccessBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        viewBinding.imDel.apply {
            // The cast requires the icon's parent to be a ConstraintLayout; the top margin is the
            // status-bar height of the current top activity plus dp_7, and assigning the params
            // again makes the view lay out anew.
            val layoutParams = viewBinding.imDel.layoutParams as ConstraintLayout.LayoutParams
            val statusBarHeight = DeviceUtils.getStatusBarHeight(UtilsApp.topActivity)

            layoutParams.topMargin =
                statusBarHeight + this@ViewImageSuccess.resources.getDimensionPixelSize(R.dimen.dp_7)

            this.layoutParams = layoutParams
            onClick {
               UtilsApp.back()
            }
        }
    }
}
