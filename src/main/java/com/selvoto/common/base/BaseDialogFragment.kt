/*
 * The style is applied in onCreate, before the dialog is built, and the theme already set is kept.
 */
package com.selvoto.common.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A DialogFragment without a title area; subclasses give the view and window settings. Their
 * callbacks live only in memory, so a dialog that the system re-creates with its screen closes.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
        // A non-null savedInstanceState marks a re-created fragment, which is dismissed at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }
}
