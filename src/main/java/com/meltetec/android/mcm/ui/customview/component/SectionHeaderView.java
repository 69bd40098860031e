/*
 * Inflates a section header whose layout, regular or subheader, is chosen from a headerType
 * attribute, and sets its text from headerText or setHeader. Either layout must contain
 * headerTextSSH, because inflate looks it up right after inflating into this view.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.meltetec.android.mcm.R;

@Deprecated
public class SectionHeaderView extends LinearLayout {

    public TextView headerTextView;

    public SectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setHeader(String header) {
        headerTextView.setText(header);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            // Without attrs the regular header is used and its text is left as the layout defines
            // it.
            inflate(context, R.layout.view_section_header);
            return;
        }

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SectionHeaderView);
        @LayoutRes int headerLayout;
        String headerText;

        try {
            // A headerType of 1 selects the subheader layout; anything else uses the regular header.
            int headerType = styledAttrs.getInt(R.styleable.SectionHeaderView_headerType, 0);

            headerLayout = headerType == 1 ? R.layout.view_section_subheader : R.layout.view_section_header;
            headerText = styledAttrs.getString(R.styleable.SectionHeaderView_headerText);
        } finally {
            styledAttrs.recycle();
        }

        // Inflation waits until the attributes are read and recycled so the chosen layout is
        // known; setHeader must follow it because headerTextView is assigned during inflate.
        inflate(context, headerLayout);
        setHeader(headerText);
    }

    public final void inflate(Context context, @LayoutRes int layoutRes) {
        LayoutInflater.from(context).inflate(layoutRes, this, true);

        headerTextView = findViewById(R.id.headerTextSSH);
    }
}
