package com.dorrotro.android.client.utils;

import java.util.HashMap;

/**
 * Shows a transaction's content to the user, who confirms or declines it. Blocking: call it off
 * the main thread.
 */
public interface ITransactionUI {
    /**
     * @param content     the transaction's content, of the given MIME type
     * @param rsData      filled with data of the answer, where the UI has any
     * @return SUCCESS when confirmed, CANCELED when declined
     */
    Outcome openUI(ActivityProxy proxy, String content, String contentType, HashMap<String, String> rsData);
}
