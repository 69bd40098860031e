/*
 * Holds one add-block row, filling its icon and title from a ContentBlockType and forwarding taps
 * on the row, as that type, to a shared subject.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class ContentBlockViewHolder extends RecyclerView.ViewHolder {
	public ImageView imageView;
	public TextView textView;
	public Observable<Void> clicks;
	public Subscription clickSub;

	public ContentBlockViewHolder(View itemView) {
		super(itemView);
		imageView = itemView.findViewById(R.id.add_content_block_image);
		textView = itemView.findViewById(R.id.add_content_block_title);
		// Created once per holder; each subscribe attaches a click listener through RxView, and
		// unsubscribing removes it.
		clicks = RxView.clicks(itemView);
	}

	public void bind(final ContentBlockType contentBlockType, final PublishSubject<ContentBlockType> contentBlockClick) {
		imageView.setImageDrawable(ResourcesCompat.getDrawable(textView.getResources(),
				contentBlockType.drawableResId(),
				null));

		textView.setText(contentBlockType.stringResId());

		// Dropping the previous subscription first stops a recycled row from emitting the type it
		// showed before, and from emitting twice per tap.
		if (clickSub != null) {
			clickSub.unsubscribe();
		}

		clickSub = clicks.subscribe(aVoid -> contentBlockClick.onNext(contentBlockType));
	}
}
