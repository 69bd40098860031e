/*
 * Renders the email domain screen with Jetpack Compose. Main lays out a toolbar, a header, a
 * verify-domain button and a pull-to-refresh area; inside that area, CustomDomainsScreen sorts the
 * state's domains into status sections and hands them to GroupDomainsByStatus. Each list row is a
 * GroupDomainItem that keeps its own saveable flags, one for an options bottom sheet and one for a
 * removal confirmation dialog, and the dialog flag is raised from inside the sheet. User actions
 * never change the domain list directly: they become DomainVerificationEvent values passed to the
 * caller's eventHandler, and some are also logged through McmAnalytics.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.ui.domainverification.DomainVerificationState
import com.meltetec.android.mcm.ui.domainverification.R
import com.meltetec.android.uicomponents.compose.dialog.DestructiveConfirmationDialog
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.widget.BasicHeader
import com.meltetec.android.uicomponents.compose.widget.CollapsingTitleToolbar
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.MCBadge
import com.meltetec.android.uicomponents.compose.widget.PullToRefreshContent
import com.meltetec.android.uicomponents.compose.widget.SimpleModalBottomSheet
import unnamed.DomainVerificationEvent

/**
 *  Composable lambdas used as button and icon content in the domain verification UI
 */

internal val lambda_1: @Composable RowScope.() -> Unit =
    @Composable
    {
        // Row content for a text button. One string resource serves as both the icon's content
        // description and the visible label, and the RowScope receiver lets it sit in a button's
        // row.
        Icon(Icons.Filled.Add, stringResource(id = R.string.add_verify_domain))
        Text(
            text = stringResource(R.string.add_verify_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary
        )
    }

internal val lambda_2: @Composable () -> Unit =
    @Composable
    {
        // Overflow icon whose content description comes from a string resource, so screen readers
        // announce the domain actions it opens.
        Icon(
            Icons.Default.MoreVert,
            stringResource(R.string.domain_actions)
        )
    }

internal val lambda_3: @Composable () -> Unit =
    @Composable
    {
        Icon(
            Icons.Default.MoreVert,
            stringResource(R.string.domain_actions)
        )
    }

internal val lambda_4: @Composable RowScope.() -> Unit =
    @Composable
    {
        // The action labels from here to the last lambda all use 4dp padding and bodyLarge. Labels
        // that remove a domain use the error colour; the others use primary.
        Text(
            text = stringResource(R.string.disable_authentication),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_5: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_6: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.domain_restart_authentication),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_7: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_8: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.domain_start_authentication),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_9: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_10: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.domain_options_enter_verification_code),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_11: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.domain_resent_email),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_12: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_13: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

/*
    Domain verification main composable and various helper composables used by it.
 */

@Composable
fun Main(
    state: DomainVerificationState,
    isRefreshing: Boolean,
    onUpPress: () -> Unit,
    eventHandler: (DomainVerificationEvent) -> Unit,
    mcmAnalytics: McmAnalytics
) {
    // The padding that Scaffold supplies is applied before the background, so the header and list
    // start below the top bar. The surface colour fills only the area inside that padding.
    Scaffold(
        topBar = { TopBar(scrollState = rememberScrollState(), onUpPress = onUpPress) }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            BasicHeader(
                header = stringResource(id = R.string.email_domains),
                subtitle = stringResource(id = R.string.email_domains_description)
            )
            // The button only sends VerifyDomainEmail. Whatever flow follows is decided by the
            // event handler, not here.
            TextButton(
                modifier = Modifier.padding(4.dp),
                onClick = { eventHandler(DomainVerificationEvent.VerifyDomainEmail) },
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The content description is null because the label beside the icon already
                    // names the action, so the icon is treated as decorative.
                    Icon(
                        painterResource(id = com.meltetec.android.mcm.R.drawable.ic_plus),
                        contentDescription = null,
                        tint = ExtendedTheme.colors.secondaryActionText,
                    )
                    // Puts a fixed 4dp gap between the plus icon and its label.
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        stringResource(id = R.string.verify_domain_email),
                        style = MaterialTheme.typography.bodyMedium,
                        color = ExtendedTheme.colors.secondaryActionText
                    )
                }
            }
            HorizontalDivider(modifier = Modifier.padding(top = 4.dp))
            // The gesture is reported only as a Refresh event. isRefreshing is passed through
            // unchanged and nothing in this code clears it, so the caller owns the indicator's
            // lifetime.
            PullToRefreshContent(
                isRefreshing = isRefreshing,
                onRefresh = { eventHandler(DomainVerificationEvent.Refresh) },
                content = {
                    CustomDomainsScreen(
                        state = state,
                        mcmAnalytics = mcmAnalytics,
                        eventHandler = eventHandler
                    )
                }
            )
        }
    }
}

