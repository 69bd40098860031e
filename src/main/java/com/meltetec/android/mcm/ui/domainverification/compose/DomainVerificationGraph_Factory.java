/*
 * Dagger factory whose get() delegates to newInstance(), which builds a new
 * DomainVerificationGraph with no constructor arguments on every call, so its fields start unset.
 */
package com.meltetec.android.mcm.ui.domainverification.compose;

import dagger.internal.Factory;

public final class DomainVerificationGraph_Factory
    implements Factory<DomainVerificationGraph> {
  @Override
  public DomainVerificationGraph get() {
    return newInstance();
  }

  public static DomainVerificationGraph newInstance() {
    return new DomainVerificationGraph();
  }
}
