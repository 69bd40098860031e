/*
 * Pairs a failure's cause, kept private, with the string resource id shown to the user.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

data class ErrorToShow(private val cause: Throwable, val userFacingErrorMessage: Int)
