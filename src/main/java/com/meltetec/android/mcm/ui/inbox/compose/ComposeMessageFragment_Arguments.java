/*
 * Copies up to three optional values from the fragment's argument bundle into its fields, and each
 * field is written only when its key is present.
 */
package com.meltetec.android.mcm.ui.inbox.compose;

import android.os.Bundle;

import com.meltetec.android.mcm.model.PreselectedContact;

public class ComposeMessageFragment_Arguments {
    public static void bind(ComposeMessageFragment fragment) {
        // The fragment must have arguments set, because the bundle is used without a null check.
        Bundle bundle = fragment.getArguments();
        // A missing key leaves the field's current value as it was; it is not reset to null.
        if (bundle.containsKey("audienceId")) {
            fragment.audienceId = bundle.getString("audienceId");
        }
        if (bundle.containsKey("preselectedContactInfo")) {
            // The stored parcelable is cast to PreselectedContact, so a value of another type
            // under this key throws ClassCastException.
            fragment.preselectedContactInfo = (PreselectedContact) bundle.getParcelable("preselectedContactInfo");
        }
        if (bundle.containsKey("source")) {
            fragment.source = bundle.getString("source");
        }
    }
}
