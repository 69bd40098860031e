/*
 * Callback that builds an R from two arguments.
 */
package com.meltetec.android.mcm.util.functions;

public interface Initializer2<T1, T2, R> {
    R init(T1 param1, T2 params);
}
