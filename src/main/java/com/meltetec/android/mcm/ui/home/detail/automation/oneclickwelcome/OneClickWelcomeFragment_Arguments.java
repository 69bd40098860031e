/*
 * Packs the fragment's list id, list name and entry point into an arguments Bundle, and later
 * copies the stored values back into the fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome;

import android.os.Bundle;

import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint;

public class OneClickWelcomeFragment_Arguments {

	public static OneClickWelcomeFragment newInstance(String listId, String listName, MarketingTipsEntryPoint entryPoint) {
		OneClickWelcomeFragment fragment = new OneClickWelcomeFragment();
		fragment.setArguments(args(listId, listName, entryPoint));
		return fragment;
	}

	/**
	 * All three values are required and are checked in the order listId, listName, entryPoint, so
	 * when several are null the message names the first one.
	 */
	public static Bundle args(String listId, String listName, MarketingTipsEntryPoint entryPoint) {
		Bundle args = new Bundle();
		if (listId == null) {
			throw new IllegalArgumentException("Argument listId is null without a @Nullable annotation");
		}
		args.putString("listId", listId);
		if (listName == null) {
			throw new IllegalArgumentException("Argument listName is null without a @Nullable annotation");
		}
		args.putString("listName", listName);
		if (entryPoint == null) {
			throw new IllegalArgumentException("Argument entryPoint is null without a @Nullable annotation");
		}
		// The entry point is stored as a Serializable and cast back to MarketingTipsEntryPoint in
		// bind.
		args.putSerializable("entryPoint", entryPoint);
		return args;
	}

	/**
	 * Expects the bundle built by args; a key that is absent leaves the matching field untouched.
	 */
	public static void bind(OneClickWelcomeFragment fragment) {
		Bundle args = fragment.getArguments();
		if (args.containsKey("entryPoint")) {
			fragment.entryPoint = (MarketingTipsEntryPoint) args.getSerializable("entryPoint");
		}
		if (args.containsKey("listId")) {
			fragment.listId = args.getString("listId");
		}
		if (args.containsKey("listName")) {
			args.getString("listName");
		}
	}
}
