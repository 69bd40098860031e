/*
 * Carries a transaction text and a custom UI JSON string as final fields; the no-argument
 * constructor leaves both null.
 */
package com.dorrotro.android.client.asm.core;

public class GetInfoParams {

    public final String customUIJson;
    public final String transText;

    /**
     * Takes transText first, which is the reverse of the field order.
     */
    public GetInfoParams(String transText, String customUIJson) {
        this.transText = transText;
        this.customUIJson = customUIJson;
    }

    public String getCustomUIJson() {
        return customUIJson;
    }

    public String getTransText() {
        return transText;
    }


    public GetInfoParams() {
        customUIJson = null;
        transText = null;
    }
}
