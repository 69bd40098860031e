/*
 * Supplies the contact screens with their dependencies: a Builder takes a LoggedInComponent, and
 * ContactComponentImpl then fills each contact fragment's fields with view models, repositories
 * and services. Shared services are fetched from the LoggedInComponent and null-checked each time
 * they are used. These include the web services, navigator, flag manager, account, custom tabs
 * manager and dispatcher provider. Repositories, view models, LocalContactRepository and
 * ResourceLiveData holders are constructed anew on every call, so no two injections share one. A
 * caller must build the component with a LoggedInComponent first, then pass a fragment to inject
 * before that fragment reads its injected fields.
 */
package com.meltetec.android.mcm.ui.home.contact;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.ContactRepository;
import com.meltetec.android.mcm.data.ImportRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.data.LocalContactRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.home.contact.activity.ContactActivityFragment;
import com.meltetec.android.mcm.ui.home.contact.activity.ContactActivityFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.activity.ContactActivityViewModel;
import com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactFragment;
import com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactViewModel;
import com.meltetec.android.mcm.ui.home.contact.addedit.ContactSelectionMenuFragment;
import com.meltetec.android.mcm.ui.home.contact.addedit.ContactSelectionMenuFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience.SelectAudienceFragment;
import com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience.SelectAudienceFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailFragment;
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailViewModel;
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportConfirmationFragment;
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportConfirmationFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportConfirmationViewModel;
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportSelectionFragment;
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportSelectionFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportSelectionViewModel;
import com.meltetec.android.mcm.ui.home.contact.fileimport.BaseContactImportFragment;
import com.meltetec.android.mcm.ui.home.contact.fileimport.BaseContactImportFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportContactListFragment;
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportContactListFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryFragment;
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryViewModel;
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFilterBottomsheetFragment;
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFilterBottomsheetFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFragment;
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListViewModel;
import com.meltetec.android.mcm.ui.home.contact.list.ReportAudienceFragment;
import com.meltetec.android.mcm.ui.home.contact.list.ReportAudienceFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.list.configurablelists.ConfigurableContactListFragment;
import com.meltetec.android.mcm.ui.home.contact.list.configurablelists.ConfigurableContactListFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNoteFragment;
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNoteFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNoteViewModel;
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNotesFragment;
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNotesFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNotesViewModel;
import com.meltetec.android.mcm.ui.home.contact.scanning.CameraScanningFragment;
import com.meltetec.android.mcm.ui.home.contact.scanning.CameraScanningFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.scanning.CameraScanningViewModel;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository;

import dagger.internal.Preconditions;

/**
 * Entry point only: the private constructor blocks instances, so the single way to obtain a
 * ContactComponent is builder() followed by build().
 */
public final class DaggerContactComponent {
  private DaggerContactComponent() {}

  /**
   * Each call returns an independent Builder, so separate callers never see each other's parent
   * component.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until loggedInComponent(...) is called, and build() checks it, so a Builder that
     * never had its setter called cannot produce a component.
     */
    public LoggedInComponent loggedInComponent;

    private Builder() {}

