/*
 * Compound view that shows a subscribe count and an unsubscribe count, each in its own table cell
 * with a one-line text accessory. Both constructors inflate the layout through init, so the four
 * fields are filled before any setter runs. Setters write the given strings into the accessories,
 * and the click setters attach a listener to the matching cell.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TableCell;

public class SubscribesUnsubscribesView extends FrameLayout {
    /**
     * Cells and text accessories looked up from the inflated layout; they are null until init has
     * run.
     */
    public TableCell subscribesStatsView;
    public TableCell unsubscribesStatsView;
    public OneLineTextAccessory subscribesText;
    public OneLineTextAccessory unsubscribesText;

    public SubscribesUnsubscribesView(@NonNull Context context) {
        this(context, null);
    }

    public SubscribesUnsubscribesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_subscribes_unsubscribes, this, true);
        subscribesStatsView = (TableCell) findViewById(R.id.subscribe_unsubscribe_subscribe);
        unsubscribesStatsView = (TableCell) findViewById(R.id.subscribe_unsubscribe_unsubscribe);
        subscribesText = (OneLineTextAccessory) findViewById(R.id.subscribesText);
        unsubscribesText = (OneLineTextAccessory) findViewById(R.id.unsubscribesText);
    }

    /**
     * Takes a preformatted string; no number formatting happens here.
     */
    public void setSubscribes(String subscribes) {
        subscribesText.setText(subscribes);
    }

    public void setUnsubscribes(String unsubscribes) {
        unsubscribesText.setText(unsubscribes);
    }

    public void setUnsubscribesStatsViewOnClickListener(View.OnClickListener onClickListener) {
        // Turns off the cell's own clickable background before the listener is attached.
        unsubscribesStatsView.disableClickableBackground();
        unsubscribesStatsView.setOnClickListener(onClickListener);
    }

    public void setSubscribesStatsViewOnClickListener(View.OnClickListener onClickListener) {
        subscribesStatsView.disableClickableBackground();
        subscribesStatsView.setOnClickListener(onClickListener);
    }
}
