/*
 * A card button: its label resource, where it leads, and string parameters, such as the url that
 * WEB buttons carry.
 */
package com.meltetec.android.mcm.homepage.carousel

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarouselCta(
  @StringRes val text: Int,
  val action: CarouselDestination,
  val data: Map<String, String> = emptyMap()
) : Parcelable
