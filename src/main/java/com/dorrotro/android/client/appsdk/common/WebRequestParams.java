package com.dorrotro.android.client.appsdk.common;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotro.android.client.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * What a web page's request carries into the SDK: the origin of the page.
 */
public class WebRequestParams {
	private String origin;

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * Reads the raw resource of that name as UTF-8 text; null when there is none.
	 */
	@SuppressLint("DiscouragedApi")
	public static String readRawFile(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		if (id == 0) {
			Logger.w(WebRequestParams.class.getSimpleName(), "raw resource " + name + " not found");
			return null;
		}
		try (InputStream is = context.getResources().openRawResource(id)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Logger.e(WebRequestParams.class.getSimpleName(), "Could not read " + name, e);
			return null;
		}
	}
}
