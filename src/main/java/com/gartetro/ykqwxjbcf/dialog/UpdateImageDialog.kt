/*
 * Presents a dialog anchored to the bottom of the screen that offers the album or the camera as an
 * image source. Each choice goes to ImagePickerHelper with the hosting activity, and the string it
 * returns is passed to the caller's lambda before the dialog closes. showDialog creates the
 * fragment and adds it to the activity's fragment manager under the tag "UpdateImageDialog".
 * Dismissal happens only inside the picker's result lambda, so the dialog stays on screen while
 * the user picks.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.DialogUpdateImageBinding
import com.gartetro.ykqwxjbcf.utils.ImagePickerHelper

/**
 * The context passed to showDialog() must be an AppCompatActivity. The callback receives the string
 * ImagePickerHelper delivers for the chosen image.
 */
class UpdateImageDialog constructor(
    private val context: Context? = null,
    private val callback: (path: String) -> Unit = {}
) :
    BaseDialogFragment() {
    private lateinit var binding: DialogUpdateImageBinding

    companion object {
        fun showDialog(
            context: Context,
            callback: (path: String) -> Unit
        ): UpdateImageDialog {
            val dialog = UpdateImageDialog(context, callback)
            dialog.show((context as AppCompatActivity).supportFragmentManager, "UpdateImageDialog")
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUpdateImageBinding.inflate(inflater, container, false)

        binding.tvOpenAlbum.onClick {
            onAlbumClick(it)
        }

        binding.tvOpenCamera.onClick {
            onCameraClick(it)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        with(window) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            this?.attributes?.windowAnimations = 0
            // BOTTOM gravity with full width and wrap-content height pins the panel to the lower
            // edge of the screen.
            this?.attributes?.gravity = Gravity.BOTTOM
            this?.setLayout(width, height)
            this?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
    }

    private fun onAlbumClick(view: View) {
        // requireActivity throws IllegalStateException if the fragment is detached. As in the
        // camera path, the lambda first delivers the result and then dismisses the dialog.
        ImagePickerHelper.openAlbum(requireActivity(), 1) { selectedImage ->
            callback.invoke(selectedImage)
            dismissAllowingStateLoss()
        }
    }

    private fun onCameraClick(view: View) {
        ImagePickerHelper.openCamera(requireActivity()) { selectedImage ->
            callback.invoke(selectedImage)
            dismissAllowingStateLoss()
        }
    }

}
