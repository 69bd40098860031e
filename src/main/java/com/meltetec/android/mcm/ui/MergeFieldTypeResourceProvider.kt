/*
 * Gives a two-line cell the merge field's display name as its primary text, instead of a string
 * resource.
 */
package com.meltetec.android.mcm.ui

import android.content.Context
import androidx.annotation.StringRes
import com.meltetec.android.mcm.api.value.MergeFieldType
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

class MergeFieldTypeResourceProvider(val mergeField: MergeFieldType) : TwoLineCellResourceProvider {

    /**
     * Left at 0, because primaryTextString supplies the text instead.
     */
    @get:StringRes
    override var primaryTextResId: Int = 0
        private set

    override fun primaryTextString(context: Context, textArgs: Array<String>?): String {
        return mergeField.displayName
    }
}
