/*
 * Unchecked exception raised when pager JSON does not yield the expected list.
 */
package com.meltetec.android.mcm.pager;

import com.google.gson.JsonElement;

public class PagerJsonParseException extends RuntimeException {

    public PagerJsonParseException(String message) {
        super(message);
    }

    public PagerJsonParseException(JsonElement jsonElement) {
        super("Couldn't find the pager list in this json: " + jsonElement.toString());
    }

    /**
     * Returns a new exception whose message has the url and caller id appended. This instance is
     * unchanged, and the new one's stack trace starts at this call.
     */
    public PagerJsonParseException setRequestInformation(String callerIdentifier, String url) {
        String newMessage = this.getMessage() + "\nFrom: " + url + "\nWith unique id: " + callerIdentifier;
        return new PagerJsonParseException(newMessage);
    }
}
