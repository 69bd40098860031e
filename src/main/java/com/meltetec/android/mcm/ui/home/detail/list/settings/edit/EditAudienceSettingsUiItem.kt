/*
 * Holds one audience's settings for the edit screen and pairs the values loaded from the server
 * (the original fields) with current values that the UI writes back. The snapshot fields are read
 * once at construction. The current fields start equal to them and change only through the restore
 * and update methods. Comparing original and current values tells the screen whether the
 * notification emails or the address changed.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit

import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.ui.address.ListSettingsAddressInfo
import com.meltetec.android.mcm.util.AddressUtils
import java.io.Serializable

/**
 * As a data class, its equals and hashCode look only at audience, so two items holding the same
 * audience but different edits compare equal.
 */
data class EditAudienceSettingsUiItem(val audience: Audience) : Serializable {

    /**
     * Snapshot values are copied from audience at construction; later edits to the current fields
     * change neither them nor audience.
     */
    val originalName: String? = audience.name
    val originalPermissionReminder: String? = audience.permissionReminder
    val originalFromName: String? = audience.campaignDefaults.fromName
    val originalFromEmailAddress: String? = audience.campaignDefaults.fromEmail
    val originalCompanyName : String ? = audience.contact.company()
    val originalNotifyOnSubscribe = audience.notifyOnSubscribe
    val originalNotifyOnUnsubscribe = audience.notifyOnUnsubscribe

    /**
     * This is the fixed baseline for hasAddressChanged; addressInfo starts as this same object, so
     * every comparison is equal until an update.
     */
    val originalAddressInfo =  AddressInfo.builder()
            .address1(audience.contact.address1())
            .address2(audience.contact.address2())
            .city(audience.contact.city())
            .state(audience.contact.state())
            .zip(audience.contact.zip())
            .country(audience.contact.country())
            .build()

    /**
     * These cannot be edited here; updateList carries them unchanged into the request.
     */
    val subject: String? = audience.campaignDefaults.subject
    val language: String? = audience.campaignDefaults.language
    val emailTypeOption: Boolean = audience.emailTypeOption

    /**
     * Current values can be read anywhere but are set only by the methods below.
     */
    var name: String? = originalName
        private set
    var permissionReminder: String? = originalPermissionReminder
        private set
    var fromName: String? = originalFromName
        private set
    var fromEmailAddress: String? = originalFromEmailAddress
        private set
    var companyName : String ? = originalCompanyName
        private set
    var addressInfo : AddressInfo = originalAddressInfo
        private set

    var notifyOnSubscribe: String? = originalNotifyOnSubscribe
        private set

    var notifyOnUnsubscribe: String? = originalNotifyOnUnsubscribe
        private set

    /**
     * Null parts become empty strings before formatting; country is not passed, so only five parts
     * shape the text.
     */
    fun oneLineAddress(): String = AddressUtils.oneLineAddress(
            addressInfo.address1() ?: "",
            addressInfo.address2() ?: "",
            addressInfo.city() ?: "",
            addressInfo.state() ?: "",
            addressInfo.zip() ?: "")

    /**
     * Overwrites all six text fields in one call; address and company name are left as they are.
     */
    fun restoreDataFromUi(listName: String?, permissionReminder: String, fromName: String, fromEmailAddress: String,
                          notifyOnSubscribe: String, notifyOnUnsubscribe: String) {
        this.name = listName
        this.permissionReminder = permissionReminder
        this.fromName = fromName
        this.fromEmailAddress = fromEmailAddress
        this.notifyOnSubscribe = notifyOnSubscribe
        this.notifyOnUnsubscribe = notifyOnUnsubscribe
    }

    /**
     * Company name comes from the organization field, which is why hasAddressChanged compares it
     * together with the address.
     */
    fun updateAddressFromUi(listSettingsAddressInfo: ListSettingsAddressInfo) {
      addressInfo = listSettingsAddressInfo.addressInfo()
      companyName = listSettingsAddressInfo.organization()
    }

    /**
     * Returns true when the new value differs from the loaded one: original null and "new@x" gives
     * true, and setting the original value back gives false.
     */
    fun updateNewSubscribesNotificationsFromUi(email: String): Boolean {
        notifyOnSubscribe = email
        return originalNotifyOnSubscribe != notifyOnSubscribe
    }

    fun updateUnsubscribesNotificationsFromUi(email: String): Boolean {
        notifyOnUnsubscribe = email
        return originalNotifyOnUnsubscribe != notifyOnUnsubscribe
    }

    /**
     * Compares field by field rather than with AddressInfo equality, including country and company
     * name; it is true if any one of them differs.
     */
    fun hasAddressChanged(): Boolean = originalAddressInfo.address1() != addressInfo.address1()
            || originalAddressInfo.address2() != addressInfo.address2()
            || originalAddressInfo.city() != addressInfo.city()
            || originalAddressInfo.state() != addressInfo.state()
            || originalAddressInfo.zip() != addressInfo.zip()
            || originalAddressInfo.country() != addressInfo.country()
            || originalCompanyName != companyName
}
