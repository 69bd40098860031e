// Stand-in for the device risk-profiling SDK (com.lexisnexisrisk.threatmetrix; no registry serves it):
// how a profiling run ended.
package com.lexisnexisrisk.threatmetrix;

public enum TMXStatusCode {
    TMX_OK("Okay"),
    TMX_NotYet("Profiling was not initialised");

    private final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
