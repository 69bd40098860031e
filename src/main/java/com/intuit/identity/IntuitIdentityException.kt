package com.intuit.identity

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import com.intuit.identity.internal.extensions.getEnglishString
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException

/**
 * Base type of the Intuit Identity errors.
 * @property identityErrorType This is internal.
 * @property message The top level error that occurred
 * @property localizedMessage A description string of the error that occurred, specific to the calling app
 * @property sourceContext Provides the source context for why the identity exception occurred.
 */
@Stable
open class IntuitIdentityException internal constructor(
    internal val identityErrorType: IdentityServerException.IdentityServerErrorType? = null,

    sourceContext: SourceContext? = null,

    @Stable
    val isRetryable: Boolean = false,

    @Stable
    override val message: String? = null,

    localizedMessage: String? = message
): Exception() {

    private val localizedMessageText: String? = localizedMessage

    override fun getLocalizedMessage(): String? = localizedMessageText

    // The base type keeps the given source context; subclasses may override it.
    internal open val sourceContext: SourceContext? = sourceContext

    /**
     * Resolves one string resource twice with the same arguments. message comes from
     * getEnglishString and localizedMessage from the current locale. identityErrorType is always
     * null on this path.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    constructor(
        sourceContext: SourceContext?,
        isRetryable: Boolean,
        context: Context,
        @StringRes resId: Int,
        vararg formatArgs: Any?
    ): this(
        null,
        sourceContext,
        isRetryable,
        context.getEnglishString(resId, *formatArgs),
        context.getString(resId, *formatArgs)
    )
}
