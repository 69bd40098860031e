package com.meltetec.android.mcm.paging.adapter

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Wraps data served in [MultipleSelectionPagedListAdapter] that supports selection of items
 * @see [MultipleSelectionPagedListAdapter] for usage reference
 */
class MultipleSelectableItemsAdapterState<T: Serializable>() : Parcelable {

    /**
     * A set, so selecting the same item twice keeps one entry, and membership depends on T's
     * equals and hashCode.
     */
    private var selectedItems: HashSet<T> = HashSet()

    constructor(parcel: Parcel) : this() {
        // Must mirror writeToParcel, which stores the whole set as one Serializable. Every element
        // must therefore serialize.
        selectedItems = parcel.readSerializable() as HashSet<T>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(selectedItems)
    }

    override fun describeContents(): Int = 0

    /**
     * Returns all selected items
     */
    fun getSelectedItems(): List<T> {
        // Returns a copy in hash iteration order, not the order items were selected.
        return selectedItems.toList()
    }

    /**
     * Adds an item to the collection of selected items
     * @param item: concret object of type [T]
     */
    fun addItem(item: T) {
        selectedItems.add(item)
    }

    /**
     * Removes an item from collection of selected items
     * @param item: concret object of type [T]
     */
    fun removeItem(item: T) {
        selectedItems.remove(item)
    }

    fun isPresent(item: T): Boolean = selectedItems.contains(item)

    /**
     * Clears every item selected
     */
    fun clearItems() {
        selectedItems.clear()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultipleSelectableItemsAdapterState<Serializable>> {
            override fun createFromParcel(parcel: Parcel): MultipleSelectableItemsAdapterState<Serializable> {
                return MultipleSelectableItemsAdapterState(parcel)
            }

            override fun newArray(size: Int): Array<MultipleSelectableItemsAdapterState<Serializable>?> {
                return arrayOfNulls(size)
            }
        }
    }


}
