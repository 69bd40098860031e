/*
 * Builds a list row on top of ImageListItemView that adds a checkbox and exposes it through
 * Checkable. All checked-state calls go through a CheckableWrapper, so setChecked and toggle
 * change the box without emitting on checkedChanged, while the box's other checked changes are
 * published there. An optional styled attribute replaces the checkbox's button drawable.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.meltetec.android.mcm.R;

import rx.Observable;

public class CheckListItemView extends ImageListItemView implements Checkable {

    public AppCompatCheckBox checkBox;

    public CheckableWrapper checkableWrapper;

    public CheckListItemView(Context context) {
        super(context);
    }

    public CheckListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        checkBox = findViewById(R.id.check_list_item_checkbox);
        // The wrapper must be built right after the checkbox is found, because setChecked,
        // isChecked, toggle and checkedChanged all dereference it.
        checkableWrapper = CheckableWrapper.create(checkBox);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (attrs == null) return;

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CheckListItemView);

        int drawable = 0;
        try {
            drawable = styledAttributes.getResourceId(
                    R.styleable.CheckListItemView_drawableCheckBox,
                    0);
        } finally {
            styledAttributes.recycle();
        }

        // A missing attribute yields 0, which setCheckBoxDrawable ignores, so the checkbox keeps
        // its default button.
        setCheckBoxDrawable(drawable);
    }

    @Override
    public void setChecked(boolean checked) {
        // Goes through the wrapper, which latches its publisher around the change, so this
        // programmatic change emits nothing on checkedChanged.
        checkableWrapper.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkableWrapper.isChecked();
    }

    @Override
    public void toggle() {
        checkableWrapper.toggle();
    }

    @Override
    public int layoutResId() {
        return R.layout.view_check_list_item;
    }

    public Observable<Boolean> checkedChanged() {
        return checkableWrapper.checkedChanged();
    }

    public final void setCheckBoxDrawable(int drawableRes) {
        if (drawableRes != 0) {
            checkBox.setButtonDrawable(drawableRes);
        }
    }
}
