/*
 * Dagger factory for PositionalPagedRepository, which needs no dependencies and is built with its
 * no-argument constructor.
 */
package com.meltetec.android.mcm.paging.viewmodel;

import dagger.internal.Factory;

public final class PositionalPagedRepository_Factory<R> implements Factory<PositionalPagedRepository<R>> {
  @Override
  public PositionalPagedRepository<R> get() {
    return newInstance();
  }

  public static <R> PositionalPagedRepository_Factory<R> create() {
    // The one stateless instance is shared for every type argument R through an unchecked raw-type
    // return, since the factory holds nothing that depends on R.
    return InstanceHolder.INSTANCE;
  }

  public static <R> PositionalPagedRepository<R> newInstance() {
    return new PositionalPagedRepository<R>();
  }

  public static final class InstanceHolder {
    public static final PositionalPagedRepository_Factory INSTANCE = new PositionalPagedRepository_Factory();

    private InstanceHolder() {}
  }
}
