/*
 * Turns form metadata into bound form views. createMergeFieldViews picks a view class for each
 * merge field type, and createInterestCategoryViews picks one for each interest category type.
 * Each view is bound to its source item before it is returned, and the output keeps the input
 * order.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.content.Context
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.api.value.MergeFieldType
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.AddressMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.BirthdayMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.CheckBoxInterestCategoryView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.DateMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.NumberMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.SingleChoiceFormView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.TextMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.UrlMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.InterestCategoryView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.MergeFieldView
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug

object AddContactViewFactory {

    fun createMergeFieldViews(
        context: Context,
        mergeFields: List<ListMergeFieldsResponse.MergeField>
    ): List<MergeFieldView> {
        val result = ArrayList<MergeFieldView>()
        // Several types share a view class: URL and IMAGE_URL use UrlMergeFieldView; ZIP, PHONE
        // and NUMBER use NumberMergeFieldView; RADIO and DROPDOWN use SingleChoiceFormView.
        mergeFields.forEach {
            val view = when (it.type()) {
                MergeFieldType.TEXT -> TextMergeFieldView(context)
                MergeFieldType.URL -> UrlMergeFieldView(context)
                MergeFieldType.IMAGE_URL -> UrlMergeFieldView(context)
                MergeFieldType.ZIP -> NumberMergeFieldView(context)
                MergeFieldType.PHONE -> NumberMergeFieldView(context)
                MergeFieldType.SMS_PHONE -> {
                    // ignore SMS PHONE Merge field type
                    null
                }
                MergeFieldType.NUMBER -> NumberMergeFieldView(context)
                MergeFieldType.BIRTHDAY -> BirthdayMergeFieldView(context)
                MergeFieldType.DATE -> DateMergeFieldView(context)
                MergeFieldType.RADIO -> SingleChoiceFormView(context)
                MergeFieldType.DROPDOWN -> SingleChoiceFormView(context)
                MergeFieldType.ADDRESS -> AddressMergeFieldView(context)
                // UNKNOWN calls throwIllegalArgumentExceptionOnDebug, and when that call returns,
                // the field gets no view.
                MergeFieldType.UNKNOWN -> {
                    throwIllegalArgumentExceptionOnDebug("Unknown merge field ${it.type()}")
                    null
                }
            }
            // Null views are dropped, so the result can be shorter than the input: [TEXT,
            // SMS_PHONE, ZIP] yields a TextMergeFieldView and then a NumberMergeFieldView.
            if (view != null) {
                view.bind(it)
                result.add(view)
            }
        }
        return result
    }


    fun createInterestCategoryViews(
        context: Context,
        interestCategories: List<InterestCategory>,
        defaults: Map<String, Boolean>?
    ): List<InterestCategoryView> {
        // map gives exactly one view per category, in order; SingleChoiceFormView serves here as
        // an InterestCategoryView as well as a MergeFieldView above.
        return interestCategories.map {
            // type!! throws a NullPointerException for a category with no type, which aborts the
            // whole list.
            val view = when (it.type!!) {
                InterestCategory.Type.Radio -> SingleChoiceFormView(context)
                InterestCategory.Type.DropDown -> SingleChoiceFormView(context)
                InterestCategory.Type.CheckBox -> CheckBoxInterestCategoryView(context)
                // Hidden categories get the same checkbox view as CheckBox ones.
                InterestCategory.Type.Hidden -> CheckBoxInterestCategoryView(context)
            }
            // The same defaults map, which may be null, is passed to every view's bind.
            view.bind(it, defaults)
            view
        }
    }

}
