package com.dorrotro.android.client.extension;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

/**
 * Processes one extension of an operation: start before the operation's result is handed on,
 * finish to put its result into the extension list.
 */
public interface IExtensionProcessor {

    /** Keys of the params handed to the processor. */
    final class ExtProcParamKey {
        /** The ExtensionOpType name of the operation. */
        public static final String EXT_OP_TYPE = "extOpType";

        private ExtProcParamKey() {
        }
    }

    enum ExtensionOpType {
        protocol
    }

    void start(IExtensionList extensions, HashMap<String, String> params, ActivityProxy proxy);

    void finish(IExtensionList extensions, HashMap<String, String> params);
}
