package com.meltetec.android.mcm.paging.adapter

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlin.Pair

/**
 * Wraps data served in [MCPagedListAdapter] that supports single selection of items,
 * holding the selected item and its location in data set
 * @see [OldSingleSelectionPagedListAdapter] for usage reference
 */
@Deprecated(message = "Use SelectableItemsHandler instead")
class OldSelectableItemAdapterState<T: Serializable>() : Parcelable {

    /**
     * Holds the selected item with its position in the data set. It is null until setItem is first
     * called.
     */
    private var selectedItem: Pair<T, Int>? = null

    constructor(parcel: Parcel) : this() {
        // kotlin.Pair is Serializable, so the item and location are written as one object.
        selectedItem = parcel.readSerializable() as Pair<T, Int>?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(selectedItem)
    }

    override fun describeContents(): Int = 0

    fun getItem() = selectedItem?.first

    /**
     * Sets a new item that has been selected
     * @param item: concret object of type [T]
     * @param location: position of item in data set
     */
    fun setItem(item: T, location: Int) {
        // Replaces any earlier selection, so at most one item is held.
        selectedItem = Pair(item, location)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OldSelectableItemAdapterState<Serializable>> {
            override fun createFromParcel(parcel: Parcel): OldSelectableItemAdapterState<Serializable> {
                return OldSelectableItemAdapterState(parcel)
            }

            override fun newArray(size: Int): Array<OldSelectableItemAdapterState<Serializable>?> {
                return arrayOfNulls(size)
            }
        }
    }


}
