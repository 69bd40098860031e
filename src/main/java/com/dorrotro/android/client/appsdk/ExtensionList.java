/*
 * Holds Extension entries and finds or removes them by id. addExtension first drops any entry with
 * the same id, so ids added through it stay unique. The JsonArray constructor routes each element
 * through addExtension, while the List constructor adopts the given list unchanged.
 */
package com.dorrotro.android.client.appsdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dorrotro.android.client.extension.IExtensionList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExtensionList implements IExtensionList {
	public final List extension;

	public static final String EXTENSION_ID_KEY = "id";

	public static final String EXTENSION_DATA_KEY = "data";

	public static final String EXTENSION_FAIL_IF_UNKNOWN_KEY = "fail_if_unknown";

	public ExtensionList() {
		extension = new ArrayList();
	}

	@Override
	public void addExtension(final String extensionId, final String data, final boolean isFailIfUnknown) {
		// Adding id "a" twice leaves one entry, which holds the second data and sits at the end of
		// the list.
		removeExtension(extensionId);
		final Extension extension = new Extension();
		extension.id = extensionId;
		extension.data = data;
		extension.fail_if_unknown = isFailIfUnknown;
		this.extension.add(extension);
	}

	@Override
	public List<Extension> getExtensions() {
		return this.extension;
	}

	@Override
	public void removeExtension(final String id) {
		if (extension != null) {
			for (Iterator iExtension = extension.iterator(); iExtension.hasNext(); ) {
				final Extension extension = (Extension) iExtension.next();
				if (extension.getId().equals(id)) {
					// Breaks right after removing, since advancing the iterator after a direct
					// list removal would throw ConcurrentModificationException on an ArrayList.
					this.extension.remove(extension);
					break;
				}
			}
		}

	}

	@Override
	public Extension getExtension(final String id) {
		if (extension != null) {
			for (Iterator iExtension = extension.iterator(); iExtension.hasNext(); ) {
				final Extension extension = (Extension) iExtension.next();
				if (extension.getId().equals(id)) {
					return extension;
				}
			}
		}

		return null;
	}

	public ExtensionList(final List<Extension> extension) {
		// Stores the caller's list itself, so later changes made through either reference are
		// shared.
		this.extension = extension;
	}

	/**
	 *
	 * @param jsonArray JsonArray representation of an extension list
	 */
	public ExtensionList(final JsonArray jsonArray){
		extension = new ArrayList();
		// Each element must be an object with id, data and fail_if_unknown; a missing key makes
		// get return null, and the read that follows then throws.
		for (JsonElement el : jsonArray) {
			addExtension( el.getAsJsonObject().get(EXTENSION_ID_KEY).getAsString(),
					el.getAsJsonObject().get(EXTENSION_DATA_KEY).getAsString(),
					el.getAsJsonObject().get(EXTENSION_FAIL_IF_UNKNOWN_KEY).getAsBoolean());
		}
	}

}
