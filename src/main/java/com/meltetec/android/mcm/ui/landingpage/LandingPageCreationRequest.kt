/*
 * Mutable Parcelable holder for the inputs of a new landing page (brand, statements, style, image
 * URL and reach-out items keyed by type), so it can travel through Bundles.
 */
package com.meltetec.android.mcm.ui.landingpage

import android.os.Parcelable
import com.meltetec.android.mcm.api.value.Brand
import kotlinx.parcelize.Parcelize

@Parcelize
class LandingPageCreationRequest(
    var logoBrand: Brand? = null,
    var statements: ArrayList<String>? = null,
    var styleRequest: LandingPageStyleRequest = LandingPageStyleRequest(),
    var imageUrl: String? = null,
    var reachOutItems: HashMap<ReachOutType, ReachOutItem>? = null
) : Parcelable
