/*
 * Compose UI for a campaign report's opens screen. It shows two paged tabs: one lists the members
 * who opened, the other groups opens by country and region. Main builds both tabs and hands them
 * to GenericPagingScreenWithTabs, with an exclude-MPP toggle above the items. It then sends each
 * item to OpensCell or LocationsCell according to its OpenTabItem subtype. The excludeMppOpens
 * flag picks which opens string every cell shows. The toggle only reports through
 * onExcludeMppToggled, so the caller must pass the new value back in.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.api.value.GroupedOpenLocation
import com.meltetec.android.mcm.api.value.OpenMember
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.mcm.ui.home.detail.campaign.report.AudienceMemberCellShort
import com.meltetec.android.uicomponents.compose.genericscreen.GenericPagingScreenTab
import com.meltetec.android.uicomponents.compose.genericscreen.GenericPagingScreenWithTabs
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.GenericErrorState
import com.meltetec.android.uicomponents.compose.widget.OneLineDataCellTheme
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.applempp.ExcludeMppOpensSlat

/**
 * The default scroll state is remembered at the call site, so it survives recomposition unless the
 * caller supplies its own.
 */
@Composable
fun Main(
    outreachTitle: String,
    opens: LazyPagingItems<OpenTabItem>,
    locations: LazyPagingItems<OpenTabItem>,
    sortDir: ReportOpensState.SortDir,
    excludeMppOpens: Boolean,
    onBackPress: () -> Unit,
    onCellClick: (OpenMember) -> Unit,
    onSortClick: () -> Unit,
    onExcludeMppToggled: (Boolean) -> Unit,
    state: ScrollState = rememberScrollState()
) {
    // The tab list is rebuilt on every recomposition. Only the first tab gets a sort option and
    // onSortClicked, so the location tab has no sort control. The sort label comes from the string
    // resource held in sortDir.displayName. Each tab's error and empty states refresh only that
    // tab's own paging source.
    val tabs = listOf(
        GenericPagingScreenTab<OpenTabItem>(
            tabName = stringResource(R.string.total_opens),
            items = opens,
            errorContent = { GenericErrorState { opens.refresh() } },
            emptyContent = { EmptyState { opens.refresh() } },
            currentSortOption = stringResource(sortDir.displayName),
            onSortClicked = onSortClick
        ),
        GenericPagingScreenTab<OpenTabItem>(
            tabName = stringResource(R.string.by_location),
            items = locations,
            errorContent = { GenericErrorState { locations.refresh() } },
            emptyContent = { EmptyState { locations.refresh() } }
        )
    )

    // The key extractor is wrapped in remember so that the same function reference is passed on
    // each recomposition. OpenTabItem::key supplies the stable item keys for the paged list.
    GenericPagingScreenWithTabs(
        title = stringResource(McmR.string.opens),
        subtitle = outreachTitle,
        tabs = tabs,
        onBackPress = onBackPress,
        preItemContent = {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Surface gives the toggle slat its own background. Its checked state mirrors
                // excludeMppOpens and does not hold state of its own.
                Surface(modifier = Modifier) {
                    ExcludeMppOpensSlat(
                        selected = excludeMppOpens,
                        onCheckedChange = onExcludeMppToggled
                    )
                }
            }
        },
        key = remember { OpenTabItem::key },
        state = state,
    ) {
        // This when is exhaustive over the two subtypes. Only Open cells are clickable, and
        // clicking one passes the member on to onCellClick.
        when (val current = it) {
            is OpenTabItem.Open -> OpensCell(
                openMember = current.openMember,
                excludeMppOpens = excludeMppOpens,
                onCellClick = { onCellClick(current.openMember) }
            )
            is OpenTabItem.Location -> LocationsCell(current.openLocation, excludeMppOpens)
        }
    }
}

/**
 * Renders one country group: a heading, then a surface with a data row for each region, then an
 * 8dp gap before the next group.
 */
@Composable
fun LocationsCell(location: GroupedOpenLocation, excludeMppOpens: Boolean) {
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading count always comes from location.opens. For example, a countryName() of
        // "Chile" with opens of 12 renders "Chile (12)".
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            style = ExtendedTheme.typography.heading3Primary,
            text = "%s (%d)".format(location.countryName(), location.opens)
        )
        Surface(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
            ) {
                // Rows follow the order of the regions list. An empty list leaves the surface with
                // no rows under the heading.
                location.regions.forEach {
                    // Each region's count string switches between the proxy-excluded and the plain
                    // opens string, following the toggle.
                    OneLineTextDataCell(
                        title = it.regionName,
                        data = if (excludeMppOpens) it.proxyExcludedOpensString() else it.opensString(),
                        theme = OneLineDataCellTheme.PAGED_LIST
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * A thin wrapper that maps an OpenMember onto the shared short audience cell. Its secondary text
 * follows the same toggle rule as the region rows.
 */
@Composable
fun OpensCell(openMember: OpenMember, excludeMppOpens: Boolean, onCellClick: () -> Unit) {
    AudienceMemberCellShort(
        email = openMember.emailAddress,
        secondaryText = if (excludeMppOpens) openMember.proxyExcludedOpensString() else openMember.opensString(),
        isVip = openMember.vip,
        onClick = onCellClick
    )
}

/**
 * The default no-op means the refresh button does nothing unless a callback is passed. Main always
 * passes one that refreshes the matching tab.
 */
@Composable
fun EmptyState(onRefreshClick: () -> Unit = {}) {
    ErrorStateView(
        headerText = stringResource(R.string.report_opens_empty_title),
        detailText = stringResource(R.string.report_opens_empty_subtitle),
        iconRes = McmR.drawable.illo_empty_state_general,
        buttonText = stringResource(McmR.string.refresh),
        onClickButton = onRefreshClick
    )
}
