package com.meltetec.android.mcm.pager.external;

import java.util.List;

/**
 * The top level UI item this lib works with: a list of UiItems and
 * whether the list should be refreshed.
 */
public class PagerUiItem {

    public List<PagerListUiItem> listUiItems;

    public boolean refresh;

    public PagerUiItem(List<PagerListUiItem> listUiItems, boolean refresh) {
        this.listUiItems = listUiItems;
        this.refresh = refresh;
    }

    public List<PagerListUiItem> listUiItems() {
        return listUiItems;
    }

    public boolean refresh() {
        return refresh;
    }

    public int size() {
        // A null list counts as empty, so callers can ask for the size without checking
        // listUiItems first.
        if (listUiItems == null) {
            return 0;
        }
        return listUiItems.size();
    }
}
