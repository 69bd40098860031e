/*
 * Outcome of a paging load: data shown, nothing to show, or failure.
 */
package com.meltetec.android.mcm.paging

enum class PagingState {
  SUCCESS,
  EMPTY,
  ERROR,
}
