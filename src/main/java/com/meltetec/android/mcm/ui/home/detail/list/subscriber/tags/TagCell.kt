/*
 * Parcelable tag with a mutable checked flag, true by default, so cells can go into a Bundle.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.os.Parcelable

import com.meltetec.android.mcm.api.value.Tag

import kotlinx.parcelize.Parcelize

@Parcelize
class TagCell(
        val tag: Tag,
        var checked: Boolean = true
) : Parcelable