/**
 * Wrapper that titles the collapsing toolbar and passes the given scroll state on to
 * CollapsingTitleToolbar. Callers that want the toolbar tied to their content must pass the state
 * used by that content, as ErrorState does.
 */
@Composable
fun TopBar(
    scrollState: ScrollState,
    onUpPress: () -> Unit
) {
    CollapsingTitleToolbar(
        title = stringResource(id = R.string.email_domains),
        scrollState = scrollState,
        onUpPress = onUpPress
    )
}

/**
 * Confirmation step for removing one domain. Both flags are MutableState owned by the calling
 * GroupDomainItem, so writes here change that row's UI. Confirming clears the dialog flag and the
 * sheet flag, then sends RemoveDomain and logs the tap. Dismissing clears only the dialog flag and
 * logs the dismissal, which leaves the sheet open so the user can choose again.
 */
@Composable
fun DisplayDestructiveDialog(
    showReallyRemoveModal: MutableState<Boolean>,
    isBottomSheetVisible: MutableState<Boolean>,
    mcmAnalytics: McmAnalytics,
    eventHandler: (DomainVerificationEvent) -> Unit,
    domain: Domain
) {
    DestructiveConfirmationDialog(
        title = stringResource(R.string.domain_remove_hang_on),
        body = stringResource(R.string.domain_remove_warning),
        confirmationText = stringResource(R.string.domain_remove_confirm),
        dismissText = stringResource(R.string.domain_remove_cancel),
        onConfirmation = {
            showReallyRemoveModal.value = false
            isBottomSheetVisible.value = false
            eventHandler(DomainVerificationEvent.RemoveDomain(domain))
            mcmAnalytics.logDynamicEvent(McmEcsEvent.DomainsDeleteDomainTapped)
        },
        onDismiss = {
            showReallyRemoveModal.value = false
            mcmAnalytics.logDynamicEvent(McmEcsEvent.DomainsDeleteDismissTapped)
        }
    )
}

@Composable
fun ErrorState(
    refreshRequest: () -> Unit,
    onBackPress: () -> Unit
) {
    // One scroll state is shared by the toolbar and the scrolling box, so the toolbar receives the
    // error content's real scroll position.
    val scrollState = rememberScrollState()
    // The box fills the screen and centres the error view. When the view is taller than the
    // screen, for example in landscape, verticalScroll lets it scroll instead of being clipped.
    Scaffold(
        topBar = {
            TopBar(scrollState = scrollState, onBackPress)
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState),
            contentAlignment = Alignment.Center
        ) {
            // The retry button calls refreshRequest directly. No event is sent and nothing is
            // logged from this screen.
            ErrorStateView(
                iconRes = com.meltetec.android.mcm.R.drawable.illo_error_state_general,
                headerText = stringResource(id = com.meltetec.android.mcm.R.string.generic_error_message_title),
                detailText = stringResource(id = com.meltetec.android.mcm.R.string.generic_error_message),
                buttonText = stringResource(id = com.meltetec.android.mcm.R.string.refresh),
                onClickButton = refreshRequest
            )
        }
    }
}

