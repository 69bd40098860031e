/*
 * Reads the brand logos to show from fragment arguments, falling back to a fixed list of three
 * brands when the argument is missing, of another type, or empty.
 */
package com.intuit.spc.authorization.ui

import android.os.Bundle

import com.intuit.identity.AppearanceConfiguration

object OneIntuitAccountUIHelper {
    fun getOneIntuitAccountLogoArgs(args: Bundle?): Array<AppearanceConfiguration.IntuitBrand> = (args
            ?.getSerializable("ARG_ONE_INTUIT_ACCOUNT_LOGO_ITEMS") as? Array<AppearanceConfiguration.IntuitBrand>)
            ?.takeIf { it.isNotEmpty() }
            ?: arrayOf(
                    AppearanceConfiguration.IntuitBrand.TurboTax,
                    AppearanceConfiguration.IntuitBrand.CreditKarma,
                    AppearanceConfiguration.IntuitBrand.QuickBooks,
            )
}
