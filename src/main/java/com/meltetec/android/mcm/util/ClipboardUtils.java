/*
 * Static helper that puts plain text on the system clipboard.
 */
package com.meltetec.android.mcm.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

  /**
   * The private constructor stops anyone from creating an instance.
   */
  private ClipboardUtils() {
  }

  /** Puts text on the system clipboard under label. */
  public static void copyToClipboard(Context context, String label, String text) {
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // Replaces whatever primary clip was there before.
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
  }
}