/**
 * Option sheet for a domain whose verification is pending, offering three actions: enter code,
 * resend email and remove. Each button only invokes its callback, so closing the sheet and logging
 * are left to whoever supplies the callbacks.
 */
@Composable
fun VerificationInProgressBottomSheet(
    onRemoveDomainClicked: () -> Unit,
    onResendEmailClicked: () -> Unit,
    onEnterVerificationCodeClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The explanatory text gets its own 16dp padding, while the buttons below rely on
        // TextButton's built-in padding.
        Text(
            text = stringResource(R.string.domain_verification_in_progress),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(
            onClick = onEnterVerificationCodeClicked
        ) {
            Text(
                stringResource(R.string.domain_verification_enter_verification_code),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.secondaryActionText
            )
        }
        TextButton(
            onClick = onResendEmailClicked
        ) {
            Text(
                stringResource(R.string.domain_verification_resend_email),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.secondaryActionText
            )
        }
        TextButton(
            onClick = onRemoveDomainClicked
        ) {
            Text(
                stringResource(R.string.domain_remove),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.errorText
            )
        }
        // A Spacer has no size of its own. With 16dp padding on every side it becomes a 32dp by
        // 32dp empty block, which keeps the last button clear of the sheet's bottom edge.
        Spacer(
            modifier = Modifier
                .padding(16.dp)
        )
    }
}

/**
 * Same layout as the verification sheet, with two actions. onRestartStartAuthenticationClicked
 * drives the start-authentication button, and remove uses the error text colour.
 */
@Composable
fun AuthenticationNeededBottomSheet(
    onRemoveDomainClicked: () -> Unit,
    onRestartStartAuthenticationClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.domain_authentication_needed),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(
            onClick = onRestartStartAuthenticationClicked
        ) {
            Text(
                stringResource(R.string.domain_authentication_start),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.secondaryActionText
            )
        }
        TextButton(
            onClick = onRemoveDomainClicked
        ) {
            Text(
                stringResource(R.string.domain_remove),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.errorText
            )
        }
        Spacer(
            modifier = Modifier
                .padding(16.dp)
        )
    }
}

/**
 * Sheet for a domain whose authentication is running. The parameter named
 * onRestartStartAuthenticationClicked is wired to the recheck-DNS label here.
 */
@Composable
fun AuthenticationInProgressBottomSheet(
    onRemoveDomainClicked: () -> Unit,
    onRestartStartAuthenticationClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.domain_authentication_in_progress),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(
            onClick = onRestartStartAuthenticationClicked
        ) {
            Text(
                stringResource(R.string.domain_authentication_recheck_dns),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.secondaryActionText
            )
        }
        TextButton(
            onClick = onRemoveDomainClicked
        ) {
            Text(
                stringResource(R.string.domain_remove),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.errorText
            )
        }
        Spacer(
            modifier = Modifier
                .padding(16.dp)
        )
    }
}

/**
 * Sheet for an authenticated domain, offering disable authentication and remove. The trailing 32dp
 * spacer works as in the other sheets.
 */
@Composable
fun AuthenticatedBottomSheet(
    onRemoveDomainClicked: () -> Unit,
    onDisableAuthenticationClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.domain_authenticated),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(
            onClick = onDisableAuthenticationClicked
        ) {
            Text(
                stringResource(R.string.domain_authentication_disable),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.secondaryActionText
            )
        }
        TextButton(
            onClick = onRemoveDomainClicked
        ) {
            Text(
                stringResource(R.string.domain_remove),
                style = MaterialTheme.typography.bodyMedium,
                color = ExtendedTheme.colors.errorText
            )
        }
        Spacer(
            modifier = Modifier
                .padding(16.dp)
        )
    }
}

/**
 * Emits a button and a spacer without a layout of its own, so their arrangement depends on the
 * caller's layout. In GroupDomainItem that is the sheet's content lambda.
 */
