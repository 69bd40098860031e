/*
 * Binds the fragment_promo_bottom_sheet layout to typed fields for a header, a description, an
 * image and two MCButtons under a ConstraintLayout root. inflate creates the tree and hands it to
 * bind, which looks up five child ids in order and throws naming the first one absent.
 * promoContainerPBS is not looked up at all: it is the same object as rootView, so both fields
 * point at one layout.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.buttons.MCButton;

public final class FragmentPromoBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView descriptionTextView;

    @NonNull
    public final AppCompatTextView headerTextView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MCButton primaryButton;

    /**
     * Same instance as rootView, so changes made through either field affect the one root layout.
     */
    @NonNull
    public final ConstraintLayout promoContainerPBS;

    @NonNull
    public final MCButton secondaryButton;

    public FragmentPromoBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AppCompatTextView descriptionTextView,
                                           @NonNull AppCompatTextView headerTextView,
                                           @NonNull AppCompatImageView imageView, @NonNull MCButton primaryButton,
                                           @NonNull ConstraintLayout promoContainerPBS,
                                           @NonNull MCButton secondaryButton) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.headerTextView = headerTextView;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.promoContainerPBS = promoContainerPBS;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the layout detached until the step below; with
        // attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_promo_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromoBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id happens before its null check, so breaking out reports the last id
        // tried; for example a missing primaryButton leaves id equal to R.id.primaryButton, and
        // secondaryButton is never searched.
        missingId:
        {
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id = R.id.descriptionTextView);
            if (descriptionTextView == null) {
                break missingId;
            }

            AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id = R.id.headerTextView);
            if (headerTextView == null) {
                break missingId;
            }

            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id = R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            MCButton primaryButton = ViewBindings.findChildViewById(rootView, id = R.id.primaryButton);
            if (primaryButton == null) {
                break missingId;
            }

            // The root layout itself is the promo container.
            ConstraintLayout promoContainerPBS = (ConstraintLayout) rootView;

            // The container step before this needs no lookup and cannot break out, so
            // secondaryButton is the fifth and last id tested.
            MCButton secondaryButton = ViewBindings.findChildViewById(rootView, id = R.id.secondaryButton);
            if (secondaryButton == null) {
                break missingId;
            }

            // rootView is cast twice, once for the container above and once for the root field
            // here; a root that is not a ConstraintLayout throws ClassCastException at the first
            // cast.
            return new FragmentPromoBottomSheetBinding((ConstraintLayout) rootView, descriptionTextView,
                    headerTextView, imageView, primaryButton, promoContainerPBS, secondaryButton);
        }
        // The message carries the resource name for id, so a failure names the view rather than a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
