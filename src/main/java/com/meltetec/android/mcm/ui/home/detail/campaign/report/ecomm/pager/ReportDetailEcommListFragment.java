/*
 * Shows one tab of an e-commerce report as a list: products when type is 0, orders when it is 1,
 * with empty and error views stacked over the list. onCreate binds the type argument.
 * onViewCreated then finds the three views, builds an adapter for that type and subscribes to the
 * parent report fragment's LiveData. A success result pushes the matching list into the adapter,
 * and an error result shows the error view. setItems and setError let outside callers, such as the
 * pager adapter, switch which of the three views is visible.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.pager.internal.GenericEmptyPagerView;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.ReportDetailEcommFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.recycler.ReportDetailEcommListAdapter;
import com.meltetec.android.mcm.util.BaseFragment;

import java.util.List;

public class ReportDetailEcommListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public GenericEmptyPagerView emptyView;
    public GenericEmptyPagerView errorView;

    /**
     * Filled from the fragment arguments in onCreate. 0 selects products and 1 selects orders, and
     * it stays 0 when the key is absent.
     */
    @Argument public int type;
    public ReportDetailEcommListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads type to build the adapter and the empty view.
        ReportDetailEcommListFragment_Arguments.bind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_detail_ecomm_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.fragment_report_detail_ecomm_list_recycler);
        emptyView = view.findViewById(R.id.fragment_report_detail_ecomm_list_empty);
        errorView = view.findViewById(R.id.fragment_report_detail_ecomm_list_error);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds its own copy of the type, and the LiveData observer below switches on
        // that copy.
        recyclerView.setAdapter(adapter = new ReportDetailEcommListAdapter(type));
        setupEmptyView(type);
        setupErrorView();

        ((ReportDetailEcommFragment)getParentFragment()).getLiveData()
                .observe(getViewLifecycleOwner(), resource -> {
                    // The cast above requires this fragment to be a child of
                    // ReportDetailEcommFragment. The observer is tied to the view lifecycle, so it
                    // stops once the view is destroyed. A type other than 0 or 1 leaves the list
                    // unchanged on success.
                    if (resource.isSuccess()) {
                        switch(adapter.type()) {
                            case 0:
                                adapter.setData(resource.data().productList());
                                break;
                            case 1:
                                adapter.setData(resource.data().orderList());
                                break;
                        }
                    } else if (resource.hasError()) {
                        setError();
                    }
                });
    }

    /**
     * Items reach the adapter only when the list is non-empty. A null or empty list keeps the
     * adapter's previous data but hides the list behind the empty view. The error view is hidden
     * in both cases.
     */
    public void setItems(List<? extends ReportDetailEcommListUiItem> items) {
        errorView.setVisibility(View.INVISIBLE);
        if (items != null && !items.isEmpty()) {
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(items);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public void setError() {
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Type 0 gets the product empty text, and any other value, including 1, gets the order text.
     */
    public final void setupEmptyView(int type) {
        emptyView.setDetails(R.drawable.illo_empty_state_reports,
                getString(R.string.empty_title_default),
                getString((type == 0) ? R.string.report_detail_ecomm_product_empty : R.string.report_detail_ecomm_order_empty));
    }

    public final void setupErrorView() {
        errorView.setDetails(R.drawable.illo_error_state_general,
                getString(R.string.generic_error_message_title),
                getString(R.string.generic_error_message));
    }
}
