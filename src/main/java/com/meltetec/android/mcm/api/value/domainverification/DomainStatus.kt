/*
 * Links each domain status to a string resource for display.
 */
package com.meltetec.android.mcm.api.value.domainverification

import androidx.annotation.StringRes
import com.meltetec.model.R

/**
 * value is typed as nullable, but every constant here supplies a resource ID.
 */
enum class DomainStatus(@StringRes val value: Int?) {
    AUTHENTICATED(R.string.authenticated),
    AUTHENTICATION_ERROR(R.string.authentication_failed),
    /**
     * VERIFIED shows the needs-authentication text, not a verified one.
     */
    VERIFIED(R.string.needs_authentication),
    AUTHENTICATION_IN_PROGRESS(R.string.authentication_in_progress),
    VERIFICATION_IN_PROGRESS(R.string.verification_in_progress)
}
