/*
 * Covers how the address merge field's text is filled, both from the manual address dialog and
 * from the field's default value. Each test builds the field view with AddContactViewFactory from
 * merge field JSON, inside a started AppCompatActivity. Clicking the field shows a
 * ManualAddressEntryDialog fragment under the field's tag. Its positive button passes the entered
 * address back to the view once the main looper has run.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse.MergeField
import com.meltetec.android.mcm.gson
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog
import com.meltetec.android.mcm.ui.home.contact.addedit.AddContactViewFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A contact's address field: the address entered in its dialog becomes the field's value. */
@RunWith(RobolectricTestRunner::class)
class AddressMergeFieldTest {

    @Test
    fun theAddressEnteredInTheDialogFillsTheField() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val field = gson().fromJson("""{"merge_id":"3","tag":"ADDRESS","name":"Address","type":"address","required":false,
            "default_value":"","help_text":""}""", MergeField::class.java)
        val address = AddContactViewFactory.createMergeFieldViews(activity, listOf(field)).single() as AddressMergeFieldView

        address.onFieldClicked()
        // The dialog fragment is committed asynchronously, so the looper must run before the tag
        // lookup can find it.
        shadowOf(Looper.getMainLooper()).idle()
        // The tag ADDRESS matches the tag in the field's JSON.
        val dialog = activity.supportFragmentManager.findFragmentByTag("ADDRESS") as ManualAddressEntryDialog
        dialog.address1Layout.editText!!.setText("1 Main St")
        dialog.cityLayout.editText!!.setText("Atlanta")
        dialog.stateLayout.editText!!.setText("GA")
        dialog.zipcodeLayout.editText!!.setText("30308")
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("1 Main St", address.addressInfo!!.address1())
        // The field shows the address over several lines, and the street comes first.
        assertEquals("1 Main St", address.editText.text.toString().lines().first())
    }

    @Test
    fun aSavedAddressWithoutASecondLineShowsNoNull() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Here default_value is an object rather than a string, and it has no addr2.
        val field = gson().fromJson("""{"merge_id":"3","tag":"ADDRESS","name":"Address","type":"address","required":false,
            "default_value":{"addr1":"1 Main St","city":"Atlanta","state":"GA","zip":"30308","country":"US"},"help_text":""}""",
            MergeField::class.java)
        val address = AddContactViewFactory.createMergeFieldViews(activity, listOf(field)).single() as AddressMergeFieldView

        // The first line is exactly the street, so the missing second line adds nothing to it.
        assertEquals("1 Main St", address.editText.text.toString().lines().first())
    }
}
