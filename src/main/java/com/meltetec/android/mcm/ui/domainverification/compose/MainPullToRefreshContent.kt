/*
 * Chooses the domain-verification screen body from a possibly null state. It shows an empty
 * full-size box while there is no state, the custom-domain screen alone when there are no public
 * domains, and otherwise a two-tab row holding the custom and public screens. Each screen gets a
 * new DomainVerificationState built from one list only, plus the shared analytics and event
 * handler. Tab taps are logged as analytics events chosen by tab index.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.ui.domainverification.DomainVerificationState
import com.meltetec.android.mcm.ui.domainverification.R
import com.meltetec.android.uicomponents.compose.widget.TabRowComponent

import unnamed.DomainVerificationEvent

/**
 * Holds the state, analytics and event callback for its lifetime; invoke must be called inside a
 * BoxScope to draw.
 */
class MainPullToRefreshContent(
    private val state: DomainVerificationState?,
    private val mcmAnalytics: McmAnalytics,
    private val eventHandler: (DomainVerificationEvent) -> Unit
) {
    /**
     * Main pull to refresh content composable
     * responsible for the parsing the state and returning the right UI
     */
    @Composable
    operator fun BoxScope.invoke() {
        // A null state draws only a blank box that fills the parent, so the layout keeps its size
        // until data arrives.
        if (state == null) {
            Box(modifier = Modifier.fillMaxSize())
        } else {
            when {
                /**
                 * If public domains are empty then display only custom domains
                 */
                state.publicDomains.isEmpty() -> {
                    // Only the custom list is passed on, so the public list, empty in this branch,
                    // never reaches this screen.
                    CustomDomainsScreen(
                        DomainVerificationState(state.customDomains),
                        mcmAnalytics,
                        eventHandler
                    )
                }

                /**
                 * if public domains are not empty then display both custom and public domain tabs
                 */
                else -> {
                    // tab bar title list
                    val titleList = listOf<String>(
                        stringResource(id = R.string.custom_domains),
                        stringResource(id = R.string.public_domains)
                    )

                    // tab bar content item list
                    val contentList = listOf<@Composable () -> Unit>(
                        {
                            // Tab 0 content; its place in this list must match the first title so
                            // tab and label line up.
                            CustomDomainsScreen(
                                DomainVerificationState(state.customDomains),
                                mcmAnalytics,
                                eventHandler
                            )
                        },
                        {
                            // Tab 1 content, matching the public domains title.
                            PublicDomainsScreen(
                                DomainVerificationState(state.publicDomains),
                                mcmAnalytics,
                                eventHandler
                            )
                        }
                    )

                    // tab click event
                    val tabClicked: (Int) -> Unit = remember(mcmAnalytics) {
                        { index: Int ->
                            val event = when (index) {
                                // Indexes follow titleList order: 0 is custom, 1 is public.
                                0 -> McmEcsEvent.DomainsCustomTapped
                                1 -> McmEcsEvent.DomainsPublicTapped
                                else -> null
                            }
                            // Any other index gives null and nothing is logged. Keying remember on
                            // mcmAnalytics keeps one lambda across recompositions until the
                            // analytics object changes.
                            event?.let { mcmAnalytics.logDynamicEvent(it) }
                        }
                    }

                    // Titles and contents are paired by position, two of each here.
                    TabRowComponent(
                        titles = titleList,
                        contentItems = contentList,
                        tabClickedAction = tabClicked
                    )
                }
            }
        }
    }
}
