/*
 * Checks whether the app holds its storage or media permissions plus camera. If it does not, it
 * shows PermissionDialog, whose onStart callback triggers the XXPermissions request. The function
 * returns at once, so the real outcome arrives later. The dialog closes only when every permission
 * is granted, while a denial shows a toast and opens the permission settings page.
 */
@file:JvmName("PermissionsExtKt")

package com.gartetro.ykqwxjbcf.ext

import android.Manifest
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.gartetro.ykqwxjbcf.dialog.PermissionDialog
import com.gartetro.ykqwxjbcf.dialog.PrivacyPolicyDialogCallback

/**
 * Shared across calls so the grant callback can dismiss the dialog; each call that needs a request
 * overwrites it.
 */
lateinit var dialog: PermissionDialog

fun AppCompatActivity.checkAndRequestPermissions(): Boolean {
    // 根据targetSdkVersion选择需要的权限
    val allPermissions: List<String> = if (packageManager.getPackageInfo(packageName, 0).applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Manifest.permission.READ_MEDIA_IMAGES,// 访问媒体文件
            Manifest.permission.WRITE_EXTERNAL_STORAGE, // 存储权限
        )
    } else {
        listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, // 存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE, // 存储权限
        )
    } + Manifest.permission.CAMERA
    if (XXPermissions.isGrantedPermissions(this, allPermissions)) {
        return true
    }
    dialog = PermissionDialog(object : PrivacyPolicyDialogCallback {
        override fun onStart() {
            XXPermissions.with(this@checkAndRequestPermissions).permission(allPermissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(granted: List<String>, allGranted: Boolean) {
                        // A partial grant keeps the dialog open and only shows a toast.
                        if (!allGranted) {
                            Toaster.show("请授权所有权限后才能继续")
                        } else {
                            dialog.dismiss()
                        }
                    }

                    override fun onDenied(denied: List<String>, doNotAskAgain: Boolean) {
                        Toaster.show("请授权访问存储权限")
                        XXPermissions.startPermissionActivity(
                            this@checkAndRequestPermissions, denied
                        )
                    }
                })
        }

        override fun onDismiss() {

        }
    })
    dialog.show(supportFragmentManager, "PermissionDialog")
    // False means permissions are still missing; the caller must wait for the dialog flow instead
    // of proceeding.
    return false
}
