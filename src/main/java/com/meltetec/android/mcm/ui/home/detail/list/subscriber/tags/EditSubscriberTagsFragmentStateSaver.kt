/*
 * Writes the @State fields of EditSubscriberTagsFragment into a Bundle and reads them back, each
 * under a key equal to its field name, through one shared InjectionHelper. Lists are stored as
 * parcelable lists, and sets and enums as serializables.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.Tag

import java.util.HashMap
import java.util.HashSet

class `EditSubscriberTagsFragment$$StateSaver`<T : EditSubscriberTagsFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper(
            "com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.EditSubscriberTagsFragment\$\$StateSaver",
            BUNDLERS
        )
    }

    override fun save(target: T, state: Bundle?) {
        HELPER.putParcelableArrayList(state, "activeTags", target.activeTags)
        HELPER.putSerializable(state, "deselectedActiveTags", target.deselectedActiveTags)
        HELPER.putSerializable(state, "mode", target.mode)
        HELPER.putParcelableArrayList(state, "newlyAddedTags", target.newlyAddedTags)
        HELPER.putParcelableArrayList(state, "recentTags", target.recentTags)
        HELPER.putSerializable(state, "selectedNewlyAddedTags", target.selectedNewlyAddedTags)
        HELPER.putSerializable(state, "selectedRecentTags", target.selectedRecentTags)
        HELPER.putBoolean(state, "shouldShowSearchMode", target.shouldShowSearchMode)
        HELPER.putSerializable(state, "sortOption", target.sortOption)
    }

    /**
     * Every key must be present: a missing list fails its !! check, and a missing or mistyped set
     * or enum fails its cast. The set casts don't check the element type.
     */
    override fun restore(target: T, state: Bundle?) {
        target.activeTags = HELPER.getParcelableArrayList(state, "activeTags")!!
        target.deselectedActiveTags = HELPER.getSerializable(state, "deselectedActiveTags") as HashSet<Tag>
        target.mode = HELPER.getSerializable(state, "mode") as SubscriberTagsListMode
        target.newlyAddedTags = HELPER.getParcelableArrayList(state, "newlyAddedTags")!!
        target.recentTags = HELPER.getParcelableArrayList(state, "recentTags")!!
        target.selectedNewlyAddedTags = HELPER.getSerializable(state, "selectedNewlyAddedTags") as HashSet<Tag>
        target.selectedRecentTags = HELPER.getSerializable(state, "selectedRecentTags") as HashSet<Tag>
        target.shouldShowSearchMode = HELPER.getBoolean(state, "shouldShowSearchMode")
        target.sortOption = HELPER.getSerializable(state, "sortOption") as TagsSortOption
    }
}
