package com.meltetec.android.mcm.ui.home.master.explore

import com.meltetec.android.mcm.api.value.ExploreListItem
import com.meltetec.android.mcm.api.value.SuggestedAction
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.api.value.SuggestedContentHeader
import com.meltetec.android.mcm.api.value.SuggestedContentSection
import com.meltetec.android.mcm.flags.FlagManager

/**
 * Holds the merged results of both explore endpoints. The flat list below is built only from the
 * sections; suggestedActions are not part of it.
 */
data class ExploreUiItem(
    val suggestedActions: List<SuggestedAction>,
    val suggestedContentSections: List<SuggestedContentSection>,
    val flagManager: FlagManager
) {

    /**
     * Combine Headers and Suggestions into a single, ordered list
     */
    fun suggestedContentAndHeadersAsFlatList(): List<ExploreListItem> {

        val unifiedList = mutableListOf<ExploreListItem>()

        // Add all of the headers and the suggestions after each header
        suggestedContentSections
            .filter {
                // A section of unknown type is dropped whole, header included.
                it.section.type.isKnownType()
            } // Filter the sections
            .forEach { section ->
            unifiedList.add(SuggestedContentHeader(section.section.title))
            // Content with a null presentation is dropped as well, because null == true is false.
            // A known section whose items all fail still keeps its header.
            unifiedList.addAll(section.items
                .filter { content: SuggestedContent ->
                    content.type.isKnownType() &&  content.presentation?.isKnownType() == true
                }) // Filter the suggested content
        }

        return unifiedList
    }
}
