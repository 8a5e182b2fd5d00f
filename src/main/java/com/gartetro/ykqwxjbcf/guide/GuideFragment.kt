/*
 * A single onboarding page whose look depends on an integer type that newInstance stores in its
 * arguments. startOperate reads the type and sets the background and text image; for type 4 it
 * instead shows and plays a video from the server. The host must implement
 * OnGuideNextClickListener. The host is captured in onAttach, released in onDetach, and called
 * with the page type when the next button is tapped.
 */
package com.gartetro.ykqwxjbcf.guide

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.selvoto.common.Constants
import com.selvoto.common.base.BaseFragment
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.ext.onClick
import com.selvoto.common.ext.visible
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.FragmentGuideBinding

class GuideFragment : BaseFragment<FragmentGuideBinding, BaseViewModel>() {

    companion object {
        const val ARG_TYPE = "arg_type"

        /**
         * Keeping the type in arguments preserves it when the system re-creates the fragment.
         */
        fun newInstance(type: Int): GuideFragment {
            return GuideFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
        }
    }

    // Activity 中实现此接口，处理下一步逻辑
    interface OnGuideNextClickListener {
        fun onGuideNextClick(type: Int)
    }

    private var type: Int = 0          // 页面类型，4 为视频页
    private var listener: OnGuideNextClickListener? = null

    // 关联 Activity 时获取回调
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here makes a host without the interface crash on attach, rather than leave the
        // next button silently doing nothing.
        if (context is OnGuideNextClickListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnGuideNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a detached fragment holds no reference to its old activity; a tap after this
        // is ignored because of the ?. call.
        listener = null
    }
    override fun startOperate() {
        // getInt returns 0 when the key is missing, and 0 or any value other than 1 to 4 matches
        // no branch, leaving the layout's defaults.
        type = arguments?.getInt(ARG_TYPE) ?: 0
        // 根据类型设置不同背景/内容
        when (type) {
            4 -> { // 视频页（第一页）
                mBinding.videoView.visible()
                // The video address is BASE_URL with a relative path appended directly, so it
                // resolves correctly only if that constant ends with a slash.
                mBinding.videoView.play(Uri.parse(Constants.BASE_URL + "files/video/guide.mp4"))
                mBinding.imageText.setImageResource(R.mipmap.pic_guide_4_txt)
            }
            1 -> {
                mBinding.contentLayout.setBackgroundResource(R.mipmap.pic_guide_1)
                mBinding.imageText.setImageResource(R.mipmap.pic_guide_1_txt)
            }
            3 -> {
                mBinding.contentLayout.setBackgroundResource(R.mipmap.pic_guide_3)
                mBinding.imageText.setImageResource(R.mipmap.pic_guide_3_txt)
            }
            2 -> {
                mBinding.contentLayout.setBackgroundResource(R.mipmap.pic_guide_2)
                mBinding.imageText.setImageResource(R.mipmap.pic_guide_2_txt)
            }
        }
    }
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun clickListener() {
        // tvNext 点击回调给 Activity，并传递 type
        mBinding.nextText.onClick {
            // The page's own type is passed, so the host can tell which page was tapped.
            listener?.onGuideNextClick(type)
        }
    }

    override fun observeViewModel() {
        // 可在此观察 ViewModel 数据变化（如有）
    }
}