@Composable
fun RemoveDomainBottomSheet(onRemoveDomainClicked: () -> Unit) {
    TextButton(
        onClick = onRemoveDomainClicked
    ) {
        Text(
            stringResource(R.string.domain_remove),
            style = MaterialTheme.typography.bodyMedium,
            color = ExtendedTheme.colors.errorText
        )
    }
    Spacer(
        modifier = Modifier
            .padding(16.dp)
    )
}

/**
 * The message fills all available space and is centred, so it sits in the middle of whatever area
 * the caller gives it.
 */
@Composable
fun EmptyStateView() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            text = stringResource(R.string.domains_empty),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun CustomDomainsScreen(
    state: DomainVerificationState,
    mcmAnalytics: McmAnalytics,
    eventHandler: (DomainVerificationEvent) -> Unit
) {
    // Domains are read once per recomposition from the state. All three filters below run on this
    // same list.
    val domains = state.domains
    val emptyScreen = domains.isEmpty()

    // Composition continues after the empty message. With no domains every section list is empty,
    // so GroupDomainsByStatus drops them all and its LazyColumn has no items.
    if (emptyScreen) {
        EmptyStateView()
    }
    // AUTHENTICATION_ERROR domains are shown under the VERIFIED section title, and both
    // in-progress statuses share one section. A domain with any status other than these five
    // appears in no section.
    val verificationFinishedDomains = domains.filter {
        it.status == DomainStatus.AUTHENTICATION_ERROR || it.status == DomainStatus.VERIFIED
    }
    val verificationInProgressDomains = domains.filter {
        it.status == DomainStatus.VERIFICATION_IN_PROGRESS || it.status == DomainStatus.AUTHENTICATION_IN_PROGRESS
    }
    val authenticatedDomains = domains.filter { it.status == DomainStatus.AUTHENTICATED }

    // mapOf keeps insertion order, so sections appear as verified, then in progress, then
    // authenticated. For example, domains a VERIFIED and b AUTHENTICATED give lists [a], [] and
    // [b]; the empty middle list is dropped later. Keys are titles, so if two statuses produced
    // the same title, the later list would replace the earlier one.
    GroupDomainsByStatus(
        mapOf(
            getDomainStatusSectionTitle(DomainStatus.VERIFIED) to verificationFinishedDomains,
            getDomainStatusSectionTitle(DomainStatus.AUTHENTICATION_IN_PROGRESS) to verificationInProgressDomains,
            getDomainStatusSectionTitle(DomainStatus.AUTHENTICATED) to authenticatedDomains
        ),
        mcmAnalytics,
        eventHandler
    )
}

/**
 * Lists state.domains as one unsectioned group under a title. The title and list are emitted
 * without a wrapping layout, so the caller's layout places them.
 */
@Composable
fun PublicDomainsScreen(
    state: DomainVerificationState,
    mcmAnalytics: McmAnalytics,
    eventHandler: (DomainVerificationEvent) -> Unit
) {
    // The list state is remembered here and handed down, so the scroll position belongs to this
    // screen call rather than to the list composable.
    val listState = rememberLazyListState()
    Text(
        text = stringResource(R.string.public_domains_title),
        modifier = Modifier.padding(16.dp),
        color = ExtendedTheme.colors.secondaryActionText,
        style = MaterialTheme.typography.bodyMedium
    )
    GroupOfPublicDomains(state.domains, mcmAnalytics, eventHandler, listState)
}

