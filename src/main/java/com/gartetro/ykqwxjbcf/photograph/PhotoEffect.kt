/*
 * Wires one photo-effect screen around a PhotographViewModel. The init block hooks Back, the
 * lifecycle, the upload button and the view-model observers; upload sends the photo, and the
 * result LiveData drives showResult. state is the shared flag that Back, the close button and the
 * save dialog all read, and its setter keeps the Back callback in step with it.
 * EffectOptionAdapter reports a pick through a callback that sets type, which the next upload
 * sends.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.bean.FaceswapaiBean
import com.selvoto.common.event.MainEvent
import com.selvoto.common.ext.loadImage
import com.selvoto.common.ext.onClick
import com.selvoto.common.ext.visible
import com.selvoto.common.magager.UserManager
import com.gartetro.ykqwxjbcf.databinding.ItemEditChooseBinding
import com.gartetro.ykqwxjbcf.databinding.ViewMakeItNowBinding
import com.gartetro.ykqwxjbcf.dialog.SaveTipsDialog
import com.gartetro.ykqwxjbcf.dialog.UpdateImageDialog
import com.gartetro.ykqwxjbcf.dialog.UpdateIngDialog
import com.gartetro.ykqwxjbcf.dialog.VideoCompleteDialog
import com.gartetro.ykqwxjbcf.ext.checkAndRequestPermissions
import com.gartetro.ykqwxjbcf.utils.ImageUtils
import com.gartetro.ykqwxjbcf.utils.WxLoginHelper
import com.gartetro.ykqwxjbcf.utils.getImagePath
import com.gartetro.ykqwxjbcf.view.ViewImageSuccess
import java.io.File

/**
 * The flow the photo-effect screens share, as in the time-travel screen: a photo (the stored one,
 * or one picked from the album or camera after the permission check) goes to the backend's
 * photo-effect call with the screen's action and the chosen type; the result shows with save and
 * share; VIP users' results are stored, others see the completion dialog first; Back or close
 * with an unsaved result asks first.
 *
 * A screen makes one in initView. It is a helper rather than a base activity because
 * BaseMvvmActivity takes the binding class from the class directly beneath it, which a generic
 * base between them would hide.
 */