    /**
     * Dagger's Preconditions.checkNotNull throws NullPointerException on a null argument, so a
     * missing parent fails here instead of later. A second call replaces the earlier value, and
     * returning this allows chaining into build().
     */
    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the setter was never called. Each call wraps the same parent
     * in a new ContactComponentImpl, and because the impl caches nothing, two impls built from one
     * Builder hand out equivalent, unshared objects.
     */
    public ContactComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ContactComponentImpl(loggedInComponent);
    }
  }

  /**
   * Keeps only the parent reference as state. Every provision method below creates its result on
   * demand, and every parent-supplied value passes through checkNotNullFromComponent, so a null
   * from the parent surfaces as a NullPointerException at the moment of injection.
   */
  public static final class ContactComponentImpl implements ContactComponent {
    public final LoggedInComponent loggedInComponent;

    /**
     * Points back at this same instance.
     */
    public final ContactComponentImpl contactComponentImpl = this;

    /**
     * Stores the parent without a null check, so the non-null guarantee holds only when the
     * instance is created through Builder.build().
     */
    public ContactComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    /**
     * Builds a new ListRepository on every call from the parent's two API v3 web services. Each
     * service is checked for null before the constructor runs.
     */
    public final ListRepository listRepository() {
      return new ListRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    /**
     * Like listRepository(), this returns a fresh ContactRepository per call, so view models built
     * from it never share repository state.
     */
    public final ContactRepository contactRepository() {
      return new ContactRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    /**
     * Calls listRepository() and contactRepository() itself, so one AddEditContactViewModel comes
     * with its own new pair of repositories plus the parent's feedback repository.
     */
    public final AddEditContactViewModel addEditContactViewModel() {
      return new AddEditContactViewModel(listRepository(), contactRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository()));
    }

    /**
     * Pairs a new ContactRepository with the parent's dispatcher provider. Two detail fragments
     * injected in turn receive two separate view models.
     */
    public final ContactDetailViewModel contactDetailViewModel() {
      return new ContactDetailViewModel(contactRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    /**
     * Unlike the other repositories, TagRepository also takes the parent's Gson instance alongside
     * both web services.
     */
    public final TagRepository tagRepository() {
      return new TagRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
    }

    /**
     * Creates a new ResourceLiveData here, so each ContactsListViewModel owns a distinct holder;
     * the diamond takes its type argument from the constructor's second parameter.
     */
    public final ContactsListViewModel contactsListViewModel() {
      return new ContactsListViewModel(tagRepository(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    /**
     * Only a new ContactRepository is needed, and no parent service is read directly.
     */
    public final ContactActivityViewModel contactActivityViewModel() {
      return new ContactActivityViewModel(contactRepository());
    }

    /**
     * Same shape as contactActivityViewModel(): one fresh ContactRepository per view model.
     */
    public final ContactNotesViewModel contactNotesViewModel() {
      return new ContactNotesViewModel(contactRepository());
    }

    /**
     * Each single-note view model gets its own repository, separate from the one behind the notes
     * list view model.
     */
    public final ContactNoteViewModel contactNoteViewModel() {
      return new ContactNoteViewModel(contactRepository());
    }

    /**
     * Depends only on the parent's Firebase Functions web service, so no repository is
     * constructed.
     */
    public final CameraScanningViewModel cameraScanningViewModel() {
      return new CameraScanningViewModel(Preconditions.checkNotNullFromComponent(loggedInComponent.firebaseFunctionsWebService()));
    }

    /**
     * Reads nothing from the parent. LocalContactRepository is built with no arguments, and the
     * two ResourceLiveData arguments are distinct objects whose type arguments come from the
     * constructor's second and third parameters.
     */
    public final ContactImportSelectionViewModel contactImportSelectionViewModel() {
      return new ContactImportSelectionViewModel(new LocalContactRepository(), new ResourceLiveData<>(), new ResourceLiveData<>());
    }

    /**
     * Combines the Kotlin API v3 web service and the parent's OkHttp client builder with its own
     * new LocalContactRepository. That repository is not the one used by
     * contactImportSelectionViewModel().
     */
    public final ImportRepository importRepository() {
      return new ImportRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.okHttpClientBuilder()), new LocalContactRepository());
    }

    /**
     * One call constructs one ListRepository, one ImportRepository with its own
     * LocalContactRepository, and three new ResourceLiveData. It also fetches contactImportManager
     * and dispatcherProvider from the parent. The holders sit in the second, third and fifth
     * positions, and position alone decides which one the view model uses for what.
     */
    public final ContactImportConfirmationViewModel contactImportConfirmationViewModel() {
      return new ContactImportConfirmationViewModel(listRepository(), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.contactImportManager()), new ResourceLiveData<>(), importRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    public final ImportHistoryViewModel importHistoryViewModel() {
      return new ImportHistoryViewModel(contactRepository());
    }

    /**
     * Each inject overload only forwards to its inject helper. Java chooses the overload from the
     * argument's compile-time type, so the fragment reference passed in decides which set of
     * fields gets filled.
     */
    @Override
    public void inject(AddEditContactFragment addEditContactFragment) {
      injectAddEditContactFragment(addEditContactFragment);
    }

    @Override
    public void inject(SelectAudienceFragment selectAudienceFragment) {
      injectSelectAudienceFragment(selectAudienceFragment);
    }

    @Override
    public void inject(ContactDetailFragment contactDetailFragment) {
      injectContactDetailFragment(contactDetailFragment);
    }

    @Override
    public void inject(ContactsListFragment contactsListFragment) {
      injectContactsListFragment(contactsListFragment);
    }

    @Override
    public void inject(ContactsListFilterBottomsheetFragment contactsListFilterBottomsheetFragment) {
      injectContactsListFilterBottomsheetFragment(contactsListFilterBottomsheetFragment);
    }

    @Override
    public void inject(ReportAudienceFragment reportAudienceFragment) {
      injectReportAudienceFragment(reportAudienceFragment);
    }

    @Override
    public void inject(ConfigurableContactListFragment configurableContactListFragment) {
      injectConfigurableContactListFragment(configurableContactListFragment);
    }

    @Override
    public void inject(ContactActivityFragment contactActivityFragment) {
      injectContactActivityFragment(contactActivityFragment);
    }

    @Override
    public void inject(ContactNotesFragment contactNotesFragment) {
      injectContactNotesFragment(contactNotesFragment);
    }

    @Override
    public void inject(ContactNoteFragment contactNoteFragment) {
      injectContactNoteFragment(contactNoteFragment);
    }

    @Override
    public void inject(CameraScanningFragment cameraScanningFragment) {
      injectCameraScanningFragment(cameraScanningFragment);
    }

    @Override
    public void inject(ContactImportSelectionFragment contactImportSelectionFragment) {
      injectContactImportSelectionFragment(contactImportSelectionFragment);
    }

    @Override
    public void inject(ContactImportConfirmationFragment contactImportConfirmationFragment) {
      injectContactImportConfirmationFragment(contactImportConfirmationFragment);
    }

    @Override
    public void inject(ContactSelectionMenuFragment fragment) {
      injectContactSelectionMenuFragment(fragment);
    }

    @Override
    public void inject(ImportHistoryFragment importHistoryFragment) {
      injectImportHistoryFragment(importHistoryFragment);
    }

    @Override
    public void inject(ImportContactListFragment importContactListFragment) {
      injectImportContactListFragment(importContactListFragment);
    }

    /**
     * Any reference typed as BaseContactImportFragment lands here, even when the object's runtime
     * class has more fields. Those extra fields are filled only if a more specific overload is
     * chosen.
     */
    @Override
    public void inject(BaseContactImportFragment baseContactImportFragment) {
      injectBaseContactImportFragment(baseContactImportFragment);
    }

    /**
     * Builds a fresh view model, and with it fresh repositories, during injection, so injecting
     * the same fragment twice replaces its view model. If a later parent accessor returns null,
     * the exception leaves the fields set before it already assigned.
     */
    public final AddEditContactFragment injectAddEditContactFragment(AddEditContactFragment instance) {
      AddEditContactFragment_MembersInjector.injectViewModel(instance, addEditContactViewModel());
      AddEditContactFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      AddEditContactFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      AddEditContactFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }

    /**
     * Sets only the Kotlin API web service and the navigator; this screen gets no view model from
     * this component.
     */
    public final SelectAudienceFragment injectSelectAudienceFragment(SelectAudienceFragment instance) {
      SelectAudienceFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      SelectAudienceFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Besides the new ContactDetailViewModel, this fragment is the only one here that also
     * receives the account, custom tabs manager and flag manager together.
     */
    public final ContactDetailFragment injectContactDetailFragment(ContactDetailFragment instance) {
      ContactDetailFragment_MembersInjector.injectViewModel(instance, contactDetailViewModel());
      ContactDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ContactDetailFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      ContactDetailFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      ContactDetailFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    /**
     * The view model is built last, after the three parent services, so a null from the parent
     * stops injection before any ContactsListViewModel or TagRepository is created.
     */
    public final ContactsListFragment injectContactsListFragment(ContactsListFragment instance) {
      ContactsListFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ContactsListFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      ContactsListFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      ContactsListFragment_MembersInjector.injectViewModel(instance, contactsListViewModel());
      return instance;
    }

    /**
     * Only the flag manager is injected, so the bottom sheet reads nothing else from this
     * component.
     */
    public final ContactsListFilterBottomsheetFragment injectContactsListFilterBottomsheetFragment(ContactsListFilterBottomsheetFragment instance) {
      ContactsListFilterBottomsheetFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    /**
     * Receives the navigator, the Kotlin web service and the flag manager, with no view model.
     */
    public final ReportAudienceFragment injectReportAudienceFragment(ReportAudienceFragment instance) {
      ReportAudienceFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ReportAudienceFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      ReportAudienceFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    /**
     * Gets the same three services as ReportAudienceFragment, through its own members injector.
     */
    public final ConfigurableContactListFragment injectConfigurableContactListFragment(
        ConfigurableContactListFragment instance) {
      ConfigurableContactListFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ConfigurableContactListFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      ConfigurableContactListFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    /**
     * The view model is created first, backed by a new ContactRepository, and then the custom tabs
     * manager and navigator are assigned.
     */
    public final ContactActivityFragment injectContactActivityFragment(ContactActivityFragment instance) {
      ContactActivityFragment_MembersInjector.injectViewModel(instance, contactActivityViewModel());
      ContactActivityFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      ContactActivityFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * The three services come from the parent before the notes view model is built, so its
     * ContactRepository is constructed only after those checks pass.
     */
    public final ContactNotesFragment injectContactNotesFragment(ContactNotesFragment instance) {
      ContactNotesFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      ContactNotesFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ContactNotesFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      ContactNotesFragment_MembersInjector.injectViewModel(instance, contactNotesViewModel());
      return instance;
    }

    /**
     * Needs only its note view model and the navigator.
     */
    public final ContactNoteFragment injectContactNoteFragment(ContactNoteFragment instance) {
      ContactNoteFragment_MembersInjector.injectViewModel(instance, contactNoteViewModel());
      ContactNoteFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * The scanning view model wraps the Firebase Functions service, and the navigator comes
     * straight from the parent.
     */
    public final CameraScanningFragment injectCameraScanningFragment(CameraScanningFragment instance) {
      CameraScanningFragment_MembersInjector.injectCameraScanningViewModel(instance, cameraScanningViewModel());
      CameraScanningFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Sets five members: a view model built without any parent service, plus the custom tabs
     * manager, import manager, onboarding manager and navigator from the parent.
     */
    public final ContactImportSelectionFragment injectContactImportSelectionFragment(
        ContactImportSelectionFragment instance) {
      ContactImportSelectionFragment_MembersInjector.injectViewModel(instance, contactImportSelectionViewModel());
      ContactImportSelectionFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      ContactImportSelectionFragment_MembersInjector.injectImportManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.contactImportManager()));
      ContactImportSelectionFragment_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.onboardingManager()));
      ContactImportSelectionFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Fills the base import members first, then this fragment's own. The parent's featureNavigator
     * and contactImportManager are each requested twice, once for a base or view-model slot and
     * once for this fragment's field. Whether both requests yield the same object depends on the
     * parent.
     */
    public final ContactImportConfirmationFragment injectContactImportConfirmationFragment(
        ContactImportConfirmationFragment instance) {
      BaseContactImportFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      BaseContactImportFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      BaseContactImportFragment_MembersInjector.injectDispatcherProvider(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
      BaseContactImportFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      BaseContactImportFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      // Building this view model creates repositories and three holders, so it runs only after all
      // five base members passed their null checks.
      ContactImportConfirmationFragment_MembersInjector.injectViewModel(instance, contactImportConfirmationViewModel());
      ContactImportConfirmationFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ContactImportConfirmationFragment_MembersInjector.injectImportManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.contactImportManager()));
      return instance;
    }

    /**
     * Sets the flag manager, navigator and current account; no view model or repository is built.
     */
    public final ContactSelectionMenuFragment injectContactSelectionMenuFragment(
        ContactSelectionMenuFragment instance) {
      ContactSelectionMenuFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      ContactSelectionMenuFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ContactSelectionMenuFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }

    /**
     * The view model is assigned last and wraps a new ContactRepository. The web service,
     * navigator and account come from the parent first.
     */
    public final ImportHistoryFragment injectImportHistoryFragment(ImportHistoryFragment instance) {
      ImportHistoryFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ImportHistoryFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      ImportHistoryFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      ImportHistoryFragment_MembersInjector.injectViewModel(instance, importHistoryViewModel());
      return instance;
    }

    /**
     * Only the Kotlin API web service is set, so this list fragment has no view model from this
     * component.
     */
    public final ImportContactListFragment injectImportContactListFragment(
        ImportContactListFragment instance) {
      ImportContactListFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      return instance;
    }

    /**
     * Sets the same five base members, in the same order, that the confirmation fragment's
     * injection sets first. It never touches view model or import manager fields that a subclass
     * may declare.
     */
    public final BaseContactImportFragment injectBaseContactImportFragment(
        BaseContactImportFragment instance) {
      BaseContactImportFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      BaseContactImportFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      BaseContactImportFragment_MembersInjector.injectDispatcherProvider(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
      BaseContactImportFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      BaseContactImportFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }
}
