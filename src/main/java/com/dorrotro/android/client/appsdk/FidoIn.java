package com.dorrotro.android.client.appsdk;

import android.app.Activity;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.Map;

/**
 * Input of IAppSDK.process: the UAF message, where it comes from and the TLS channel bindings.
 */
public class FidoIn {
	public String origin;
	public Map<String, String> channelBindings;
	public transient ActivityProxy callerActivityProxy;
	public transient Activity callerActivity;

	public void setCallerActivityProxy(ActivityProxy callerActivityProxy) {
		this.callerActivityProxy = callerActivityProxy;
	}

	public void setCallerActivity(Activity callerActivity) {
		this.callerActivity = callerActivity;
	}
}