@Composable
fun GroupDomainsByStatus(
    sectionedDomains: Map<String, List<Domain>>,
    mcmAnalytics: McmAnalytics,
    eventHandler: (DomainVerificationEvent) -> Unit
) {
    // rememberLazyListState is saveable, so scroll position survives recomposition and
    // configuration changes.
    val state = rememberLazyListState()
    LazyColumn(
        state = state
    ) {
        // Empty sections are removed before the first title is chosen, so the no-divider rule
        // applies to the first section that actually shows. For example, if the verified list is
        // empty, the in-progress title gets no divider and the authenticated title gets one.
        val sectionsNotEmpty = sectionedDomains.filter { it.value.isNotEmpty() }
        val firstSectionTitle = sectionsNotEmpty.keys.firstOrNull()
        sectionsNotEmpty.forEach {
            // Each section header is a single unkeyed item: an optional divider followed by the
            // title text.
            item {
                // the first visible section gets no divider above its title
                if (it.key != firstSectionTitle) {
                    HorizontalDivider()
                }
                Text(
                    text = it.key,
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            val items = it.value
            // Rows are keyed by the domain string. Compose requires keys to be unique within one
            // LazyColumn, and all sections share this column, so a domain name must not repeat
            // across sections. The key also keeps each row's saveable flags with the same domain
            // when rows move between sections.
            itemsIndexed(items, key = { _, domain -> domain.domain }) { _, domain ->
                GroupDomainItem(domain, mcmAnalytics, eventHandler)
            }
        }
    }
}

/**
 * One row shows a status badge, the domain name and a more button. The more button sets showSheet,
 * the sheet's remove action sets showReallyRemoveModal, and DisplayDestructiveDialog clears them
 * again. rememberSaveable keeps both flags across configuration changes.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun GroupDomainItem(
    domain: Domain,
    analytics: McmAnalytics,
    eventHandler: (DomainVerificationEvent) -> Unit
) {
    val showSheet = rememberSaveable { mutableStateOf(false) }
    val showReallyRemoveModal = rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // skipPartiallyExpanded makes the sheet open fully instead of stopping at a half-height
        // state.
        val sheetState: SheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )

        // The sheet is bound to showSheet, and closing it reports CancelBottomSheet for this
        // domain. The confirmation dialog is composed inside the sheet content, so it can appear
        // only while that content is composed. This sheet offers only the remove action.
        SimpleModalBottomSheet(
            state = showSheet,
            sheetState = sheetState,
            onSheetClosed = { eventHandler(DomainVerificationEvent.CancelBottomSheet(domain)) },
            content = {
                if (showReallyRemoveModal.value) {
                    DisplayDestructiveDialog(showReallyRemoveModal, showSheet, analytics, eventHandler, domain)
                }
                RemoveDomainBottomSheet(onRemoveDomainClicked = { showReallyRemoveModal.value = true })
            }
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The badge colour comes from getBadgeType for the status. The label uses
                // status.value as a string resource id, and the non-null assertion throws if a
                // status has no value.
                MCBadge(
                    containerColor = getBadgeType(domain.status)
                ) {
                    Text(
                        modifier = Modifier.padding(all = 4.dp),
                        text = stringResource(id = domain.status.value!!)
                    )
                }
                Text(
                    text = domain.domain,
                    modifier = Modifier.padding(
                        top = 8.dp,
                        bottom = 16.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Opening the sheet and logging the more-menu tap happen together, in that order, on
            // every tap.
            IconButton(
                onClick = {
                    showSheet.value = true
                    analytics.logDynamicEvent(McmEcsEvent.EmailDomainsMoreMenuTapped)
                }
            ) {
                Icon(
                    painterResource(id = com.meltetec.android.mcm.R.drawable.ic_navigation_more_vert),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Flat list of rows with no section headers, scrolled by the caller's state. An empty list returns
 * before any LazyColumn is emitted, so nothing is drawn.
 */
@Composable
fun GroupOfPublicDomains(
    sectionedDomains: List<Domain>,
    analytics: McmAnalytics,
    eventHandler: (DomainVerificationEvent) -> Unit,
    state: LazyListState
) {
    if (sectionedDomains.isEmpty()) {
        return
    }
    LazyColumn(
        state = state
    ) {
        // Keys are the domain strings, so every domain in the list must be unique. The keys also
        // tie each row's saved sheet flags to its domain.
        itemsIndexed(sectionedDomains, key = { _, domain -> domain.domain }) { _, domain ->
            GroupDomainItem(domain, analytics, eventHandler)
        }
    }
}
