package com.meltetec.android.mcm.util

import android.net.Uri
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.data.PartialDeviceContact
import com.meltetec.android.mcm.flags.FlagManager

/**
 * State that needs to be shared between various screens when importing contacts from the device.
 */
class ContactImportManager(val flagManager: FlagManager) {
    // The audience and other resources the user has selected.
    var selectedContacts: List<PartialDeviceContact>? = null
    /**
     * Clearing a selection or choosing a new audience does not touch the tags.
     */
    var selectedTags: List<Tag>? = null
    var selectedAudience: Audience? = null
        set(value) {
            // Compares ids, not the objects, so setting an audience with the same id keeps the
            // chosen interest categories. Setting null clears them.
            if (field?.id != value?.id) {
                // if a new audience is selected, the old interest categories are no longer valid
                availableInterestCategories = null
                selectedInterestCategories = null
            }
            field = value
        }
    var availableInterestCategories: List<InterestCategory>? = null
    var selectedInterestCategories: Map<String, Boolean>? = null
    var selectedFile: Uri? = null

    /**
     * A null selection counts as zero contacts.
     */
    val numSelectedContacts: Int
        get() = selectedContacts?.size ?: 0

    fun clearImportInProgress() {
        selectedContacts = null
        selectedTags = null
        // Going through the setter also resets the categories, which the next two lines repeat.
        selectedAudience = null
        availableInterestCategories = null
        selectedInterestCategories = null
        selectedFile = null
    }

    companion object
}
