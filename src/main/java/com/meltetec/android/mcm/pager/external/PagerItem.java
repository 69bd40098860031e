package com.meltetec.android.mcm.pager.external;

import java.io.Serializable;

/**
 * Marker for each item of the paged collection in an endpoint's response.
 */
@Deprecated
public interface PagerItem extends Serializable {
}
