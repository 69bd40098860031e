/*
 * Builds the content studio dependency graph on top of a LoggedInComponent. The Builder requires
 * that parent component, and the resulting ContentStudioComponentImpl constructs repositories and
 * view models on demand from the parent's web service and dispatcher provider, then writes them
 * into the fragments and bottom sheet through their static MembersInjector setters. Nothing is
 * cached here: each call to one of its four factory methods makes new objects.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.FileManagerRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

public final class DaggerContentStudioComponent {
  private DaggerContentStudioComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class ContentStudioComponentImpl implements ContentStudioComponent {
    public final LoggedInComponent loggedInComponent;

    public final ContentStudioComponentImpl contentStudioComponentImpl = this;

    public ContentStudioComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;

    }

    /**
     * Returns a new repository on each call, so the view model and the repository field of one
     * NativeContentStudioFragment hold separate instances. checkNotNullFromComponent throws if the
     * parent returns null for the web service.
     */
    public final FileManagerRepository fileManagerRepository() {
      return new FileManagerRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final ContentStudioViewModel contentStudioViewModel() {
      // Two new ResourceLiveData holders are created per view model, so no ResourceLiveData is
      // shared between view models.
      return new ContentStudioViewModel(fileManagerRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>(), new ResourceLiveData<>());
    }

    public final ContentStudioFileViewModel contentStudioFileViewModel() {
      return new ContentStudioFileViewModel(fileManagerRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>(), new ResourceLiveData<>());
    }

    public final ContentStudioMoveFileViewModel contentStudioMoveFileViewModel() {
      // The move-file view model takes one ResourceLiveData instead of two.
      return new ContentStudioMoveFileViewModel(fileManagerRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>());
    }

    @Override
    public void inject(NativeContentStudioFragment fragment) {
      injectNativeContentStudioFragment(fragment);
    }

    @Override
    public void inject(ContentStudioFileFragment fragment) {
      injectContentStudioFileFragment(fragment);
    }

    @Override
    public void inject(ContentStudioMoveFileBottomSheet bottomSheet) {
      injectContentStudioMoveFileBottomSheet(bottomSheet);
    }

    public final NativeContentStudioFragment injectNativeContentStudioFragment(
        NativeContentStudioFragment instance) {
      // The view model is built before the separate repository, and each setter writes straight to
      // the fragment's field; the navigator and flag manager come from the parent component and
      // must not be null.
      NativeContentStudioFragment_MembersInjector.injectViewModel(instance, contentStudioViewModel());
      NativeContentStudioFragment_MembersInjector.injectRepository(instance, fileManagerRepository());
      NativeContentStudioFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      NativeContentStudioFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    public final ContentStudioFileFragment injectContentStudioFileFragment(
        ContentStudioFileFragment instance) {
      ContentStudioFileFragment_MembersInjector.injectViewModel(instance, contentStudioFileViewModel());
      ContentStudioFileFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public final ContentStudioMoveFileBottomSheet injectContentStudioMoveFileBottomSheet(
        ContentStudioMoveFileBottomSheet instance) {
      ContentStudioMoveFileBottomSheet_MembersInjector.injectViewModel(instance, contentStudioMoveFileViewModel());
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects a null parent immediately, before build is called.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ContentStudioComponent build() {
      // Throws if loggedInComponent was never set, so build cannot yield a component without its
      // parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ContentStudioComponentImpl(loggedInComponent);
    }
  }
}
