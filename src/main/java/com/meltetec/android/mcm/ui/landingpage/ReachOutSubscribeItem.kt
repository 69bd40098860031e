/*
 * Parcelable reach-out entry for a subscribe form, recording its texts, whether it is checked,
 * which name and email fields are enabled, and an optional list ID.
 */
package com.meltetec.android.mcm.ui.landingpage

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReachOutSubscribeItem(
    var title: String,
    var description: String,
    var cellChecked: Boolean,
    var emailEnabled: Boolean,
    var firstNameEnabled: Boolean,
    var lastNameEnabled: Boolean,
    var listID: String?
) : ReachOutItem()
