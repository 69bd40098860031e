/*
 * Signals a signed-out user by carrying a message and a localized message, which the secondary
 * constructor can resolve from a single string resource.
 */
package com.intuit.identity

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import com.intuit.identity.internal.extensions.getEnglishString
import com.intuit.spc.authorization.R

/**
 * When resId is null, both texts use the sign-in-again resource. The getEnglishString result
 * becomes `message` and the getString result becomes `localizedMessage`. The source context and
 * retry flag keep the base defaults, null and false.
 */
@Stable
class IntuitIdentityUserSignedOutException constructor(
    message: String?,
    localizedMessage: String? = message,
) : IntuitIdentityException(
    message = message,
    localizedMessage = localizedMessage
) {

    /**
     * Creates the error from a string resource, defaulting to the sign-in-again message.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    constructor(
        context: Context,
        @StringRes resId: Int? = null
    ) : this(
        message = context.getEnglishString(
            resId = resId ?: R.string.intuit_identity_user_signed_out_exception_sign_in_again
        ),
        localizedMessage = context.getString(
            resId ?: R.string.intuit_identity_user_signed_out_exception_sign_in_again
        )
    )
}
