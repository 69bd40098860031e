/*
 * Checks a map of field labels to values and fails on the first empty value, showing on the
 * address view an error message built from that field's label.
 */
package com.meltetec.android.mcm.ui.signup.address;

import com.google.common.base.Predicate;
import com.meltetec.android.mcm.R;

import java.util.HashMap;
import java.util.Map;

public class AddressValidPredicate implements Predicate<HashMap<String, String>> {

  public AddressView addressView;

  public AddressValidPredicate(AddressView addressView) {
    this.addressView = addressView;
  }

  @Override
  public boolean apply(HashMap<String, String> fields) {
    for (Map.Entry<String, String> entry : fields.entrySet()) {
      // HashMap iteration order decides which empty label gets reported when several fields are
      // empty.
      if (entry.getValue().isEmpty()) {
        addressView.setErrorText(addressView.getContext().getString(R.string.x_is_required, entry.getKey()));
        return false;
      }
    }
    return true;
  }
}
