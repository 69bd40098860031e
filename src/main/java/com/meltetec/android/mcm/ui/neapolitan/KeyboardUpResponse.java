/*
 * Immutable AutoValue value carrying a keyboard height, built with newInstance or read from JSON
 * by the Gson adapter that typeAdapter(gson) returns.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class KeyboardUpResponse implements Serializable {
	public abstract int keyboardHeight();

	public static KeyboardUpResponse newInstance(int keyboardHeight) {
		return new AutoValue_KeyboardUpResponse(keyboardHeight);
	}

	public static TypeAdapter<KeyboardUpResponse> typeAdapter(Gson gson) {
		return new AutoValue_KeyboardUpResponse.GsonTypeAdapter(gson);
	}
}
