/*
 * Shows each list as a row with a radio button and reports the id of the clicked list through
 * listClicks. Selection is kept in two fields: preSelectedId survives recycling and lets
 * onBindViewHolder re-check the matching row, and lastSelected is the holder currently shown
 * checked, so the next click can uncheck it. Clicks on a row's container and clicks on its radio
 * button both select the row.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ChooseListAdapter extends RecyclerView.Adapter<ChooseListAdapter.ChooseListViewHolder> {

  public List<ListWidgetUiItem> lists;
  public PublishSubject<String> listClicks = PublishSubject.create();
  public ChooseListViewHolder lastSelected;
  public String preSelectedId;

  public ChooseListAdapter(List<ListWidgetUiItem> lists) {
    this.lists = lists;
  }

  public Observable<String> listClicks(){
    return listClicks;
  }

  @Override public ChooseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_choose_list_item, parent, false);
    return new ChooseListViewHolder(view);
  }

  @Override public void onBindViewHolder(ChooseListViewHolder holder, int position) {
    holder.bind(lists.get(position));
    // A recycled holder may still show the check of the list it was bound to before.
    holder.uncheck();
    // This holder now shows another list, so it is dropped as the selection; otherwise a later
    // click would uncheck the wrong row.
    if (lastSelected == holder) {
      lastSelected = null;
    }
    // Re-checks the row whose list id matches the remembered id, whether that id came from
    // setPreSelectedId or from a click.
    if (preSelectedId != null && lists.get(position).listId().equals(preSelectedId)) {
      holder.check();
      lastSelected = holder;
    }
    // Each click unchecks the previous row, checks this one, stores its id for later binds and
    // then emits the id.
    holder.itemClicks().subscribe(clicked -> {
      if (lastSelected != null) {
        lastSelected.uncheck();
      }
      clicked.check();
      preSelectedId = clicked.listId();
      listClicks.onNext(clicked.listId());
      lastSelected = clicked;
    });
  }

  @Override public int getItemCount() {
    return lists.size();
  }

  /**
   * Only rows bound after this call see the new id; rows already shown keep their checked state
   * until they are bound again.
   */
  public void setPreSelectedId(String preSelectedId) {
    this.preSelectedId = preSelectedId;
  }

  public class ChooseListViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public RadioButton radioButton;
    public TextView itemText;

    public ListWidgetUiItem uiItem;

    public ChooseListViewHolder(View itemView) {
      super(itemView);
      container = (LinearLayout) itemView.findViewById(R.id.choose_list_item_container);
      radioButton = (RadioButton) itemView.findViewById(R.id.choose_list_item_radio_button);
      itemText = (TextView) itemView.findViewById(R.id.choose_list_item_text);
    }

    public void bind(ListWidgetUiItem uiItem) {
      this.uiItem = uiItem;
      itemText.setText(uiItem.listName());
    }

    /**
     * Maps each click on the container or the radio button to this holder, so the subscriber reads
     * the holder's current list id.
     */
    public final Observable<ChooseListViewHolder> itemClicks() {
      return Observable.merge(RxView.clicks(container), RxView.clicks(radioButton))
          .map(_void -> this);
    }

    public void uncheck() {
      radioButton.setChecked(false);
    }

    public void check() {
      radioButton.setChecked(true);
    }

    public String listId() {
      return uiItem.listId();
    }
  }

}
