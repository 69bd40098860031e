/*
 * A data-free singleton case of LogoManagerUIState, matched by identity.
 */
package com.meltetec.android.mcm.ui.logomanager

object BrandNotAvailable : LogoManagerUIState()
