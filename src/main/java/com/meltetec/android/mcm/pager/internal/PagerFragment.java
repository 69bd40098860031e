/*
 * Shows a paged, pull-to-refresh list that a PagerViewModel drives, configured by a PagerSettings
 * that is read back from the fragment arguments. onCreate injects dependencies, finds optional
 * click, check and data-event targets on the activity, a parent fragment or this fragment, and
 * builds the adapter from them. onViewCreated binds the views, starts the initial load, adds
 * hidden empty and error overlays, and wires scroll paging and swipe refresh. Results arrive
 * through the ResourceView from pagerResourceView, which appends or replaces adapter data. The
 * empty callback and the error path switch between the empty, error and loaded states, and each
 * switch is announced on pagerStateSubject.
 */
package com.meltetec.android.mcm.pager.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.mvvm.RetryResourceView;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.pager.PagerDataEventListener;
import com.meltetec.android.mcm.pager.PagerItemCheckedTarget;
import com.meltetec.android.mcm.pager.PagerItemClickedTarget;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.pager.external.PagerUiItem;
import com.meltetec.android.mcm.ui.EmptiableRecyclerView;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.util.BaseFragment;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class PagerFragment extends BaseFragment {
    @Inject
    protected PagerSettings pagerSettings;

    @Inject
    PagerViewModel viewModel;

    @Inject
    protected FeatureNavigator navigator;

    @Inject
    protected FlagManager flagManager;

    // Emitted states: 0 = empty, 1 = error, 2 = loaded, 3 = refreshing
    public final PublishSubject<Integer> pagerStateSubject = PublishSubject.create();

    /**
     * Null unless captureItemClickedTarget finds a PagerItemClickedTarget, and passed to the
     * adapter unchanged, so the adapter must tolerate null.
     */
    @Nullable
    public PublishSubject<PagerItem> itemClickedSubject;

    /**
     * Null when the configured event target does not implement PagerItemCheckedTarget.
     */
    @Nullable
    public PagerItemCheckedTarget itemCheckedTarget;

    public PagerAdapter adapter;

    /**
     * These four views are assigned only in onViewCreated and are null before the first view
     * exists.
     */
    public FrameLayout container;
    public EmptiableRecyclerView recyclerView;
    public InsensitiveSwipeRefreshLayout refreshLayout;
    public FrameLayout emptyViewContainer;

    public LinearLayoutManager layoutManager;

    /**
     * Set to null in onDestroyView, so the next view gets a new overlay instead of one still
     * attached to the old hierarchy.
     */
    public EmptyPagerView emptyLayout;

    public EmptyPagerView errorLayout;

    @Nullable
    public PagerDataEventListener dataEventListener;

    /**
     * The settings are written into the arguments so that onCreate can rebuild them with readFrom,
     * including after the system recreates the fragment.
     */
    public static PagerFragment newInstance(PagerSettings pagerSettings) {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        pagerSettings.writeTo(args);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills pagerSettings, viewModel, navigator and flagManager, so it must come
        // before every later line that reads them.
        PagerComponent.INITIALIZER.init(this, PagerSettings.readFrom(getArguments())).inject(this);
        // The injected view model is replaced by the instance that createAndAttachToFragment
        // returns, and all later calls use that one.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
        // The targets are captured before the adapter is built because its constructor receives
        // itemClickedSubject and itemCheckedTarget; capturing them later would give the adapter
        // nulls.
        captureItemClickedTarget();
        captureItemCheckedChangedTarget();
        captureDataEventListener();
        adapter = new PagerAdapter(
            LayoutInflater.from(getContext()),
            pagerSettings.vhFactory(),
            itemClickedSubject,
            itemCheckedTarget
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.container = (FrameLayout) view.findViewById(R.id.pager_container);
        recyclerView = (EmptiableRecyclerView) view.findViewById(R.id.pager_recycler);
        refreshLayout = (InsensitiveSwipeRefreshLayout) view.findViewById(R.id.pager_refresh_layout);
        emptyViewContainer = (FrameLayout) view.findViewById(R.id.pager_empty_view_container);


        // This may be null, for example when the fragment manager has no fragments, and it is
        // passed to initialLoad as is.
        Class<? extends Fragment> landingFragmentClass = getClientFragmentClass();
        viewModel.initialLoad(landingFragmentClass);
        // Both overlays must exist before any state change, because setEmptyState, setErrorState
        // and setLoadedState dereference both of them.
        initEmptyView();
        initErrorView();
        initRecyclerView();
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.bind(recyclerView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        errorLayout = null;
        emptyLayout = null;
    }

    /**
     * Each call returns a new anonymous view that reads this fragment's current fields, so it
     * always acts on the views that exist at the time of the callback.
     */
    public ResourceView<PagerUiItem> pagerResourceView() {
        return new RetryResourceView<PagerUiItem>() {
            @Override
            public void refresh() {
                // Retrying asks for the next page again; it does not reset paging.
                viewModel.fetchPage();
            }

            @Override public ViewGroup snackbarAnchor() {
                return container;
            }

            @Override public void showProgress(boolean requestInFlight) {
                refreshLayout.setRefreshing(requestInFlight);
            }

            @Override public void showData(PagerUiItem item) {
                // A refresh result replaces all adapter data, and any other result is appended as
                // a further page; in both cases the data listener is then notified.
                if (item.refresh()) {
                    replacePages(item.listUiItems());
                } else {
                    showPage(item.listUiItems());
                }
                pageInitialized();
            }

            @Override
            public void showError(PagerUiItem data, Throwable error) {
                // With nothing to show (null or size 0) the full error overlay hides the list;
                // otherwise the items stay on screen and RetryResourceView handles the error.
                if (data == null || data.size() == 0) {
                    setErrorState();
                } else {
                    super.showError(data, error);
                }
            }
        };
    }

    /**
     * Emits null on the listener's subject after every showData, for the first page and for later
     * ones alike.
     */
    public void pageInitialized() {
        if (dataEventListener != null) {
            dataEventListener.pagerPageInitializedSubject().onNext(null);
        }
    }

    public synchronized void showPage(List<PagerListUiItem> listUiItems) {
        adapter.paginateData(listUiItems);
    }

    public void replacePages(List<PagerListUiItem> listUiItems) {
        adapter.replaceData(listUiItems);
    }

    /**
     * Requests made while no view exists are dropped instead of reaching the view model.
     */
    public void requestRefresh() {
        if (getView() != null) {
            viewModel.onPagerRefresh();
        }
    }

    public ObservableRecyclerView recyclerView() {
        return recyclerView;
    }

    /**
     * Adds the overlay once per view, then applies its details again on every call. For example, a
     * drawable of 0, a null title and a null subtitle give the general empty illustration, an
     * empty title and the default subtitle string.
     */
    public void initEmptyView() {
        if (emptyLayout == null) {
            emptyLayout = instantiateEmptyView();
            emptyLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));

            // Stays hidden until setEmptyState makes it visible.
            emptyLayout.setVisibility(View.INVISIBLE); //INVISIBLE
            emptyViewContainer.addView(emptyLayout);
        }

        int emptyDrawableRes = emptyDrawable();
        emptyDrawableRes = emptyDrawableRes != 0 ? emptyDrawableRes : R.drawable.illo_empty_state_general;

        String title = emptyTitle();
        title = title != null ? title : "";

        String subtitle = emptySubtitle();
        subtitle = subtitle != null ? subtitle : getString(R.string.empty_subtitle_default);

        emptyLayout.setDetails(emptyDrawableRes, title, subtitle);
    }

    @DrawableRes
    public int emptyDrawable() {
        return pagerSettings.emptyDrawable();
    }

    @Nullable
    public String emptyTitle() {
        return pagerSettings.emptyTitle();
    }

    /**
     * Precedence: a literal subtitle string first, then a string resource if its id is non-zero,
     * else null, which initEmptyView replaces with the default.
     */
    @Nullable
    public String emptySubtitle() {
        if (pagerSettings.emptySubtitle() != null) {
            return pagerSettings.emptySubtitle();
        } else if (pagerSettings.emptySubtitleResId() != 0) {
            return getContext().getString(pagerSettings.emptySubtitleResId());
        } else {
            return null;
        }
    }

    /**
     * Reflection needs a constructor that takes exactly one Context. Any exception, such as a null
     * class, a missing constructor or a constructor that throws, falls back to
     * GenericEmptyPagerView.
     */
    public final EmptyPagerView instantiateEmptyView() {
        EmptyPagerView view;
        try {
            Class<? extends EmptyPagerView> viewClass = pagerSettings.emptyViewClass();
            Constructor<? extends EmptyPagerView> viewConstructor =
                    viewClass.getDeclaredConstructor(Context.class);
            view = viewConstructor.newInstance(getContext());
        } catch (Exception e) {
            view = new GenericEmptyPagerView(getContext());
        }
        return view;
    }

    /**
     * Follows the same add-once pattern as initEmptyView, but the details are always the general
     * error drawable and strings, whatever the settings say.
     */
    public final void initErrorView() {
        if (errorLayout == null) {
            errorLayout = instantiateErrorView();
            errorLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            errorLayout.setVisibility(View.INVISIBLE);
            emptyViewContainer.addView(errorLayout);
        }

        errorLayout.setDetails(R.drawable.illo_error_state_general,
                getString(R.string.generic_error_message_title),
                getString(R.string.generic_error_message));
    }

    /**
     * Uses the same reflective construction and GenericEmptyPagerView fallback as
     * instantiateEmptyView, but reads errorViewClass.
     */
    public final EmptyPagerView instantiateErrorView() {
        EmptyPagerView view;
        try {
            Class<? extends EmptyPagerView> viewClass = pagerSettings.errorViewClass();
            Constructor<? extends EmptyPagerView> viewConstructor =
                    viewClass.getDeclaredConstructor(Context.class);
            view = viewConstructor.newInstance(getContext());
        } catch (Exception e) {
            view = new GenericEmptyPagerView(getContext());
        }
        return view;
    }

    public final void initRecyclerView() {
        // GRID gives two columns; every other layout type gives a vertical list that is not
        // reversed.
        if (pagerSettings.layoutType() ==  PagerSettings.LayoutType.GRID) {
            layoutManager = new GridLayoutManager(getContext(), 2);
        } else {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnEmptyListener(onEmptyListener);

        // The first scroll event is skipped. Each later event pages only when shouldPage accepts
        // the last visible position and the item count, and throttleFirst lets at most one fetch
        // through per 1500 ms. The subscription ends with the view, and a new one is made at the
        // next onViewCreated.
        RxRecyclerView.scrollEvents(recyclerView)
            .skip(1)
            .filter(scrollEvent -> viewModel.shouldPage(layoutManager.findLastVisibleItemPosition(), adapter.getItemCount()))
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroyView())
            .subscribe(event -> viewModel.fetchPage());
    }

    /**
     * Only the target's subject is kept; the target object itself is not stored.
     */
    public final void captureItemClickedTarget() {
        PagerItemClickedTarget clickTarget = captureItemEventTarget(
                PagerItemClickedTarget.class, pagerSettings.itemEventTarget(),
            pagerSettings.itemEventTargetNestingLevel()
        );

        if (clickTarget != null) {
            itemClickedSubject = clickTarget.pagerItemClickedSubject();
        }
    }

    public final void captureItemCheckedChangedTarget() {
        itemCheckedTarget = captureItemEventTarget(
            PagerItemCheckedTarget.class,
            pagerSettings.itemEventTarget(),
            pagerSettings.itemEventTargetNestingLevel()
        );
    }

    public final void captureDataEventListener() {
        dataEventListener = captureItemEventTarget(
            PagerDataEventListener.class,
            pagerSettings.itemEventTarget(),
            pagerSettings.itemEventTargetNestingLevel()
        );
    }

    // target: 1 = activity, 2 = parent fragment, anything else = this fragment
    @SuppressWarnings("unchecked")
    public final <T> T captureItemEventTarget(Class<T> targetType, int target, int nestingLevel) {
        // Returns the chosen host cast to targetType, or null after a log line when the host does
        // not implement it. With no activity attached, isInstance(null) is false, so target 1 logs
        // and returns null.
        if (target == 1) {
            FragmentActivity client = getActivity();
            if (targetType.isInstance(client)) {
                return targetType.cast(client);
            } else {
                logEventTargetNotImplemented(targetType, "activity");
            }
        } else if (target == 2) {
            // A negative level is treated as a setup error and throws instead of returning null.
            if (nestingLevel < 0)
                throw new IllegalStateException("Nesting level for parent fragment event targeting cannot be less than 0.");

            Fragment client = getParentFragment();

            // nestingLevel counts hops above the direct parent: 0 keeps the parent, 1 the
            // grandparent, and 2 walks parent, grandparent, great-grandparent. If the chain ends
            // early, client becomes null and the check below throws.
            if (nestingLevel > 0 && client != null) {
                for (int i = 0; i < nestingLevel && client != null; i++) {
                    client = client.getParentFragment();
                }
            }

            // A missing parent throws, whereas a parent that lacks the interface only logs and
            // returns null.
            if (client == null) {
                throw new IllegalStateException(
                    "Item event target set to parent fragment, but no parent fragment found at the specificed nesting level.");
            }

            if (targetType.isInstance(client)) {
                return targetType.cast(client);
            } else {
                logEventTargetNotImplemented(targetType, "parent fragment");
            }
        } else if (targetType.isInstance(this)) {
            return targetType.cast(this);
        } else {
            logEventTargetNotImplemented(targetType, "this");
        }

        return null;
    }

    public final void logEventTargetNotImplemented(Class<?> targetType, String targetPart) {
        Timber.i("Item event target set to %s, but %s does not implement %s.", targetPart, targetPart, targetType.getSimpleName());
    }

    /**
     * Created when the fragment is constructed, so it exists before initRecyclerView hands it to
     * the recycler.
     */
    public Action1<Boolean> onEmptyListener = this::onEmptyStateChanged;

    /**
     * Both branches hide the error overlay, so an empty-state change always clears an error shown
     * earlier.
     */
    public final void onEmptyStateChanged(boolean wasEmpty) {
        if (wasEmpty) {
            setEmptyState();
        } else {
            setLoadedState();
        }
    }

    /**
     * Each of the three setters shows one of the overlays or the list, hides the other two and
     * emits its state code. They need both overlays, which are null between onDestroyView and the
     * next onViewCreated.
     */
    public final void setEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        pagerStateSubject.onNext(0);
    }

    public final void setErrorState() {
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        pagerStateSubject.onNext(1);
    }

    public final void setLoadedState() {
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        pagerStateSubject.onNext(2);
    }

    /**
     * State 3 is emitted before the view model is asked to refresh, so observers see refreshing
     * before any state that results from it.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        pagerStateSubject.onNext(3);
        viewModel.onPagerRefresh();
    };

    /**
     * Reports the class of the first fragment in this fragment's manager. When there is no manager
     * or it holds no fragments, it logs an error and returns null.
     */
    public final Class<? extends Fragment> getClientFragmentClass() {
        if (getFragmentManager() == null || getFragmentManager().getFragments().size() < 1) {
            Timber.e(new IllegalArgumentException("FragmentManager is null or fragment is not added" +
                    " to FragmentManager.  WHY"));
            return null;
        }
        // When the first fragment is itself a PagerFragment, the class of its parent is reported
        // instead, or null when it has no parent.
        if (!getFragmentManager().getFragments().get(0).getClass().getSimpleName().equals("PagerFragment")) {
            // The class name is compared as a simple string, so any class whose simple name is
            // PagerFragment counts, whatever its package.
            return getFragmentManager().getFragments().get(0).getClass();
        } else {
            Fragment parent = getFragmentManager().getFragments().get(0).getParentFragment();
            return parent != null ? parent.getClass() : null;
        }
    }
}
