/*
 * Callback that builds an R from three arguments.
 */
package com.meltetec.android.mcm.util.functions;

public interface Initializer3<T1,T2, T3, R> {
    R init(T1 param1, T2 param2, T3 param3);
}
