/*
 * Copies the "status", "type" and "id" strings from the fragment's arguments into its fields. An
 * absent key leaves that field unchanged, and the read order does not matter.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import android.os.BaseBundle;

public class SocialPostReportFragment_Arguments {

	public static void bind(SocialPostReportFragment instance) {
		BaseBundle args = instance.getArguments();

		if(args.containsKey("status")) {
			instance.status = args.getString("status");
		}

		if(args.containsKey("type")) {
			instance.type = args.getString("type");
		}

		if(args.containsKey("id")) {
			instance.id = args.getString("id");
		}
	}
}
