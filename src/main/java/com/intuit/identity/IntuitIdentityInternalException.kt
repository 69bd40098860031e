package com.intuit.identity

import android.content.Context
import androidx.annotation.StringRes
import com.intuit.identity.internal.extensions.getEnglishString

/**
 * An error raised inside the SDK. It keeps the exception it wraps; message is the English text and
 * localizedMessage the device-language one.
 */
open class IntuitIdentityInternalException(
    private val wrappedException: Throwable? = null,
    message: String? = wrappedException?.message,
    localizedMessage: String? = message
) : IntuitIdentityException(message = message, localizedMessage = localizedMessage) {

    /**
     * Both texts from one string resource, with the same format arguments.
     */
    constructor(wrappedException: Throwable?, context: Context, @StringRes resId: Int, vararg formatArgs: Any?) : this(
        wrappedException,
        context.getEnglishString(resId, *formatArgs),
        context.getString(resId, *formatArgs)
    )

    open fun getWrappedException(): Throwable? = wrappedException
}
