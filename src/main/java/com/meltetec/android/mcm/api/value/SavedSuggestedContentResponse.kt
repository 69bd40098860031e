/*
 * Paged response of saved suggested content that also moves through Android Parcels, writing and
 * reading its fields by hand in one fixed order: the list size, each item, then the total. The
 * writer in writeToParcel and the reader in Creator must keep that order in step, or every field
 * after the mismatch is read wrongly.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

class SavedSuggestedContentResponse(
  @SerializedName("saved_content")
  val savedSuggestedContent: List<SuggestedContent>,
  @SerializedName("total_items")
  val totalItems: Int,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      dest.writeInt(savedSuggestedContent.size)
      savedSuggestedContent.forEach { content ->
        content.writeToParcel(dest, flags)
      }
      writeInt(totalItems)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SavedSuggestedContentResponse> = Creator()
  }

  class Creator : Parcelable.Creator<SavedSuggestedContentResponse> {
    override fun createFromParcel(source: Parcel): SavedSuggestedContentResponse {
      val length = source.readInt()
      // Reads exactly length items with the SuggestedContent creator, so a size of 0 gives an
      // empty list.
      val list = ArrayList(List(length) { _ ->
        parcelableCreator<SuggestedContent>().createFromParcel(source)
      })
      val totalItems = source.readInt()
      return SavedSuggestedContentResponse(list, totalItems)
    }
    override fun newArray(size: Int): Array<SavedSuggestedContentResponse?> {
      return arrayOfNulls(size)
    }
  }
}
