/*
 * Binds one automation flow step into a reusable list cell. It shows delay, title, start date,
 * sent count, open and click percentages, an optional top divider and a status icon. It also
 * forwards the cell's clicks to a shared subject, tagged with the item currently bound. The holder
 * keeps its click subscription between binds so that a recycled cell reports only its newest item.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.ui.home.detail.automation.AutomationDetailUiItem;
import com.meltetec.android.mcm.ui.home.detail.automation.AutomationDetailUiItem.FlowUiItem;
import com.meltetec.android.uicomponents.cells.featurecells.AutomationFlowItemCell;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class AutomationDetailFlowItemViewHolder extends RecyclerView.ViewHolder {
  public final AutomationFlowItemCell flowItemCell;
  /**
   * The cell's click stream is taken once, in the constructor, and reused for every bind.
   */
  public final Observable<Void> itemClick;

  /**
   * This holds the current bind's subscription so that the next bind can cancel it.
   */
  public Subscription itemClickSub;

  public AutomationDetailFlowItemViewHolder(AutomationFlowItemCell flowItemCell) {
    super(flowItemCell);
    this.flowItemCell = flowItemCell;
    itemClick = flowItemCell.getItemClick();
  }

  public void bind(FlowUiItem flowUiItem, boolean showTopDivider,
      PublishSubject<FlowUiItem> itemClicks) {
    Context context = flowItemCell.getContext();

    flowItemCell.setDelay(flowUiItem.delay());
    flowItemCell.setTitle(flowUiItem.title());
    flowItemCell.setStartDate(flowUiItem.startDate(context));
    flowItemCell.setSent(flowUiItem.numSent());
    flowItemCell.setOpen(flowUiItem.percentOpen());
    flowItemCell.setClick(flowUiItem.percentClicked());
    flowItemCell.setShowTopDivider(showTopDivider);

    int statusDrawable = flowUiItem.statusDrawable();
    int statusTint = flowUiItem.statusTint();
    // A value of -1 for both drawable and tint means the item has no status, and the icon is
    // hidden. Otherwise both values go to the cell.
    if (statusDrawable == -1 && statusTint == -1) {
      flowItemCell.setStatusVisibility(View.GONE);
    } else {
      flowItemCell.setStatusVisibility(View.VISIBLE);
      flowItemCell.setStatus(statusDrawable);
      flowItemCell.setStatusTint(statusTint);
    }

    // Drop the click subscription of the previously bound item before subscribing again
    if (itemClickSub != null && !itemClickSub.isUnsubscribed()) {
      itemClickSub.unsubscribe();
    }
    // The lambda captures this bind's flowUiItem, so a click sends that exact item to the shared
    // itemClicks subject.
    itemClickSub = itemClick.subscribe(__ -> itemClicks.onNext(flowUiItem));
  }
}
