/*
 * Shows each ContentBlockType of a list as a row inflated from view_add_content_block, and sends
 * row taps into one PublishSubject. Each bind hands the holder that shared subject, so subscribers
 * of contentBlockClick() receive the type of whichever row was tapped.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ContentBlockAdapter extends RecyclerView.Adapter<ContentBlockViewHolder> {
	public PublishSubject<ContentBlockType> contentBlockClick = PublishSubject.create();

	/**
	 * Held by reference as passed to the constructor, so changes to the list appear only after the
	 * adapter is notified.
	 */
	public List<ContentBlockType> contentBlockTypes;

	public ContentBlockAdapter(List<ContentBlockType> contentBlockTypes) {
		this.contentBlockTypes = contentBlockTypes;
	}

	@Override
	public ContentBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_add_content_block, parent, false);

		return new ContentBlockViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ContentBlockViewHolder holder, int position) {
		// Rebinding a recycled holder replaces its click subscription, so it never emits the type
		// of the row it showed before.
		holder.bind(contentBlockTypes.get(position), contentBlockClick);
	}

	@Override
	public int getItemCount() {
		return contentBlockTypes.size();
	}

	public Observable<ContentBlockType> contentBlockClick() {
		return contentBlockClick;
	}
}
