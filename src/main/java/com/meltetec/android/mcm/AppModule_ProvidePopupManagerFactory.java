/*
 * Supplies the PopupManager by resolving two lists of popup strategies and a DispatcherProvider
 * and passing them to AppModule.providePopupManager. The two lists share one type, so only their
 * position tells them apart: the first list argument is the app-start list and the second the home
 * list. get() resolves all three each call, and the static method invokes the module and rejects a
 * null manager.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.popup.Popup;
import com.meltetec.android.mcm.popup.PopupManager;
import com.meltetec.android.mcm.popup.PopupStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class AppModule_ProvidePopupManagerFactory implements Factory<PopupManager> {
  public final AppModule module;

  public final Provider<List<PopupStrategy<? extends Popup>>> appStartPopupsProvider;

  /**
   * Same type as appStartPopupsProvider; swapping the two in the constructor or in create would
   * still compile but give the module the lists in the wrong roles.
   */
  public final Provider<List<PopupStrategy<? extends Popup>>> homePopupsProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public AppModule_ProvidePopupManagerFactory(AppModule module,
      Provider<List<PopupStrategy<? extends Popup>>> appStartPopupsProvider,
      Provider<List<PopupStrategy<? extends Popup>>> homePopupsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.appStartPopupsProvider = appStartPopupsProvider;
    this.homePopupsProvider = homePopupsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PopupManager get() {
    // Arguments are evaluated left to right, so the providers are asked in the order app-start,
    // home, dispatcher.
    return providePopupManager(module, appStartPopupsProvider.get(), homePopupsProvider.get(), dispatcherProvider.get());
  }

  public static AppModule_ProvidePopupManagerFactory create(AppModule module,
      Provider<List<PopupStrategy<? extends Popup>>> appStartPopupsProvider,
      Provider<List<PopupStrategy<? extends Popup>>> homePopupsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AppModule_ProvidePopupManagerFactory(module, appStartPopupsProvider, homePopupsProvider, dispatcherProvider);
  }

  public static PopupManager providePopupManager(AppModule instance,
      List<PopupStrategy<? extends Popup>> appStartPopups,
      List<PopupStrategy<? extends Popup>> homePopups, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePopupManager(appStartPopups, homePopups, dispatcherProvider));
  }
}
