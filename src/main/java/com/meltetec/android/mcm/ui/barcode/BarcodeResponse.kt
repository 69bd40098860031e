/*
 * Holds a scanned account's details and authorization, both passed to addAccount.
 */
package com.meltetec.android.mcm.ui.barcode

import com.meltetec.android.mcm.api.value.AccountDetails

data class BarcodeResponse(
        val accountDetails: AccountDetails,
        val authorization: String
)
