/*
 * Dagger factory that builds an AppShortcutManager from a Context supplied by its provider,
 * delegating construction to AppModule.provideAppShortcutManager.
 */
package com.meltetec.android.mcm;

import android.content.Context;

import com.meltetec.android.mcm.shortcut.AppShortcutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAppShortcutManagerFactory implements Factory<AppShortcutManager> {
  public final AppModule module;

  /**
   * Typed as Context rather than MCMApp, so it draws on whatever Context binding the graph
   * supplies.
   */
  public final Provider<Context> contextProvider;

  public AppModule_ProvideAppShortcutManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppShortcutManager get() {
    return provideAppShortcutManager(module, contextProvider.get());
  }

  public static AppModule_ProvideAppShortcutManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppShortcutManagerFactory(module, contextProvider);
  }

  /**
   * Rejects a null return from the module with NullPointerException, so a missing shortcut manager
   * surfaces here rather than where it is used.
   */
  public static AppShortcutManager provideAppShortcutManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppShortcutManager(context));
  }
}
