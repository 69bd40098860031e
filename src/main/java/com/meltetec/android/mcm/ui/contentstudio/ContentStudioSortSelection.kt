/*
 * Pairs each content sort choice with a label string resource, a field name and an ASC or DESC
 * direction, read through apiSortField and apiSortDir; for example, LARGEST_FIRST gives "size"
 * with "DESC".
 */
package com.meltetec.android.mcm.ui.contentstudio

import androidx.annotation.StringRes
import com.meltetec.android.mcm.R

enum class ContentStudioSortSelection(
  @StringRes val labelString: Int,
  val apiSortField: String,
  val apiSortDir: String
) {
  NEWEST_FIRST(R.string.content_studio_sort_newest_first, "added_date", "DESC"),
  OLDEST_FIRST(R.string.content_studio_sort_oldest_first, "added_date", "ASC"),
  A_TO_Z(R.string.content_studio_sort_a_to_z, "name", "ASC"),
  Z_TO_A(R.string.content_studio_sort_z_to_a, "name", "DESC"),
  SMALLEST_FIRST(R.string.content_studio_sort_smallest_first, "size", "ASC"),
  LARGEST_FIRST(R.string.content_studio_sort_largest_first, "size", "DESC")
}
