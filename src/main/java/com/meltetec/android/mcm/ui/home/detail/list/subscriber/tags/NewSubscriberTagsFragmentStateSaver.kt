/*
 * Writes seven state fields of NewSubscriberTagsFragment into a Bundle and reads them back through
 * an InjectionHelper, keyed by field name. Lists go in as parcelable array lists, while sets and
 * enums go in as serializables. currentTagCells, listId and analyticsSource are not written, so
 * the fragment rebuilds or rebinds them.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.Tag
import java.util.HashMap

open class `NewSubscriberTagsFragment$$StateSaver`<T : NewSubscriberTagsFragment> : Injector.Object<T>() {
    companion object {
        /**
         * No custom bundlers are registered; the empty map is passed to the helper.
         */
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER: InjectionHelper = InjectionHelper("com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.NewSubscriberTagsFragment\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, b: Bundle?) {
        // Keys must match those written in save, and each value is cast back to the field's
        // declared type.
        target.currentTags = HELPER.getParcelableArrayList<com.meltetec.android.mcm.api.value.Tag>(b, "currentTags") as ArrayList<com.meltetec.android.mcm.api.value.Tag>
        target.deselectedTags = HELPER.getSerializable(b, "deselectedTags") as HashSet<Tag>
        target.mode = HELPER.getSerializable(b, "mode") as com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
        target.newlyAddedTags = HELPER.getParcelableArrayList<com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagCell>(b, "newlyAddedTags") as ArrayList<com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagCell>
        target.recentTagCells = HELPER.getParcelableArrayList<com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagCell>(b, "recentTagCells") as ArrayList<com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagCell>
        target.selectedRecentTags = HELPER.getSerializable(b, "selectedRecentTags") as HashSet<Tag>
        target.sortOption = HELPER.getSerializable(b, "sortOption") as TagsSortOption
    }

    /**
     * Writes the same fields under the same keys that restore reads.
     */
    override fun save(target: T, b: Bundle?) {
        HELPER.putParcelableArrayList(b, "currentTags", target.currentTags)
        HELPER.putSerializable(b, "deselectedTags", target.deselectedTags)
        HELPER.putSerializable(b, "mode", target.mode)
        HELPER.putParcelableArrayList(b, "newlyAddedTags", target.newlyAddedTags)
        HELPER.putParcelableArrayList(b, "recentTagCells", target.recentTagCells)
        HELPER.putSerializable(b, "selectedRecentTags", target.selectedRecentTags)
        HELPER.putSerializable(b, "sortOption", target.sortOption)
    }
}
