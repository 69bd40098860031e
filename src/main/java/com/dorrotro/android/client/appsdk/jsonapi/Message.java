package com.dorrotro.android.client.appsdk.jsonapi;

/**
 * The SDK's JSON API messages: the operations a request names.
 */
public class Message {
    public enum OperationID {
        INIT_REG,
        INIT_AUTH,
        INIT_OOB_REG,
        INIT_OOB_AUTH
    }
}
