/*
 * Dependency-injection component for the content studio screens, built from a LoggedInComponent
 * that supplies the shared services. Each inject method passes its target to a matching helper
 * that sets fields through that screen's MembersInjector. View models and FileManagerRepository
 * are built anew on every call and never cached.
 */
package com.meltetec.android.mcm.ui.neweditor;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.FileManagerRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioFileFragment;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioFileFragment_MembersInjector;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioFileViewModel;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioMoveFileBottomSheet;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioMoveFileBottomSheet_MembersInjector;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioMoveFileViewModel;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioSortBottomSheet;
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioViewModel;
import com.meltetec.android.mcm.ui.contentstudio.NativeContentStudioFragment;
import com.meltetec.android.mcm.ui.contentstudio.NativeContentStudioFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerContentStudioComponent implements ContentStudioComponent {
  /**
   * The single source of every dependency not created here, set once by the Builder.
   */
  public final LoggedInComponent loggedInComponent;

  private DaggerContentStudioComponent(LoggedInComponent loggedInComponent) {
    this.loggedInComponent = loggedInComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ContentStudioFragment contentStudioFragment) {
    injectContentStudioFragment(contentStudioFragment);
  }

  @Override
  public void inject(NativeContentStudioFragment target) {
    injectNativeContentStudioFragment(target);
  }

  @Override
  public void inject(ContentStudioFileFragment target) {
    injectContentStudioFileFragment(target);
  }

  /**
   * ContentStudioSortBottomSheet receives no dependencies.
   */
  @Override
  public void inject(ContentStudioSortBottomSheet target) {
    // Nothing to inject.
  }

  @Override
  public void inject(ContentStudioMoveFileBottomSheet target) {
    injectContentStudioMoveFileBottomSheet(target);
  }

  /**
   * A new repository on each call; checkNotNullFromComponent throws if the parent component
   * returns a null web service.
   */
  public final FileManagerRepository fileManagerRepository() {
    return new FileManagerRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
  }

  public final ContentStudioViewModel contentStudioViewModel() {
    // Each view model gets its own fresh ResourceLiveData instances, so no two screens share live
    // data through this component.
    return new ContentStudioViewModel(fileManagerRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>(), new ResourceLiveData<>());
  }

  public final ContentStudioFileViewModel contentStudioFileViewModel() {
    return new ContentStudioFileViewModel(fileManagerRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>(), new ResourceLiveData<>());
  }

  public final ContentStudioMoveFileViewModel contentStudioMoveFileViewModel() {
    return new ContentStudioMoveFileViewModel(fileManagerRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>());
  }

  public final ContentStudioFragment injectContentStudioFragment(ContentStudioFragment instance) {
    ContentStudioFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
    ContentStudioFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
    return instance;
  }

  public final NativeContentStudioFragment injectNativeContentStudioFragment(NativeContentStudioFragment instance) {
    NativeContentStudioFragment_MembersInjector.injectViewModel(instance, contentStudioViewModel());
    // This repository is a separate instance from the one inside the view model injected on the
    // line above.
    NativeContentStudioFragment_MembersInjector.injectRepository(instance, fileManagerRepository());
    NativeContentStudioFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    return instance;
  }

  public final ContentStudioFileFragment injectContentStudioFileFragment(ContentStudioFileFragment instance) {
    ContentStudioFileFragment_MembersInjector.injectViewModel(instance, contentStudioFileViewModel());
    ContentStudioFileFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    return instance;
  }

  public final ContentStudioMoveFileBottomSheet injectContentStudioMoveFileBottomSheet(ContentStudioMoveFileBottomSheet instance) {
    ContentStudioMoveFileBottomSheet_MembersInjector.injectViewModel(instance, contentStudioMoveFileViewModel());
    return instance;
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null parent is rejected here, at setter time, not later in build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ContentStudioComponent build() {
      // build fails with an IllegalStateException if loggedInComponent was never set.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerContentStudioComponent(loggedInComponent);
    }
  }
}
