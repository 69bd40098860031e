/*
 * Two constants identifying the primary and secondary buttons of a promo bottom sheet.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets;

public enum PromoBottomSheetButton {
  PRIMARY_BUTTON, SECONDARY_BUTTON
}
