/*
 * Builds and reads the argument Bundle for SocialPostCreatedDialog. args packs five values under
 * string keys, newInstance attaches them to a new dialog, and bind copies them back into the
 * dialog's fields. The keys in args and bind must stay identical.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import android.os.Bundle;

import org.joda.time.DateTime;

public class SocialPostCreatedDialog_Arguments {
	public static Bundle args(String id, String title, String platforms, boolean isScheduled, DateTime scheduledTime) {
		Bundle arguments = new Bundle();
		// id, title and platforms must be non-null or an IllegalArgumentException is thrown.
		// scheduledTime has no check and is stored as a Serializable, so it may be null.
		if (id == null) {
			throw new IllegalArgumentException("Argument id is null without a @Nullable annotation");
		}
		arguments.putString("id", id);
		if (title == null) {
			throw new IllegalArgumentException("Argument title is null without a @Nullable annotation");
		}
		arguments.putString("title", title);
		if (platforms == null) {
			throw new IllegalArgumentException("Argument platforms is null without a @Nullable annotation");
		}
		arguments.putString("platforms", platforms);
		arguments.putBoolean("isScheduled", isScheduled);
		arguments.putSerializable("scheduledTime", scheduledTime);
		return arguments;
	}
	public static SocialPostCreatedDialog newInstance(String id, String title, String platforms, boolean isScheduled, DateTime scheduledTime) {
		SocialPostCreatedDialog fragment = new SocialPostCreatedDialog();
		fragment.setArguments(args(id, title, platforms, isScheduled, scheduledTime));
		return fragment;
	}

	/**
	 * Needs the arguments already set, since extras is dereferenced without a null check. Only
	 * keys present in the Bundle are copied, so a missing key leaves its field unchanged.
	 */
	public static void bind(final SocialPostCreatedDialog target) {
		Bundle extras = target.getArguments();
		String keyTitle = "title";
		if (extras.containsKey(keyTitle)) {
			target.title = extras.getString(keyTitle);
		}
		String keyScheduledTime = "scheduledTime";
		if (extras.containsKey(keyScheduledTime)) {
			target.scheduledTime = (DateTime) extras.getSerializable(keyScheduledTime);
		}
		String keyId = "id";
		if (extras.containsKey(keyId)) {
			target.id = extras.getString(keyId);
		}
		String keyPlatforms = "platforms";
		if (extras.containsKey(keyPlatforms)) {
			target.platforms = extras.getString(keyPlatforms);
		}
		String keyIsScheduled = "isScheduled";
		if (extras.containsKey(keyIsScheduled)) {
			target.isScheduled = extras.getBoolean(keyIsScheduled);
		}
	}
}
