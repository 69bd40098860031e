/*
 * Packs a PressAndHoldDialog.Builder into a fragment argument Bundle and reads it back.
 * newInstance creates the dialog with those arguments. bind, called on the dialog later, copies
 * the builder from its arguments into the dialog's field when the key is present.
 */
package com.meltetec.android.mcm.ui;

import android.os.Bundle;

public class PressAndHoldDialog_Arguments {
	public static Bundle args(PressAndHoldDialog.Builder builder) {
		Bundle b = new Bundle();
		// The builder is required, so null is rejected before anything is stored.
		if (builder == null) {
			throw new IllegalArgumentException("Argument builder is null without a @Nullable annotation");
		}
		b.putSerializable("builder", builder);
		return b;
	}

	public static PressAndHoldDialog newInstance(PressAndHoldDialog.Builder builder) {
		PressAndHoldDialog fragment = new PressAndHoldDialog();
		fragment.setArguments(args(builder));

		return fragment;
	}

	public static void bind(PressAndHoldDialog target) {
		// Arguments must already be set, as newInstance does. A bundle without the key leaves the
		// builder field unchanged.
		Bundle bundle = target.getArguments();
		if (bundle.containsKey("builder")) {
			target.builder = (PressAndHoldDialog.Builder) bundle.getSerializable("builder");
		}
	}

}
