package com.meltetec.android.mcm.pager;

/**
 * Interface to signify the conformance for anything that needs to check/uncheck pager items.
 */
public interface PagerItemCheckedTarget {
}
