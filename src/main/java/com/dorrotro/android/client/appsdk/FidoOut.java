package com.dorrotro.android.client.appsdk;

/**
 * Output of IAppSDK.process: the status and the UAF response message.
 */
public class FidoOut {
	public ResultType fidoStatus;
	public String fidoResponse;
}
