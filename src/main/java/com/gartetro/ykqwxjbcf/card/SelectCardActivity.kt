/*
 * Hosts a screen that binds ActivitySelectCardBinding to SelectCardViewModel through the base
 * activity, with view setup and observation hooks that do nothing.
 */
package com.gartetro.ykqwxjbcf.card

import android.os.Bundle
import com.selvoto.common.base.BaseMvvmActivity
import com.gartetro.ykqwxjbcf.databinding.ActivitySelectCardBinding

class SelectCardActivity : BaseMvvmActivity<ActivitySelectCardBinding, SelectCardViewModel>() {

    override fun getViewModelClass(): Class<SelectCardViewModel> = SelectCardViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun observeViewModel() {

    }
}
