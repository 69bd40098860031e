/*
 * Wraps a MergeFieldType in its cell resource provider; Java callers see it as
 * MergeFieldTypeResourceProviderKt.
 */
@file:JvmName("MergeFieldTypeResourceProviderKt")

package com.meltetec.android.mcm.ui

import com.meltetec.android.mcm.api.value.MergeFieldType

fun MergeFieldType.toResourceProvider() : MergeFieldTypeResourceProvider {
    return MergeFieldTypeResourceProvider(this)
}
