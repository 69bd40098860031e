/*
 * Adapts the module's workflow id method to a Dagger Factory. Wrapped in a provider, it gives the
 * module's value, which is rejected if null.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutomationEmailDetailModule_ProvidesWorkflowIdFactory implements Factory<String> {
  public final AutomationEmailDetailModule module;

  public AutomationEmailDetailModule_ProvidesWorkflowIdFactory(
      AutomationEmailDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesWorkflowId(module);
  }

  public static AutomationEmailDetailModule_ProvidesWorkflowIdFactory create(AutomationEmailDetailModule module) {
    return new AutomationEmailDetailModule_ProvidesWorkflowIdFactory(module);
  }

  /**
   * A null from the module fails here with a NullPointerException, before the id can reach the
   * view model.
   */
  public static String providesWorkflowId(AutomationEmailDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesWorkflowId());
  }
}
