/*
 * Optionally names the brands an appearance is associated with; defaults to null.
 */
package com.intuit.identity

data class AppearanceConfiguration(val associatedBrands: List<IntuitBrand>? = null) {
    enum class IntuitBrand {
        TurboTax,
        QuickBooks,
        CreditKarma,
        Mailchimp
    }
}
