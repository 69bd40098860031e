/*
 * Copies the optional "domainName" string from the fragment's arguments bundle into its field,
 * leaving the field untouched when the key is absent.
 */
package com.meltetec.android.mcm.ui.domainverification.code;

import android.os.BaseBundle;

public class VerifyDomainCodeFragment_Arguments {
  public static void bind(VerifyDomainCodeFragment target) {
    BaseBundle bundle = target.getArguments();
    if (bundle.containsKey("domainName")) {
      target.domainName = bundle.getString("domainName");
    }
  }
}
