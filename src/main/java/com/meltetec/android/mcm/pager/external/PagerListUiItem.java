package com.meltetec.android.mcm.pager.external;

/**
 * The main class for every item in a list.
 * <p>
 * T is the data item, a {@link PagerItem}, that this UI item wraps.
 */
public abstract class PagerListUiItem<T extends PagerItem> {

    private PagerItem rawItem;

    public PagerListUiItem(PagerItem rawItem) {
        this.rawItem = rawItem;
    }

    /**
     * Returns the data item that belongs to this uiItem.
     *
     * @return The data item.
     */
    public T rawItem() {
        // Unchecked cast: a rawItem of the wrong type fails with ClassCastException where the
        // caller uses the result, not here.
        return (T) rawItem;
    }

    /**
     * The layout that this item will take up on the screen.
     *
     * @return int - layout id
     */
    public int itemLayout() {
        return 0;
    }
}
