/*
 * UI state showing progress, with an optional message string resource that defaults to -1.
 */
package com.meltetec.android.mcm.ui.logomanager

import androidx.annotation.StringRes

data class Progress(@StringRes val textResId: Int = -1) : LogoManagerUIState()
