/*
 * Sealed, parcelable root type; concrete subclasses must supply the Parcelable writing methods.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcelable

sealed class EditorLinkType : Parcelable
