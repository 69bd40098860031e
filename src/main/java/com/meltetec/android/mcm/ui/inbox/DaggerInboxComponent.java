/*
 * Builds the dependency graph for the inbox screens on top of a logged-in parent component, then
 * fills the fields of five fragment types. A caller gets a Builder, supplies the
 * LoggedInComponent, and calls build(). The resulting InboxComponentImpl serves each inject call
 * by building fresh repositories, view-model factories or view models. It pulls every shared
 * service (web services, dispatchers, navigator, flags, preferences, account) from the parent, so
 * the only state held here is that one parent reference.
 */
package com.meltetec.android.mcm.ui.inbox;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.InboxRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository;
import com.meltetec.android.mcm.ui.inbox.compose.ComposeMessageFragment;
import com.meltetec.android.mcm.ui.inbox.compose.ComposeMessageFragment_MembersInjector;
import com.meltetec.android.mcm.ui.inbox.compose.ComposeMessageViewModel;
import com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment;
import com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment_MembersInjector;
import com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsViewModel;
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxThreadFragment;
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxThreadFragment_MembersInjector;
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxThreadViewModel;
import com.meltetec.android.mcm.ui.inbox.threaddetails.MessageSettingsBottomSheetFragment;
import com.meltetec.android.mcm.ui.inbox.threaddetails.MessageSettingsBottomSheetFragment_MembersInjector;
import com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxFragment;
import com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxFragment_MembersInjector;
import com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxViewModel;
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentBuilder;

import dagger.internal.Preconditions;

/**
 * Holds no state itself: the private constructor leaves builder() as the only entry point.
 */
public final class DaggerInboxComponent {
    private DaggerInboxComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setting the parent component is mandatory; build() refuses to run without it.
     */
    public static final class Builder {
        public LoggedInComponent loggedInComponent;

        private Builder() {
        }

        /**
         * Dagger's checkNotNull throws a NullPointerException at once on a null argument, so a
         * null parent fails here rather than later during injection.
         */
        public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
            this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
            return this;
        }

        public InboxComponent build() {
            // Throws an IllegalStateException if loggedInComponent() was never called on this
            // builder.
            Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
            return new InboxComponentImpl(loggedInComponent);
        }
    }

    /**
     * Nothing here is cached or scoped: each provision method builds new objects on every call and
     * reads the parent component again each time.
     */
    public static final class InboxComponentImpl implements InboxComponent {
        /**
         * The source of every dependency not constructed locally.
         */
        public final LoggedInComponent loggedInComponent;

        public final InboxComponentImpl inboxComponentImpl = this;

        public InboxComponentImpl(LoggedInComponent loggedInComponent) {
            this.loggedInComponent = loggedInComponent;
        }

        /**
         * A new InboxRepository on each call, so the thread factory and the compose view model
         * never share one repository instance.
         */
        public final InboxRepository inboxRepository() {
            // checkNotNullFromComponent throws a NullPointerException if the parent returns null
            // for a provision, which stops injection of the whole fragment.
            return new InboxRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
        }

        /**
         * Used by the inbox list fragment, which receives a factory rather than a ready view
         * model.
         */
        public final InboxViewModel.Factory inboxViewModelFactory() {
            return new InboxViewModel.Factory(inboxRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
        }

        /**
         * Takes both web service clients plus the parent's Gson instance, and builds them into one
         * repository per call.
         */
        public final TagRepository tagRepository() {
            return new TagRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
        }

        /**
         * Combines two repositories built here, three parent services, and a new
         * AttachmentBuilder.
         */
        public final InboxThreadViewModel.Factory inboxThreadViewModelFactory() {
            return new InboxThreadViewModel.Factory(inboxRepository(), tagRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository()), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), new AttachmentBuilder());
        }

        public final ComposeMessageViewModel composeMessageViewModel() {
            // The two ResourceLiveData holders are separate new instances passed by position, so
            // reordering these constructor arguments would swap their roles silently.
            return new ComposeMessageViewModel(inboxRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository()), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new AttachmentBuilder());
        }

        public final EditThreadLabelsViewModel editThreadLabelsViewModel() {
            // Three independent live-data holders, each empty at creation, are handed to the view
            // model alongside the repository and dispatcher provider.
            return new EditThreadLabelsViewModel(inboxRepository(), new ResourceLiveData<>(), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
        }

        /**
         * Each public inject overload simply forwards to the matching injectX method, which does
         * the field assignments.
         */
        @Override
        public void inject(InboxFragment fragment) {
            injectInboxFragment(fragment);
        }

        @Override
        public void inject(InboxThreadFragment fragment) {
            injectInboxThreadFragment(fragment);
        }

        @Override
        public void inject(ComposeMessageFragment fragment) {
            injectComposeMessageFragment(fragment);
        }

        @Override
        public void inject(EditThreadLabelsFragment fragment) {
            injectEditThreadLabelsFragment(fragment);
        }

        @Override
        public void inject(MessageSettingsBottomSheetFragment fragment) {
            injectMessageSettingsBottomSheetFragment(fragment);
        }

        /**
         * Sets four members in a fixed order and returns the same instance; the first assignment
         * constructs a new factory, and with it a new repository.
         */
        public final InboxFragment injectInboxFragment(InboxFragment instance) {
            InboxFragment_MembersInjector.injectViewModelFactory(instance, inboxViewModelFactory());
            InboxFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
            InboxFragment_MembersInjector.injectUserPlanFeaturePolicies(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentUserFeaturePolicies()));
            InboxFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
            return instance;
        }

        /**
         * Injecting a thread fragment builds a full factory graph: two repositories, three
         * web-service-backed lookups, and a fresh AttachmentBuilder.
         */
        public final InboxThreadFragment injectInboxThreadFragment(InboxThreadFragment instance) {
            InboxThreadFragment_MembersInjector.injectViewModelFactory(instance, inboxThreadViewModelFactory());
            InboxThreadFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
            InboxThreadFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
            InboxThreadFragment_MembersInjector.injectRxSharedPreferences(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.rxSharePreferences()));
            return instance;
        }

        /**
         * Unlike the list and thread fragments, this fragment receives a built view model
         * directly, so each injection creates a new ComposeMessageViewModel.
         */
        public final ComposeMessageFragment injectComposeMessageFragment(ComposeMessageFragment instance) {
            ComposeMessageFragment_MembersInjector.injectViewModel(instance, composeMessageViewModel());
            ComposeMessageFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
            ComposeMessageFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
            return instance;
        }

        /**
         * The parent's feature navigator is injected through this fragment's injectNavigator
         * member.
         */
        public final EditThreadLabelsFragment injectEditThreadLabelsFragment(EditThreadLabelsFragment instance) {
            EditThreadLabelsFragment_MembersInjector.injectViewModel(instance, editThreadLabelsViewModel());
            EditThreadLabelsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
            return instance;
        }

        /**
         * This bottom sheet gets no view model or repository, only the flag manager and reactive
         * shared preferences from the parent.
         */
        public final MessageSettingsBottomSheetFragment injectMessageSettingsBottomSheetFragment(MessageSettingsBottomSheetFragment instance) {
            MessageSettingsBottomSheetFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
            MessageSettingsBottomSheetFragment_MembersInjector.injectRxSharedPreferences(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.rxSharePreferences()));
            return instance;
        }
    }
}
