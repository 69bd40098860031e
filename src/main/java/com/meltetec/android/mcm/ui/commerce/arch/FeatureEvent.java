/*
 * Marker type with no methods; ProductMutated implements it to act as a feature event.
 */
package com.meltetec.android.mcm.ui.commerce.arch;

public interface FeatureEvent {
}
