/*
 * Text merge field for URLs that inflates a layout whose input layout must be a WebsiteTextLayout,
 * hands the secondary check to it and asks for a URI keyboard.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.content.Context
import android.text.InputType
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.validator.WebsiteTextLayout
import rx.Observable

class UrlMergeFieldView(context: Context) : TextMergeFieldView(context) {
    override fun layoutRes(): Int = R.layout.view_url_merge_field

    override fun secondaryValidatorItem(): Observable<Boolean> = (inputLayout as WebsiteTextLayout).secondaryValidatorItem()

    override fun inputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
}
