/*
 * Reads contact data from the device's contacts provider through a ContentResolver.
 * getContactsPartialInfo scans every email row off the main thread and reports the row count on
 * the main thread before it builds the PartialDeviceContact list. The single-contact lookups each
 * run their own query filtered by contact id and read only the first row. getContactCSVString
 * starts those lookups as async children of the caller's context and joins their results into one
 * escaped CSV line. Each cursor is closed on every return path.
 */
package com.meltetec.android.mcm.data

import android.content.ContentResolver
import android.provider.ContactsContract
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Reads contact data from the device's contacts provider and converts it into contact objects.
 */
class LocalContactRepository @Inject constructor() {

    /**
     * Rows are sorted by primary display name, and there is one row per email address, so a
     * contact with two addresses yields two entries that share the same id. When the query returns
     * null or no rows, the result is an empty list and onNumContactsLoaded is never called.
     */
    suspend fun getContactsPartialInfo(
        resolver: ContentResolver,
        onNumContactsLoaded: (numberOfContacts: Int) -> Unit
    ): List<PartialDeviceContact> =  withContext(Dispatchers.Default) {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )
        // Despite the variable name, this cursor reads the email data table. Its rows are what
        // drive the partial contact list.
        val phones = resolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            projection, /*selection*/null, /*selectionArgs*/null,
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY
        )
            ?: return@withContext emptyList<PartialDeviceContact>()
        // This is the number of email rows, not of distinct contacts. It is the value handed to
        // the callback.
        val count = phones.count
        if (count == 0) {
            phones.close()
            return@withContext emptyList<PartialDeviceContact>()
        }

        val phonesPartialList = mutableListOf<PartialDeviceContact>()
        // The finally block closes the cursor even when the callback, the loop or a cancellation
        // during the switch to Main throws.
        try {
        // Report the number of contacts on the main thread
        withContext(Dispatchers.Main) {
            onNumContactsLoaded(count)
        }

        while (phones.moveToNext()) {
            // Columns are looked up by name through the projection, so their positions follow the
            // projection order.
            val idIndex = phones.getColumnIndex(projection[0])
            val id = if (!phones.isNull(idIndex)) {
                phones.getString(idIndex)
            }
            else {
                null
            }

            val nameIndex = phones.getColumnIndex(projection[1])
            val name = if (!phones.isNull(nameIndex)) {
                phones.getString(nameIndex)
            }
            else {
                null
            }

            val emailIndex = phones.getColumnIndex(projection[2])
            val email = if (!phones.isNull(emailIndex)) {
                phones.getString(emailIndex)
            }
            else {
                null
            }

            if (id != null && (name!= null || email != null)) {
                phonesPartialList.add(
                    PartialDeviceContact(
                        id = id,
                        displayName = name,
                        emailAddress = email
                    )
                )
            }
        }
        } finally {
            phones.close()
        }
        return@withContext phonesPartialList
    }

    /**
     * Selects StructuredName data rows for this contact, ordered by given name, and reads only the
     * first one. Returns Pair(null, null) when the query yields no cursor or no rows; either part
     * may also be null on its own.
     */
    fun getContactName(resolver: ContentResolver, contactId: String): Pair<String?, String?> {
        val nameData = arrayOf(
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
        )
        val cursor = resolver.query(
            ContactsContract.Data.CONTENT_URI,
            nameData,
            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
            arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contactId),
            nameData[0]
        )
        // resolver.query may return null, so both branches close the cursor when one exists.
        if ( cursor != null && cursor.count > 0) {
            cursor.moveToFirst()

            val firstNameIndex = cursor.getColumnIndex(nameData[0])
            val firstName = if (!cursor.isNull(firstNameIndex)) {
                cursor.getString(firstNameIndex)
            }
            else {
                null
            }

            val lastNameIndex = cursor.getColumnIndex(nameData[1])
            val lastName = if (!cursor.isNull(lastNameIndex)) {
                cursor.getString(lastNameIndex)
            }
            else {
                null
            }
            cursor.close()
            return Pair(firstName, lastName)
        }
        cursor?.close()

        return Pair(null, null)
    }

    /**
     * The sort order is null, so when a contact has several numbers, this code does not fix which
     * one is returned. A null NUMBER column also yields null.
     */
    fun getContactPhone(resolver: ContentResolver, contactId: String): String? {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null
        )
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(projection[0])
            val phone = if (!cursor.isNull(columnIndex)) {
                cursor.getString(columnIndex)
            }
            else {
                null
            }
            cursor.close()
            return phone
        }
        cursor?.close()
        return null
    }

    /**
     * Same pattern as getContactPhone, applied to email rows. Only the first address found is
     * returned.
     */
    fun getContactEmail(resolver: ContentResolver, contactId: String): String? {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS)
        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            projection,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null
        )
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(projection[0])
            val mail = if (!cursor.isNull(columnIndex)) {
                cursor.getString(columnIndex)
            }
            else {
                null
            }
            cursor.close()
            return mail
        }
        cursor?.close()
        return null
    }

    /**
     * Reads only the first postal row. Each component may be null on its own, but an Address is
     * still built whenever a row exists.
     */
    fun getContactAddress(resolver: ContentResolver, contactId: String): FullDeviceContact.Address? {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.StructuredPostal.STREET,
            ContactsContract.CommonDataKinds.StructuredPostal.CITY,
            ContactsContract.CommonDataKinds.StructuredPostal.REGION,
            ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
            ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY
        )
        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
            projection,
            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null
        )
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()

            val streetIndex = cursor.getColumnIndex(projection[0])
            val street = if (!cursor.isNull(streetIndex)) {
                cursor.getString(streetIndex)
            }
            else {
                null
            }

            val cityIndex = cursor.getColumnIndex(projection[1])
            val city = if (!cursor.isNull(cityIndex)) {
                cursor.getString(cityIndex)
            }
            else {
                null
            }

            val regionIndex = cursor.getColumnIndex(projection[2])
            val region = if (!cursor.isNull(regionIndex)) {
                cursor.getString(regionIndex)
            }
            else {
                null
            }

            val postCodeIndex = cursor.getColumnIndex(projection[3])
            val postCode = if (!cursor.isNull(postCodeIndex)) {
                cursor.getString(postCodeIndex)
            }
            else {
                null
            }

            val countryIndex = cursor.getColumnIndex(projection[4])
            val country = if (!cursor.isNull(countryIndex)) {
                cursor.getString(countryIndex)
            }
            else {
                null
            }

            cursor.close()
            return FullDeviceContact.Address(
                street,
                city,
                region,
                postCode,
                country
            )
        }
        cursor?.close()
        return null
    }

    suspend fun getContactCSVString(resolver: ContentResolver, contactId: String): String? =
        coroutineScope {
            val nameDeferred = async { getContactName(resolver, contactId) }
            val phoneDeferred = async { getContactPhone(resolver, contactId) ?: "" }
            val emailDeferred = async { getContactEmail(resolver, contactId) }
            // The address's toString text becomes a single field, so any commas inside it are
            // quoted by csvField.
            val addressDeferred = async { getContactAddress(
                resolver,
                contactId
            )?.toString() ?: "" }

            val firstName = nameDeferred.await().first ?: ""
            // Awaiting the same Deferred again returns the already computed pair; the query is not
            // run a second time.
            val lastName = nameDeferred.await().second ?: ""
            // Returning null here still leaves coroutineScope waiting for the remaining lookups to
            // finish before it returns.
            val email = emailDeferred.await() ?: return@coroutineScope null
            val phone = phoneDeferred.await()
            val address = addressDeferred.await()
            return@coroutineScope listOf(
                email,
                firstName,
                lastName,
                phone,
                address
            ).joinToString(separator = ",", postfix = "\n") { csvField(it) }
        }

    /**
     * A value is wrapped in double quotes when it contains a comma, a quote, CR or LF, and any
     * embedded quotes are doubled. For example, a,"b" becomes "a,""b""", while plain text passes
     * through unchanged.
     */
    private fun csvField(value: String): String =
        if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) {
            "\"" + value.replace("\"", "\"\"") + "\""
        } else {
            value
        }

}
