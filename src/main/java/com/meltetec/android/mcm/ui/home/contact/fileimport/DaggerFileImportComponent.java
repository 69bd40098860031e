/*
 * Builds the object graph for the file-import screens on top of a LoggedInComponent. builder()
 * returns a Builder, which must receive a LoggedInComponent before build() creates
 * FileImportComponentImpl. Each inject method constructs new view models and repositories from
 * services taken from the parent component. It then writes them into the fragment through the
 * static setters of that fragment's MembersInjector class.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.ImportRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.data.LocalContactRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

/**
 * The private constructor means this class is only used through builder().
 */
public final class DaggerFileImportComponent {
  private DaggerFileImportComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Passing null fails here with a NullPointerException instead of later, at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public FileImportComponent build() {
      // If loggedInComponent was never set, this throws IllegalStateException, so build() cannot
      // return a component without a parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new FileImportComponentImpl(loggedInComponent);
    }
  }

  /**
   * The component keeps no cached repositories or view models. Every factory method below creates
   * new objects, using the stored parent component to supply web services, managers and prefs.
   */
  public static final class FileImportComponentImpl implements FileImportComponent {
    public final LoggedInComponent loggedInComponent;

    public final FileImportComponentImpl fileImportComponentImpl = this;

    public FileImportComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    @Override
    public void inject(FileImportColumnMatchingFragment fragment) {
      injectFileImportColumnMatchingFragment(fragment);
    }

    @Override
    public void inject(CreateMergeFieldFragment fragment) {
      injectCreateMergeFieldFragment(fragment);
    }

    @Override
    public void inject(OrganizeContactsFragment fragment) {
      injectOrganizeContactsFragment(fragment);
    }

    public final ImportRepository importRepository() {
      // Each call makes a new ImportRepository with its own new LocalContactRepository.
      // checkNotNullFromComponent throws if the parent returns null for either web-service
      // dependency.
      return new ImportRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.okHttpClientBuilder()), new LocalContactRepository());
    }

    public final ListRepository listRepository() {
      return new ListRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final FileImportColumnMatchingViewModel fileImportColumnMatchingViewModel() {
      // One call creates two repositories and two new ResourceLiveData objects. The two
      // ResourceLiveData arguments share a type, so their position decides which constructor
      // parameter gets which.
      return new FileImportColumnMatchingViewModel(importRepository(), listRepository(), new ResourceLiveData<>(), new ResourceLiveData<>());
    }

    public final CreateMergeFieldViewModel createMergeFieldViewModel() {
      return new CreateMergeFieldViewModel(listRepository(), new ResourceLiveData<>());
    }

    public final OrganizeContactsViewModel organizeContactsViewModel() {
      // A single call builds one ImportRepository, one ListRepository and three new
      // ResourceLiveData objects. It also takes the import manager and flag manager from the
      // parent component.
      return new OrganizeContactsViewModel(importRepository(), listRepository(), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.contactImportManager()), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    /**
     * Injects the view model first, then a navigator fetched from the parent component. The same
     * fragment is returned so calls can be chained.
     */
    public final FileImportColumnMatchingFragment injectFileImportColumnMatchingFragment(FileImportColumnMatchingFragment instance) {
      FileImportColumnMatchingFragment_MembersInjector.injectViewModel(instance, fileImportColumnMatchingViewModel());
      FileImportColumnMatchingFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public final CreateMergeFieldFragment injectCreateMergeFieldFragment(CreateMergeFieldFragment instance) {
      CreateMergeFieldFragment_MembersInjector.injectViewModel(instance, createMergeFieldViewModel());
      CreateMergeFieldFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public final OrganizeContactsFragment injectOrganizeContactsFragment(OrganizeContactsFragment instance) {
      // The base-class fields are set first through BaseContactImportFragment's injector, then the
      // subclass's own fields. The contact import manager is requested from the parent here and
      // again inside organizeContactsViewModel. Whether the view model and fragment share one
      // manager depends on how LoggedInComponent supplies it.
      BaseContactImportFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      BaseContactImportFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      BaseContactImportFragment_MembersInjector.injectDispatcherProvider(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
      BaseContactImportFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      BaseContactImportFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      OrganizeContactsFragment_MembersInjector.injectViewModel(instance, organizeContactsViewModel());
      OrganizeContactsFragment_MembersInjector.injectImportManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.contactImportManager()));
      return instance;
    }
  }
}
