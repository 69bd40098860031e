/*
 * Stateless feature event with a single shared instance; the private constructor blocks creating
 * any other.
 */
package com.meltetec.android.mcm.ui.commerce.products;

import com.meltetec.android.mcm.ui.commerce.arch.FeatureEvent;

public final class ProductMutated implements FeatureEvent {
    public static final ProductMutated INSTANCE = new ProductMutated();

    private ProductMutated() {}
}
