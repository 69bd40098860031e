/*
 * Returns a new Compose state holding false on every call, so each caller gets its own flag.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BottomSheetOpenInitializer: () -> MutableState<Boolean>{
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
