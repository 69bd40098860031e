/*
 * Pairs the string resource id of a term with that of its definition.
 */
package com.meltetec.android.uicomponents.tooltip

import androidx.annotation.StringRes

interface GlossaryEntry {
    @get:StringRes val termResId: Int
    @get:StringRes val definitionResId: Int
}
