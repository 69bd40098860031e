package com.meltetec.android.mcm.homepage.activity.detail;

import android.os.Bundle;

public class HomepageActivityDetailFragment_Arguments {
  /**
   * Bind extras from bundle to the field of an instance.
   *
   * <pre>public class MyFragment extends Fragment {
   *   {@literal @}Arg int myValue;
   *
   *   {@literal @}Override
   *   public void onCreate(Bundle savedInstance) {
   *     super.onCreate(savedInstance);
   *     HomepageActivityDetailFragment_Arguments.bind(this);
   *     // Field myValue will be initialized by extras.
   *   }
   * }</pre>
   *
   * @param instance Instance with field to be initialized.
   */
  public static void bind(HomepageActivityDetailFragment instance) {
    // The fragment must have arguments set, since the bundle is used without a null check.
    Bundle bundle = instance.getArguments();
    // Keys missing from the bundle leave the field's current value as it is.
    if (bundle.containsKey("emails")) {
        // "emails" has to be stored as a serializable String array, or this cast fails.
        instance.emails = (String[]) bundle.getSerializable("emails");
    }
    if (bundle.containsKey("listId")) {
        instance.listId = bundle.getString("listId");
    }
  }
}
