/*
 * Contact details from a scan, held as an optional email plus optional merge fields keyed by merge
 * tag, parcelled by hand. writeToParcel writes the email, a 0/1 flag for whether the map exists,
 * then the map size and each key/value pair; Creator reads them back in that same order, so both
 * must change together.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ScannedContactInfo(
  @SerializedName("email")
  val emailAddress: String?,
  @SerializedName("merge_fields")
  val mergeFields: Map<String, String>?,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(emailAddress)
      if (mergeFields == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(mergeFields.size)
        mergeFields.forEach { property ->
          writeString(property.key)
          writeString(property.value)
        }
      }
    }
  }

  companion object {
    private const val FIRST_NAME_MERGE_FIELD_KEY = "FNAME"
    private const val LAST_NAME_MERGE_FIELD_KEY = "LNAME"
    private const val PHONE_MERGE_FIELD_KEY = "PHONE"
    private const val ADDRESS_MERGE_FIELD_KEY = "ADDRESS"

    /**
     * Adds only the names and phone that are non-null, so the map is never null but may be empty;
     * createContact(fname = "Ann") gives {FNAME=Ann} and parcels as null email, 1, 1, "FNAME",
     * "Ann".
     */
    fun createContact(
      emailAddress: String? = null,
      fname: String? = null,
      lname: String? = null,
      phoneNum: String? = null,
    ): ScannedContactInfo {
      val mergeFields: MutableMap<String, String> = mutableMapOf()
      if (fname != null) {
        mergeFields[FIRST_NAME_MERGE_FIELD_KEY] = fname
      }
      if (lname != null) {
        mergeFields[LAST_NAME_MERGE_FIELD_KEY] = lname
      }
      if (phoneNum != null) mergeFields[PHONE_MERGE_FIELD_KEY] = phoneNum
      return ScannedContactInfo(emailAddress, mergeFields)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ScannedContactInfo> = Creator()
  }

  class Creator : Parcelable.Creator<ScannedContactInfo> {
    override fun createFromParcel(source: Parcel): ScannedContactInfo {
      val emailAddress = source.readString()
      val mergeFields = if (source.readInt() == 0) {
        null
      } else {
        val fieldsSize = source.readInt()
        // LinkedHashMap keeps the parcelled pair order; a null key or value in the parcel makes
        // the !! throw.
        LinkedHashMap<String, String>(fieldsSize).apply {
          repeat(fieldsSize) {
            put(source.readString()!!, source.readString()!!)
          }
        }
      }
      return ScannedContactInfo(emailAddress, mergeFields)
    }
    override fun newArray(size: Int): Array<ScannedContactInfo?> {
      return arrayOfNulls(size)
    }
  }
}
