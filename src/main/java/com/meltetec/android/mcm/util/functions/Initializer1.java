/*
 * Callback that builds an R from a single argument.
 */
package com.meltetec.android.mcm.util.functions;

public interface Initializer1<T, R> {

    R init(T param);
}
