package com.dorrotro.android.client.appsdk;

import com.dorrotro.android.client.extension.IExtension;

/**
 * A UAF extension: an id, its data, and whether an authenticator that does not know it must fail.
 */
public class Extension implements IExtension {
	public String id;
	public String data;
	public boolean fail_if_unknown;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getData() {
		return data;
	}
}
