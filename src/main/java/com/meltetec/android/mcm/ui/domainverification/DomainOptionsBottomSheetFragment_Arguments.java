/*
 * Builds and reads the arguments Bundle of DomainOptionsBottomSheetFragment. args stores a
 * non-null Domain under the key "domain", and newInstance attaches that Bundle to a new fragment.
 * bind copies the value back into the fragment's domain field, so the arguments must be set before
 * bind runs.
 */
package com.meltetec.android.mcm.ui.domainverification;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Domain;

public class DomainOptionsBottomSheetFragment_Arguments {
  public static Bundle args(Domain domain) {
    Bundle result = new Bundle();
    if (domain == null) {
      throw new IllegalArgumentException("Argument domain is null without a @Nullable annotation");
    }
    result.putSerializable("domain", domain);
    return result;
  }

  public static DomainOptionsBottomSheetFragment newInstance(Domain domain) {
    DomainOptionsBottomSheetFragment fragment = new DomainOptionsBottomSheetFragment();
    fragment.setArguments(args(domain));
    return fragment;
  }

  public static void bind(DomainOptionsBottomSheetFragment domainOptionsBottomSheetFragment) {
    Bundle args = domainOptionsBottomSheetFragment.getArguments();
    // Without the key, domain keeps whatever value it already had.
    if (args.containsKey("domain")) {
      domainOptionsBottomSheetFragment.domain = (Domain) args.getSerializable("domain");
    }
  }
}
