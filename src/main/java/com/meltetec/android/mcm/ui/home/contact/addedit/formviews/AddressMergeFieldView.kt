/*
 * Lets the user edit an address merge field through a popup dialog. A click opens
 * ManualAddressEntryDialog, prefilled with the current address. On confirm, the dialog stores the
 * AddressInfo and shows it in editText on two lines. Binding can seed the address from a map
 * default value. It then reattaches to any dialog already held by the fragment manager under
 * tag(). mergeFieldValue returns the stored address converted by copyToAddrFields, or null when
 * none is set.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.internal.LinkedTreeMap
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog_Arguments
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.PopupMergeFieldView
import com.meltetec.android.mcm.util.AddressUtils
import rx.Subscription

class AddressMergeFieldView(context: Context)
    : PopupMergeFieldView(context) {

    var addressInfo: AddressInfo? = null
    /**
     * Holds only the subscription made when rebinding to an existing dialog, so checkSubscription
     * can cancel it before the next rebind.
     */
    var subscription: Subscription? = null

    val onConfirm: (addressInfo: AddressInfo) -> Unit = { entry ->
        addressInfo = entry
        editText.setText(formatAddressInfo(entry))
    }

    override fun mergeFieldValue(): Any? = addressInfo?.copyToAddrFields()

    override fun onFieldClicked() {

        val dialog = ManualAddressEntryDialog_Arguments.newInstance(R.layout.dialog_address_merge_field, R.style.AlertDialogTheme)
        addressInfo?.let { dialog.setAddress(it) }
        dialog.onConfirm().subscribe(onConfirm)
        dialog.show((context as AppCompatActivity).supportFragmentManager, tag())
    }

    override fun bind(mergeField: ListMergeFieldsResponse.MergeField) {
        super.bind(mergeField)
        handleResubscription()
    }

    override fun bindMergeFieldDefault(mergeField: ListMergeFieldsResponse.MergeField) {
        val defaultValue = mergeField.defaultValue()
        // Only a map default, which Gson produces for a JSON object, fills the address. Any other
        // default leaves addressInfo untouched. A missing or null key becomes an empty string.
        if (defaultValue is LinkedTreeMap<*, *>) {
            addressInfo = AddressInfo.builder()
                    .address1(defaultValue["addr1"]?.toString() ?: "")
                    .address2(defaultValue["addr2"]?.toString() ?: "")
                    .city(defaultValue["city"]?.toString() ?: "")
                    .state(defaultValue["state"]?.toString() ?: "")
                    .zip(defaultValue["zip"]?.toString() ?: "")
                    .country(defaultValue["country"]?.toString() ?: "")
                    .build()
            editText.setText(formatAddressInfo(addressInfo!!))
        }
    }

    /**
     * If our fragment is waiting to observe a config change resulting on click we must re-subscribe for the response.
     * Otherwise we will lose the result.
     */
    private fun handleResubscription() {
        val fragment = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag())
        if (fragment is ManualAddressEntryDialog) {
            // Cancelling the earlier listener first keeps repeated binds from stacking several
            // confirm handlers on the same dialog.
            checkSubscription()
            subscription = fragment.onConfirm().subscribe(onConfirm)
        }
    }

    private fun checkSubscription() {
        subscription?.let {
            if (!it.isUnsubscribed) it.unsubscribe()
        }
    }

    fun formatAddressInfo(addressInfo: AddressInfo): String {
        val twoLineAddress = AddressUtils.twoLineAddress(addressInfo)
        // Joins the two lines from AddressUtils with a newline, so editText shows the address on
        // two rows.
        return "${twoLineAddress.first}\n${twoLineAddress.second}"
    }

}
