package unnamed

import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.api.value.domainverification.DomainStatus

/**
 * The [DomainVerificationEvent] defines all of the possible domain
 * verification events.
 */
sealed interface DomainVerificationEvent {

    /**
     * Define the event when the bottom sheet is canceled.
     */
    data class CancelBottomSheet(val domain: Domain) : DomainVerificationEvent

    /**
     * Define the event when the disable authentication option is selected.
     */
    data object DisableAuthentication : DomainVerificationEvent

    /**
     * Define the event when the enter code button is pressed.
     */
    data class EnterCode(val domain: String) : DomainVerificationEvent

    /**
     * Define the event when the screen should be refreshed.
     */
    data object Refresh : DomainVerificationEvent

    /**
     * Define the event when a domain is removed.
     */
    data class RemoveDomain(val domain: Domain) : DomainVerificationEvent

    /**
     * Define the event when an email needs to be resent.
     */
    data class ResendEmail(val domain: String) : DomainVerificationEvent

    /**
     * Define the event when the authentication 
     * process needs to restart.
     */
    data class StartRestartAuthentication(val status: DomainStatus) : DomainVerificationEvent

    /**
     * Defines the event when a domain needs to verify an email.
     */
    data object VerifyDomainEmail : DomainVerificationEvent
}
