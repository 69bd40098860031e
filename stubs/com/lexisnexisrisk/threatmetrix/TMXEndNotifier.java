// Stand-in for the device risk-profiling SDK (com.lexisnexisrisk.threatmetrix; no registry serves it):
// the callback that receives the end of a profiling run.
package com.lexisnexisrisk.threatmetrix;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
