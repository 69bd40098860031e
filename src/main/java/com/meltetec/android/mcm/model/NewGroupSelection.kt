/*
 * Holds selected interests in sets keyed by each interest's categoryId, with add, remove and
 * membership checks plus id lookups across or within categories. Parceling writes the whole map as
 * one Serializable, and the parcel constructor reads it back and copies it into the new map, so
 * writeToParcel and that constructor must stay in step.
 */
package com.meltetec.android.mcm.model

import android.os.Parcel
import android.os.Parcelable

import com.meltetec.android.mcm.api.value.Interest

import java.util.HashMap
import java.util.HashSet

/**
 * Client-side selection state of group interests, keyed by category id.
 */
class NewGroupSelection(): Parcelable {

    val selectedCategories: HashMap<String, HashSet<Interest>> = HashMap()

    constructor(parcel: Parcel) : this() {
        val selectedCategories = parcel.readSerializable() as HashMap<String, HashSet<Interest>>

        this.selectedCategories.putAll(selectedCategories)
    }

    operator fun contains(interest: Interest): Boolean = selectedCategories[interest.categoryId]?.contains(interest) ?: false

    fun add(interest: Interest) {
        // Creates the category's set on first use, so the non-null assertion below holds.
        if (!selectedCategories.containsKey(interest.categoryId)) {
            selectedCategories[interest.categoryId] = hashSetOf()
        }

        selectedCategories[interest.categoryId]!!.add(interest)
    }

    /**
     * Removing the last interest leaves an empty set under its category, so categoryIds still
     * lists it; isEmpty looks at the sets, so such a selection still counts as empty.
     */
    fun remove(interest: Interest) {
        selectedCategories[interest.categoryId]?.remove(interest)
    }

    /**
     * Returns the map's live key view, not a copy.
     */
    fun categoryIds(): Set<String> {
        return selectedCategories.keys
    }

    fun interestIds(): Set<String> {
        val interestSet = mutableSetOf<String>()

        for (it in selectedCategories.values) {
            interestSet.addAll(it.map { it.id })
        }

        return interestSet
    }

    fun interestIdsForCategory(category: String): Set<String> {
        return selectedCategories[category]?.map { it.id }?.toSet() ?: setOf()
    }

    fun isEmpty() : Boolean {
        for (categories in selectedCategories.values) {
            if (!categories.isEmpty()) {
                return false
            }
        }

        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(selectedCategories)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NewGroupSelection> {
        override fun createFromParcel(source: Parcel): NewGroupSelection {
            return NewGroupSelection(source)
        }

        override fun newArray(size: Int): Array<NewGroupSelection?> {
            return arrayOfNulls(size)
        }
    }

}
