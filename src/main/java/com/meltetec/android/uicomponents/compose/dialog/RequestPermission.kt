package com.meltetec.android.uicomponents.compose.dialog

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

object RequestPermission {
    /** A function that asks the system for one permission; the answer comes back as onGranted or onDenied. */
    @Composable
    fun newPermissionLauncher(onGranted: () -> Unit, onDenied: () -> Unit): (String) -> Unit {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onGranted() else onDenied()
        }
        return { permission -> launcher.launch(permission) }
    }
}
