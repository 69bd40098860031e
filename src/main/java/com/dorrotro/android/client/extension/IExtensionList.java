/*
 * An operation's extensions, looked up by id; processors such as PlayIntegrity add their results
 * here.
 */
package com.dorrotro.android.client.extension;

import com.dorrotro.android.client.appsdk.Extension;

import java.util.List;

public interface IExtensionList {
	void addExtension(String extensionId, String data, boolean isFailIfUnknown);

	List<Extension> getExtensions();

	void removeExtension(String id);

	Extension getExtension(String id);
}
