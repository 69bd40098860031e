/*
 * Unchecked exception carrying a ResultType, with optional JSON extra data and an optional
 * subsystem tag. Its message is the result type's name, followed by " : " and the text when one is
 * given, so FAILURE with "timeout" gives "FAILURE : timeout". The setters return the same instance
 * for chaining, and toString adds the extra data only when it is set.
 */
package com.dorrotro.android.client.appsdk;

import com.google.gson.JsonObject;

public class AppSDKException extends RuntimeException {
	private final ResultType resultType;
	private JsonObject additionalData = null;
	/**
	 * Stays null unless setSubSystem is called, because no constructor sets it.
	 */
	private SubSystem subSystem;

	public static enum SubSystem {
		UAF,
		FIDO2,
		NON_FIDO,
		ADAPTIVE_ENGINE
	}

	public static final String KEY_TRANSACTION_ID = "transactionID";
	public static final String KEY_OUTCOME = "outcome";
	public static final String KEY_OPERATION_TYPE = "operationType";
	public static final String KEY_ADDITIONAL_ERROR_INFO = "additionalErrorInfo";
	public static final String KEY_SERVER_STATUS_CODE = "serverStatusCode";
	public static final String KEY_HTTP_STATUS_CODE = "httpStatusCode";
	public static final String KEY_CORRELATION_ID="correlationId";
	public static final String KEY_FACET_ID="facetId";
	public static final String KEY_ADAPTIVE_METHOD="adaptiveMethod";



	public AppSDKException(ResultType r){
		super(r.name());
		this.resultType=r;
	}

	public AppSDKException(ResultType r,String m){
		super(r.name()+" : "+m);
		this.resultType=r;
	}

	public AppSDKException(ResultType r,String m,Throwable cause){
		super(r.name()+" : "+m, cause);
		this.resultType=r;
	}

	public AppSDKException(ResultType r,Throwable cause){
		super(r.name(), cause);
		this.resultType=r;
	}

	public JsonObject getAdditionalData() {
		return additionalData;
	}

	public ResultType getResultType() {
		return resultType;
	}

	public SubSystem getSubSystem() {
		return subSystem;
	}

	/**
	 * Returning this allows throw new AppSDKException(r).setAdditionalData(data) in a single
	 * statement.
	 */
	public AppSDKException setAdditionalData(JsonObject additionalData) {
		this.additionalData = additionalData;
		return this;
	}

	public AppSDKException setSubSystem(SubSystem subSystem) {
		this.subSystem = subSystem;
		return this;
	}

	@Override
	public String toString() { return super.toString()+(additionalData!=null? ". Additional Data: "+additionalData :""); }
}
