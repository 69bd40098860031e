/*
 * Serializable factory, held in PagerSettings, that builds a PagerViewHolder for a view type from
 * a LayoutInflater and a parent ViewGroup.
 */
package com.meltetec.android.mcm.pager.external;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meltetec.android.mcm.pager.internal.PagerViewHolder;

import java.io.Serializable;

public interface PagerVHFactory extends Serializable {
  PagerViewHolder create(LayoutInflater layoutInflater, ViewGroup parent, int viewType);
}
