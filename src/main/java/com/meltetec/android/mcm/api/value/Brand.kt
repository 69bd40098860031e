/*
 * Brand record made Parcelable by the parcelize plugin for Bundle transport.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Brand(val id: String, val logo: Logo, val name: String) : Parcelable
