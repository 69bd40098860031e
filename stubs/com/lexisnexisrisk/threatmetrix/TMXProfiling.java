// Stand-in for the device risk-profiling SDK (com.lexisnexisrisk.threatmetrix; no registry serves it):
// a profiling run that ends at once on its own thread, with no host called. A run before init with an
// organisation id ends with TMX_NotYet, as the SDK does; otherwise it ends TMX_OK under the caller's session id.
package com.lexisnexisrisk.threatmetrix;

public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private volatile TMXConfig config;

    private TMXProfiling() {
    }

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(String sessionId, TMXEndNotifier notifier) {
        TMXConfig current = config;
        TMXStatusCode status = current == null || current.orgId == null ? TMXStatusCode.TMX_NotYet : TMXStatusCode.TMX_OK;
        Thread run = new Thread(() -> notifier.complete(new TMXProfilingHandle.Result(sessionId, status)), "tmx-profiling");
        run.start();
        return new TMXProfilingHandle(sessionId);
    }
}
