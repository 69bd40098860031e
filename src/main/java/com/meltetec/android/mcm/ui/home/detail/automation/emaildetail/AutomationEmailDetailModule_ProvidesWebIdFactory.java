/*
 * Adapts the module's web id method to a Dagger Factory of Integer. It boxes the int on each get.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail;

import dagger.internal.Factory;

public final class AutomationEmailDetailModule_ProvidesWebIdFactory implements Factory<Integer> {
  public final AutomationEmailDetailModule module;

  public AutomationEmailDetailModule_ProvidesWebIdFactory(AutomationEmailDetailModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return providesWebId(module);
  }

  public static AutomationEmailDetailModule_ProvidesWebIdFactory create(AutomationEmailDetailModule module) {
    return new AutomationEmailDetailModule_ProvidesWebIdFactory(module);
  }

  /**
   * The module returns a primitive int, so there is no null check here, unlike the string id
   * factories.
   */
  public static int providesWebId(AutomationEmailDetailModule module) {
    return module.providesWebId();
  }
}
