/*
 * Sealed Parcelable base, so only subclasses in this package and module can be reach-out items.
 */
package com.meltetec.android.mcm.ui.landingpage

import android.os.Parcelable

sealed class ReachOutItem : Parcelable
