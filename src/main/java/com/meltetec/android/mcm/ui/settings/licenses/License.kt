/*
 * Each constant pairs a kind of license with the string resource id of its display text.
 */
package com.meltetec.android.mcm.ui.settings.licenses

import androidx.annotation.StringRes
import com.meltetec.android.mcm.ui.settings.R

enum class License(
    @StringRes val licenseType: Int
) {
    APACHE2(R.string.license_apache2),
    MIT(R.string.license_mit),
    BSD(R.string.license_bsd),
    ECLIPSE(R.string.license_eclipse)
}
