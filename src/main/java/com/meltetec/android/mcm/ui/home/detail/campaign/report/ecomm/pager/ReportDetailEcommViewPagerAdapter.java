/*
 * Supplies the two report tabs: products at position 0 and orders at position 1. Each tab is a
 * ReportDetailEcommListFragment created with the matching type. setData, setProducts, setOrders
 * and setError push state into the fragments the base class has registered for those positions. A
 * tab with no registered fragment is skipped, so an update sent before its fragment exists does
 * not reach it.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.FragmentAccessViewPagerAdapter;

import java.util.List;

public class ReportDetailEcommViewPagerAdapter extends FragmentAccessViewPagerAdapter {
    public Context context;

    public ReportDetailEcommViewPagerAdapter(Context context, FragmentManager manager) {
        super(manager);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at two; getPageTitle and getItem return null for any other position.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case 0: return context.getString(R.string.report_detail_ecomm_products_label);
            case 1: return context.getString(R.string.report_detail_ecomm_orders_label);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position) {
            // The position doubles as the list type, matching the adapter's switch and the
            // fragment's empty text.
            case 0: return ReportDetailEcommListFragment_Arguments.newInstance(0);
            case 1: return ReportDetailEcommListFragment_Arguments.newInstance(1);
        }
        return null;
    }

    /**
     * Products are applied before orders, and each list goes only to its own tab.
     */
    public void setData(List<ReportDetailEcommProductUiItem> products, List<ReportDetailEcommOrderUiItem> orders) {
        setProducts(products);
        setOrders(orders);
    }

    /**
     * Shows the error view on every tab whose fragment is currently registered.
     */
    public void setError() {
        int positionProducts = 0;
        ReportDetailEcommListFragment productFragment = (ReportDetailEcommListFragment)getRegisteredFragment(positionProducts);
        if (productFragment != null)
            productFragment.setError();

        int positionOrders = 1;
        ReportDetailEcommListFragment orderFragment = (ReportDetailEcommListFragment)getRegisteredFragment(positionOrders);
        if (orderFragment != null)
            orderFragment.setError();
    }

    public final void setProducts(List<ReportDetailEcommProductUiItem> products) {
        int position = 0;
        ReportDetailEcommListFragment productFragment = (ReportDetailEcommListFragment)getRegisteredFragment(position);
        if (productFragment != null)
            productFragment.setItems(products);
    }

    public final void setOrders(List<ReportDetailEcommOrderUiItem> orders) {
        int position = 1;
        ReportDetailEcommListFragment orderFragment = (ReportDetailEcommListFragment)getRegisteredFragment(position);
        if (orderFragment != null)
            orderFragment.setItems(orders);
    }
}
