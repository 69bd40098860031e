/*
 * Copies the QR-code fragment's four arguments from its Bundle onto its fields, one key at a time.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist.qrcode;

import android.os.Bundle;

public class QrCodeFromUrlFragment_Arguments {
  /**
   * Inject the supplied {@code arguments} into the {@code target} fragment.<br>
   */
  public static void bind(QrCodeFromUrlFragment target) {
    // Arguments must have been set; a key that is absent leaves its field as it was.
    Bundle arguments = target.getArguments();
    if (arguments.containsKey("qrCodeType")) {
      // Casts from Serializable, so a value of another type under this key throws
      // ClassCastException.
      target.qrCodeType = (com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.QrCodeType) arguments.getSerializable("qrCodeType");
    }
    if (arguments.containsKey("qrCodeSource")) {
      target.qrCodeSource = (com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.QrCodeSource) arguments.getSerializable("qrCodeSource");
    }
    if (arguments.containsKey("urlToEncode")) {
      target.urlToEncode = arguments.getString("urlToEncode");
    }
    if (arguments.containsKey("title")) {
      target.title = arguments.getString("title");
    }
  }
}
