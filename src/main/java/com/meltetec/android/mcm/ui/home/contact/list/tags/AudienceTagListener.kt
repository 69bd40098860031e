/*
 * Callbacks for a tap on a recent tag in the header or on a paged segment row.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags

import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.api.value.Tag

interface AudienceTagListener {

    fun onTagClicked(tag: Tag)

    fun onSegmentClicked(segment: Segment)
}
