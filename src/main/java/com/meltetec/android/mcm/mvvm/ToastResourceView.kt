package com.meltetec.android.mcm.mvvm

import android.content.Context
import android.widget.Toast
import com.meltetec.android.mcm.R

/**
 * Shows a toast with an error text for any error, and shows any data passed along with the error.
 */
abstract class ToastResourceView<T> : ResourceView<T> {

    abstract fun context(): Context

    open fun errorText(throwable: Throwable): String = errorText()

    open fun errorText(): String = context().getString(R.string.error_generic)

    open fun showError(throwable: Throwable) {
        val context = context()
        // A blank errorText override falls back to the generic message, so the toast is never
        // empty.
        val errorMessage =
            errorText(throwable).takeIf { it.isNotBlank() } ?: context.getString(R.string.error_generic)
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showError(data: T, throwable: Throwable) {
        // Null data is skipped, but the error toast still shows.
        data?.let { showData(it) }
        showError(throwable)
    }

    override fun hideError() { }
}
