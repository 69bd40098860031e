/*
 * Copies the "type", "status" and "id" strings from the fragment's argument bundle into its
 * fields. A missing key leaves that field's current value unchanged.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import android.os.BaseBundle;

public class NewSocialPostReportFragment_Arguments {

	public static void bind(NewSocialPostReportFragment instance) {
		BaseBundle args = instance.getArguments();

		if(args.containsKey("type")) {
			instance.type = args.getString("type");
		}

		if(args.containsKey("status")) {
			instance.status = args.getString("status");
		}

		if(args.containsKey("id")) {
			instance.id = args.getString("id");
		}
	}
}
