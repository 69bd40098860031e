/*
 * Percent-encodes a string with Uri.encode for use as a URL parameter.
 */
@file:JvmName("EmailReportGraphKt")

package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.net.Uri

fun String.urlEncodeParam(): String = Uri.encode(this)
