/*
 * Turns the raw and proxy-excluded open counts of a member or a location into localized text
 * through one shared plural resource; each function reads resources, so it must run inside
 * composition.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.OpenLocation
import com.meltetec.android.mcm.api.value.OpenMember

/**
 * The count both picks the plural form and fills the string's argument as its decimal text.
 */
@Composable
fun OpenMember.opensString(): String = pluralStringResource(R.plurals.opens_plural, this.opensCount, this.opensCount.toString())

@Composable
fun OpenMember.proxyExcludedOpensString(): String =
    pluralStringResource(R.plurals.opens_plural, this.proxyExcludedOpensCount, this.proxyExcludedOpensCount.toString())

@Composable
fun OpenLocation.opensString(): String = pluralStringResource(R.plurals.opens_plural, this.opens, this.opens.toString())

@Composable
fun OpenLocation.proxyExcludedOpensString(): String =
    pluralStringResource(R.plurals.opens_plural, this.proxyExcludedOpens, this.proxyExcludedOpens.toString())
