/*
 * Shows a full-screen, unanimated dialog with two choices. Each button passes a fixed code to the
 * constructor's lambda and then closes the dialog: 0 for the start button and 1 for the end
 * button. With the default lambda, a press only closes the dialog.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.DialogSaveTipsBinding

class SaveTipsDialog(val callback: (Int) -> Unit = {}) : BaseDialogFragment() {

    private lateinit var binding: DialogSaveTipsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSaveTipsBinding.inflate(inflater, container, false)

        binding.tvStart.onClick {
            onStartClick(it)
        }
        binding.tvEnd.onClick {
            onEndClick(it)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        with(window) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            this?.attributes?.windowAnimations = 0
            this?.attributes?.gravity = Gravity.CENTER
            // Both dimensions are MATCH_PARENT, so the window covers the screen. The transparent
            // background leaves only the layout's own drawing visible.
            this?.setLayout(width, height)
            this?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
    }

    private fun onStartClick(view: View) {
        // The callback runs before dismissal. dismissAllowingStateLoss avoids the exception a
        // plain dismiss throws once the activity state has been saved.
        callback.invoke(0)
        this.dismissAllowingStateLoss()
    }
    private fun onEndClick(view: View) {
        callback.invoke(1)
        this.dismissAllowingStateLoss()
    }

}
