// Stand-in for Firebase Performance's URLConnection hook (firebase-perf, not served): no tracing,
// the connection is returned as it is.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(URLConnection connection) {
        return connection;
    }
}
