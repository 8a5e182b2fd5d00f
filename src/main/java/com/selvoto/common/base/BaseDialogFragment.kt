package com.selvoto.common.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A DialogFragment without a title area; subclasses give the view and window settings.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
    }
}
