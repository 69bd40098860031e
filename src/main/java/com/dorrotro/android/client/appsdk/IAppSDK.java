package com.dorrotro.android.client.appsdk;

import android.content.Context;

/**
 * The FidoIn/FidoOut form of the client: the caller hands in a UAF message and gets the answer.
 */
public interface IAppSDK {
	ResultType init(Context context);

	FidoOut process(FidoIn fidoIn);
}
