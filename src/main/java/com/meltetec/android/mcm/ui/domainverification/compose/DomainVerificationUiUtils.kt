/*
 * Maps a DomainStatus to what the domain verification UI shows for it: a section title, a badge
 * colour and a bottom sheet of actions. Each mapping is a when over the same five statuses.
 * getBadgeType and the badgeType property give identical colours, and only the property needs a
 * composable caller, so a change to one mapping must be made in both. GetDomainStatusBottomSheet
 * passes on only the click callbacks that the chosen sheet accepts.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus.AUTHENTICATED
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus.AUTHENTICATION_ERROR
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus.AUTHENTICATION_IN_PROGRESS
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus.VERIFICATION_IN_PROGRESS
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus.VERIFIED
import com.meltetec.android.mcm.ui.domainverification.R
import com.meltetec.android.uicomponents.compose.theme.error_badge_background_color
import com.meltetec.android.uicomponents.compose.theme.ongoing_badge_background_color
import com.meltetec.android.uicomponents.compose.theme.success_badge_background_color
import com.meltetec.android.uicomponents.compose.theme.warning_badge_background_color

/**
 * Five statuses give three headings: VERIFIED and AUTHENTICATION_ERROR share the needs-attention
 * title, and both in-progress statuses share one title. It must run during composition, because
 * stringResource reads the current resources.
 */
@Composable
fun getDomainStatusSectionTitle(status: DomainStatus): String =
    when (status) {
        // VERIFIED is grouped with AUTHENTICATION_ERROR, which matches the
        // AuthenticationNeededBottomSheet that both statuses get below.
        VERIFIED -> stringResource(R.string.domains_need_attention)
        AUTHENTICATED -> stringResource(R.string.domains_authenticated)
        AUTHENTICATION_ERROR -> stringResource(R.string.domains_need_attention)
        AUTHENTICATION_IN_PROGRESS -> stringResource(R.string.domains_in_progress)
        VERIFICATION_IN_PROGRESS -> stringResource(R.string.domains_in_progress)
    }

/** The badge colour of a domain's status. */
fun getBadgeType(status: DomainStatus): Color =
    when (status) {
        // VERIFIED and AUTHENTICATION_ERROR share a title but not a colour: the first gets the
        // warning badge and the second the error badge.
        VERIFIED -> warning_badge_background_color
        AUTHENTICATED -> success_badge_background_color
        AUTHENTICATION_ERROR -> error_badge_background_color
        AUTHENTICATION_IN_PROGRESS -> ongoing_badge_background_color
        VERIFICATION_IN_PROGRESS -> ongoing_badge_background_color
    }

/**
 * Every branch offers domain removal. For example, AUTHENTICATED passes only onRemoveDomainClicked
 * and onDisableAuthenticationClicked, so the other three callbacks have no effect for that status.
 */
@Composable
fun GetDomainStatusBottomSheet(
    status: com.meltetec.android.mcm.api.value.domainverification.DomainStatus,
    onRemoveDomainClicked: () -> Unit,
    onDisableAuthenticationClicked: () -> Unit,
    onRestartStartAuthenticationClicked: () -> Unit,
    onResendEmailClicked: () -> Unit,
    onEnterVerificationCodeClicked: () -> Unit
) {
    when (status) {
        // This is the only branch that uses onResendEmailClicked and
        // onEnterVerificationCodeClicked.
        VERIFICATION_IN_PROGRESS -> VerificationInProgressBottomSheet(
            onRemoveDomainClicked = onRemoveDomainClicked,
            onResendEmailClicked = onResendEmailClicked,
            onEnterVerificationCodeClicked = onEnterVerificationCodeClicked
        )

        // VERIFIED and AUTHENTICATION_ERROR show the same sheet with the same two callbacks.
        VERIFIED -> AuthenticationNeededBottomSheet(
            onRemoveDomainClicked = onRemoveDomainClicked,
            onRestartStartAuthenticationClicked = onRestartStartAuthenticationClicked,
        )

        AUTHENTICATED -> AuthenticatedBottomSheet(
            onRemoveDomainClicked = onRemoveDomainClicked,
            onDisableAuthenticationClicked = onDisableAuthenticationClicked
        )

        AUTHENTICATION_ERROR -> AuthenticationNeededBottomSheet(
            onRemoveDomainClicked = onRemoveDomainClicked,
            onRestartStartAuthenticationClicked = onRestartStartAuthenticationClicked,
        )

        // Restarting authentication is offered here too, but in a sheet of its own.
        AUTHENTICATION_IN_PROGRESS -> AuthenticationInProgressBottomSheet(
            onRemoveDomainClicked = onRemoveDomainClicked,
            onRestartStartAuthenticationClicked = onRestartStartAuthenticationClicked
        )
        else -> RemoveDomainBottomSheet(
            onRemoveDomainClicked = onRemoveDomainClicked
        )
    }
}

val com.meltetec.android.mcm.api.value.domainverification.DomainStatus.badgeType
    @Composable
    get() = when(this) {
        VERIFIED -> warning_badge_background_color
        AUTHENTICATED -> success_badge_background_color
        AUTHENTICATION_ERROR -> error_badge_background_color
        AUTHENTICATION_IN_PROGRESS -> ongoing_badge_background_color
        VERIFICATION_IN_PROGRESS -> ongoing_badge_background_color
    }
