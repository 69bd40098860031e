package com.intuit.spc.authorization.handshake.internal

import com.intuit.identity.AssetAlias

/**
 * Defines SPC product offerings that require special handling.
 *
 *
 * Currently supported:
 *  - TurboTax United States products (which support user IDs other than email addresses)
 *
 */
internal object Offerings {
    /**
     * Returns true if a given offering ID is for TurboTax United States.
     *
     * @param offeringId SPC offering ID
     */
    fun isUnitedStatesTaxOffering(offeringId: String): Boolean {
        // The match ignores case, so any capitalization of the TurboTax US offering ID is
        // accepted.
        return offeringId.equals("intuit.cg.turbotax_universal_android", ignoreCase = true)
    }

    /**
     * @return Returns true if  given offeringId is  for TaxProducts
     * */
    fun isTaxOfferingId(offeringId: String): Boolean {
        // Both TurboTax US and Canada count as tax offerings here, but only the US ID changes user
        // ID handling.
        return (offeringId.equals("intuit.cg.turbotax_universal_android", ignoreCase = true)
                || offeringId.equals("Intuit.filing.turbotaxcanadaandroid", ignoreCase = true))
    }

    /**
     * Returns true if a given asset alias is for a United States tax offering.
     *
     * @param assetAlias SPC asset alias to test
     */
    fun shouldShowUserId(assetAlias: AssetAlias): Boolean {
        return isUnitedStatesTaxOffering(assetAlias.value)
    }

    /**
     * Returns true if a given offering ID is not for a United States tax offering.
     *
     * @param offeringId SPC offering ID
     */
    fun useEmailAsUsername(offeringId: String): Boolean {
        // Every offering other than TurboTax US uses the email as username, including unknown IDs.
        return !isUnitedStatesTaxOffering(offeringId)
    }

    /**
     * Enumerated type of SPC offerings known to the app.
     */
    enum class Product(val offeringId: String, val productReferrerGroup: String) {
        T_SHEETS("Intuit.qbshared.tsheets.android", "ts"),
        TURBO("Intuit.tax.openplatformnativeapps.turboandroid", "tb"),
        TURBOTAX("intuit.cg.turbotax_universal_android", "tt"),
        TURBOTAX_CANADA("Intuit.filing.turbotaxcanadaandroid", "tt"),
        QUICKBOOKS("Intuit.sbg.qbm.qbmandroid", "qb"),
        QUICKBOOKS_SELF_EMPLOYED("Intuit.smallbusiness.qbself-employed.qbse.android", "qb"),
        QUICKBOOKS_MONEY("Intuit.payments.apps.qbmoneyandroid", "qb"),
        QUICKBOOKS_PAYROLL("Intuit.platform.iopm.iopmclientandroid", "qb"),
        QUICKBOOKS_GO_PAYMENT("Intuit.sbg.gp.gpandroid", "qb"),
        QUICKBOOKS_ZERO_PAPER("Intuit.smallbusiness.quickbookszeropaper.android", "zp");

        companion object {
            /**
             * Unlike the checks above, this match is exact and case-sensitive, and an unknown ID
             * gives null. Groups are shared: both TurboTax entries return "tt".
             */
            fun forOfferingId(offeringId: String): String? {
                for (item in values()) {
                    if (item.offeringId == offeringId) {
                        return item.productReferrerGroup
                    }
                }
                return null
            }
        }
    }
}
