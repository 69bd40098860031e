package com.meltetec.android.mcm.ui.socialposts

import java.io.Serializable

/**
 * One platform's choice on the social post platform page: whether it is switched on and the
 * profile picked for it. Kept in saved state inside a HashMap, so it is Serializable.
 */
class SocialPostCreationProfileUiItem(
    var isSelected: Boolean = false,
    var label: String = "",
    var foreignProfileId: String = ""
) : Serializable
