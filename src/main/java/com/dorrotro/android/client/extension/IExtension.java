/*
 * One extension of a message: its id and its data string.
 */
package com.dorrotro.android.client.extension;

public interface IExtension {
	String getId();

	String getData();
}