class PhotoEffect(
    private val activity: AppCompatActivity,
    private val viewModel: PhotographViewModel,
    private val makeBar: ViewMakeItNowBinding,
    private val resultView: ViewImageSuccess,
    /** The backend "action" of this effect. */
    private val action: String,
    /** The name the stored result is filed under. */
    private val effectName: String,
    /** The play-list row posted when the screen closes. */
    private val playItem: Int,
    /** The backend "type": the chosen option, or the effect's one form. */
    var type: String = ""
) {
    /**
     * Starts disabled, so Back reaches the activity until there is an unsaved result.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            showSaveDialog()
        }
    }

    // 1 = result shown but not saved yet, 2 = result saved. Back asks first only in state 1.
    var state = 0
        /**
         * Keeping the callback's enabled flag in this setter means state cannot change without
         * Back following it; moving to 2 after a save switches interception off again.
         */
        private set(value) {
            field = value
            backCallback.isEnabled = value == 1
        }

    private var imagePath = ""
    private var imageUrl = ""
    private var bitmap: Bitmap? = null
    private var updateIngDialog = UpdateIngDialog()
    /**
     * One instance for the screen's life, so isAdded tells showResult and onResume whether it is
     * already up.
     */
    private val videoCompleteDialog = VideoCompleteDialog()

    init {
        // Registered with the activity as its owner, so the callback is removed when the activity
        // is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, backCallback)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume()
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Posts this effect's play-list row on the main_event bus whenever the screen is
                // destroyed, however it was closed.
                LiveEventBus.get<MainEvent>("main_event").post(MainEvent.GoToPlayItemEvent(playItem))
            }
        })
        makeBar.makeItNow.onClick {
            onMakeItNowClick()
        }
        // The stored photo is used only while its file still exists.
        imagePath = getImagePath()
        if (ImageUtils.isFileExist(imagePath)) {
            makeBar.calImage.visible()
            makeBar.rimg.loadImage(imagePath)
            // The preview stays tappable to replace the photo, behind the same permission check.
            makeBar.calImage.onClick {
                if (activity.checkAndRequestPermissions()) {
                    pickPhoto()
                }
            }
        } else {
            // Cleared so onMakeItNowClick falls through to the picker.
            imagePath = ""
        }
        viewModel.onBuyErrorLiveData.observe(activity) {
            // Any error the view model posts closes the progress dialog so the screen is usable
            // again.
            updateIngDialog.dismissProgress()
        }
        viewModel.getResultLiveData().observe(activity) { it: FaceswapaiBean ->
            showResult(it)
        }
    }

    /**
     * Shows the options in a grid; the make-it-now bar shows once one is picked, which sets type.
     */
    fun showOptions(list: RecyclerView, options: List<EffectOption>) {
        list.layoutManager = GridLayoutManager(activity, 3)
        list.adapter = EffectOptionAdapter(options) {
            type = it.type
            makeBar.root.visible()
        }
    }

    private fun onMakeItNowClick() {
        // Nothing happens on this tap unless the permission check passes.
        if (activity.checkAndRequestPermissions()) {
            if (imagePath.isNotEmpty()) {
                upload(imagePath)
            } else {
                pickPhoto()
            }
        }
    }

    /**
     * The picked photo is used for this upload only and is not kept in imagePath.
     */
    private fun pickPhoto() {
        UpdateImageDialog.showDialog(activity) { path ->
            makeBar.root.post {
                upload(path)
            }
        }
    }

    private fun upload(path: String) {
        // A new dialog per upload, so dismissProgress acts on the one shown.
        updateIngDialog = UpdateIngDialog()
        // A time-based tag keeps each shown dialog's tag distinct.
        updateIngDialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        viewModel.uploadImage(File(path), type, action)
    }

    private fun showResult(result: FaceswapaiBean) {
        state = 1
        updateIngDialog.dismissProgress()
        imageUrl = result.image
        // The raw result string is kept for saveUserData and decoded only for display and sharing.
        bitmap = ImageUtils.decodeBitmap(result.image)
        resultView.visible()
        resultView.viewBinding.imResult.setImageBitmap(bitmap)
        // Set anew on each result; while unsaved the close button asks first, and after a save it
        // closes straight away.
        resultView.viewBinding.imDel.onClick {
            if (state == 1) {
                showSaveDialog()
            } else {
                activity.finish()
            }
        }
        resultView.viewBinding.imSave.onClick {
            saveResult()
        }
        resultView.viewBinding.llShare.onClick {
            // Nothing is shared if the result could not be decoded into a bitmap.
            bitmap?.let { WxLoginHelper.shareImage(it) }
        }
        // Non-VIP users who have not seen the ad get the completion dialog; onResume stores the
        // result once they come back as VIP.
        if (!UserManager.isVip() && !UserManager.isAdShown) {
            resultView.post {
                // Checked inside the post, so two quick results do not show the dialog twice.
                if (!videoCompleteDialog.isAdded) {
                    videoCompleteDialog.show(activity.supportFragmentManager, "videoCompleteDialog")
                }
            }
        } else {
            // VIP users, and users who have seen the ad, have the result stored at once under
            // group 2.
            viewModel.saveUserData(imageUrl, effectName, "2")
        }
    }

    private fun saveResult() {
        // Only a successful gallery save moves to state 2; a failed one leaves Back asking.
        if (ImageUtils.saveResultToGallery(activity, bitmap)) state = 2
    }

    /**
     * Choice 0 closes without saving; choice 1 saves and stays open.
     */
    private fun showSaveDialog() {
        SaveTipsDialog {
            when (it) {
                0 -> activity.finish()
                1 -> saveResult()
            }
        }.show(activity.supportFragmentManager, "SaveTipsDialog")
    }

    private fun onResume() {
        // Example: the completion dialog is up over a shown result and the user is VIP when the
        // screen resumes; the dialog closes and the result is stored as a VIP result would be.
        // Allowing state loss keeps the dismissal from throwing if the activity's state was
        // already saved.
        if (resultView.visibility == View.VISIBLE && videoCompleteDialog.isAdded && UserManager.isVip()) {
            videoCompleteDialog.dismissAllowingStateLoss()
            viewModel.saveUserData(imageUrl, effectName, "2")
        }
    }
}

/**
 * One choice of an effect: its label, its picture in the list and the backend "type" it sends.
 */
class EffectOption(val label: String, val image: Int, val type: String)

/**
 * Shows each option's picture in the grid, marks the picked one with a background and reports
 * picks through onPick.
 */
class EffectOptionAdapter(
    private val items: List<EffectOption>,
    private val onPick: (EffectOption) -> Unit
) : RecyclerView.Adapter<EffectOptionAdapter.ChooseViewHolder>() {

    /**
     * -1 means nothing is picked yet, so the first pick redraws only its own row.
     */
    private var selectedPosition = -1

    class ChooseViewHolder(val binding: ItemEditChooseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseViewHolder {
        return ChooseViewHolder(
            ItemEditChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChooseViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rImg.setImageResource(item.image)
        holder.binding.rImg.contentDescription = item.label
        if (position == selectedPosition) {
            holder.binding.flSelect.setBackgroundResource(com.selvoto.common.R.mipmap.img_yxz)
        } else {
            holder.binding.flSelect.background = null
        }
        holder.binding.root.setOnClickListener {
            // The position is read at tap time, since the holder may have moved since it was
            // bound; NO_POSITION, during a pending layout change, ignores the tap.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val previous = selectedPosition
                selectedPosition = adapterPosition
                // Example: with row 2 picked, a tap on row 5 redraws rows 2 and 5 and passes
                // option 5 to onPick. A tap on the row already picked redraws it and reports it
                // again.
                if (previous >= 0) {
                    notifyItemChanged(previous)
                }
                notifyItemChanged(adapterPosition)
                onPick(items[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
