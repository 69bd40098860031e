/*
 * Shows a homepage section's localized title as a bottom-sheet cell inside a lazy list item.
 */
package com.meltetec.android.mcm.homepage.customizehomescreen.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.data.store.homepage.HomeScreenSection
import com.meltetec.android.mcm.homepage.customizehomescreen.data.toHomeScreenSectionOfLocalModule

@Composable
fun LazyItemScope.SectionTitleCell(
    item: HomeScreenSection
) {
    // The stored section is first mapped to the local enum, since only that enum holds the title
    // string resource.
    BottomSheetCell(title = stringResource(item.toHomeScreenSectionOfLocalModule().sectionTitle))
}
