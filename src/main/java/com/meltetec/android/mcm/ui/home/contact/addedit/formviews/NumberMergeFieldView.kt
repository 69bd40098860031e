/*
 * Gives a merge field the same text form view as other text merge fields, but with a numeric
 * keyboard.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.content.Context
import android.text.InputType

class NumberMergeFieldView(context: Context) : TextMergeFieldView(context) {

    override fun inputType() = InputType.TYPE_CLASS_NUMBER
}
