/*
 * Packs a PromoBottomSheetData into a Bundle under the key promoSheetData and creates the fragment
 * with that Bundle. It later reads the value back into the fragment's promoSheetData field, so
 * args and bind must use the same key.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class PromoBottomSheetFragment_Arguments {
  public static Bundle args(@NonNull PromoBottomSheetData promoSheetData) {
    Bundle args = new Bundle();
    if (promoSheetData == null) {
      throw new IllegalArgumentException("Argument promoSheetData is null without a @Nullable annotation");
    }
    args.putParcelable("promoSheetData", promoSheetData);
    return args;
  }

  public static PromoBottomSheetFragment newInstance(@NonNull PromoBottomSheetData promoSheetData) {
    PromoBottomSheetFragment f = new PromoBottomSheetFragment();
    f.setArguments(PromoBottomSheetFragment_Arguments.args(promoSheetData));
    return f;
  }

  public static void bind(@NonNull PromoBottomSheetFragment f) {
    Bundle args = f.getArguments();
    // bind needs arguments already set, as newInstance does; when the key is absent the field
    // keeps its current value.
    if (args.containsKey("promoSheetData")) {
      f.promoSheetData = (PromoBottomSheetData) args.getParcelable("promoSheetData");
    }
  }
}
