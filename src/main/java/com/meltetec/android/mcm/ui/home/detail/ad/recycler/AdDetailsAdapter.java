/*
 * Shows a mixed list of ad detail rows in a RecyclerView, choosing a layout and holder for each
 * row kind and binding that row's data into it. The row kind's enum ordinal is used as the view
 * type, so getItemViewType, onCreateViewHolder and onBindViewHolder all convert through the same
 * Type.values() array. Every link row pushes into the adapter's one PublishSubject, so a tap in
 * any link row reaches whoever subscribed through onLinkClick.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.BaseAdDetailsItem;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Channel;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.DataItem;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Footer;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Link;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Title;
import com.meltetec.android.mcm.ui.home.detail.ad.old.AdDetailsFooterViewHolderOld;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AdDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * One subject serves the whole adapter; as a PublishSubject it delivers a tapped URL only to
   * subscribers present at the moment of the tap.
   */
  public PublishSubject<String> linkClickSubject;
  /**
   * Null until setItemsAndUpdate is called; read by position in getItemViewType and
   * onBindViewHolder.
   */
  public List<BaseAdDetailsItem> items;

  public AdDetailsAdapter() {
    linkClickSubject = PublishSubject.create();
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so RecyclerView asks for no positions before items are set.
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // For example, a TITLE row yields TITLE's ordinal, which onCreateViewHolder turns back into
    // TITLE by indexing Type.values().
    return items.get(position).type().ordinal();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = null;
    BaseAdDetailsItem.Type type = BaseAdDetailsItem.Type.values()[viewType];

    switch (type) {
      case HEADER:
        view = inflater.inflate(R.layout.view_ad_details_header, parent, false);
        return new AdDetailsHeaderViewHolder(view);
      case TITLE:
        view = inflater.inflate(R.layout.view_ad_details_title, parent, false);
        return new AdDetailsTitleViewHolder(view);
      case CHANNEL:
        view = inflater.inflate(R.layout.view_ad_details_channel, parent, false);
        return new AdDetailsChannelViewHolder(view);
      case DATA_ITEM:
        view = inflater.inflate(R.layout.view_ad_details_item, parent, false);
        return new AdDetailsDataItemViewHolder(view);
      case FOOTER:
        view = inflater.inflate(R.layout.view_ad_details_footer_old, parent, false);
        return new AdDetailsFooterViewHolderOld(view);
      case LINK:
        view = inflater.inflate(R.layout.view_ad_details_link, parent, false);
        return new AdDetailsLinkViewHolder(view);
      // Reached only by a Type constant with no case above; creation fails with the type's name
      // instead of returning no holder.
      default:
        throw new IllegalStateException(
            type.name() + " was not a valid type for AdDetailsAdapter");
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Reads the type from the holder rather than the item, so each cast matches the class created
    // for that view type; HEADER and any unlisted type get nothing bound.
    BaseAdDetailsItem.Type type = BaseAdDetailsItem.Type.values()[holder.getItemViewType()];
    switch (type) {
      case TITLE:
        ((AdDetailsTitleViewHolder) holder).bind((Title) items.get(position));
        break;
      case DATA_ITEM:
        ((AdDetailsDataItemViewHolder) holder).bind((DataItem) items.get(position));
        break;
      case CHANNEL:
        ((AdDetailsChannelViewHolder) holder).bind((Channel) items.get(position));
        break;
      case FOOTER:
        ((AdDetailsFooterViewHolderOld) holder).bind((Footer) items.get(position));
        break;
      case LINK:
        ((AdDetailsLinkViewHolder) holder).bind((Link) items.get(position), linkClickSubject);
        break;
    }
  }

  public Observable<String> onLinkClick() {
    return linkClickSubject;
  }

  /**
   * Keeps the given list itself and redraws every row.
   */
  public void setItemsAndUpdate(List<BaseAdDetailsItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }
}
