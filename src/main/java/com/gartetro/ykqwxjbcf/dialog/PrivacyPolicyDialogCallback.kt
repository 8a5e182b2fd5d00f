/*
 * Reports the privacy dialog choice: onStart on agree, onDismiss on decline or close.
 */
package com.gartetro.ykqwxjbcf.dialog

interface PrivacyPolicyDialogCallback {
    fun onStart()
    fun onDismiss()
}
