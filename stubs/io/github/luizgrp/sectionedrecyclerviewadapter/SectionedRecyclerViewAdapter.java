// Stand-in for SectionedRecyclerViewAdapter (the library is not served by the registry): one
// RecyclerView adapter that lays its sections out one after another, in the order they were added.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int HEADER = 0;
  private static final int ITEM = 1;

  private final List<Section> sections = new ArrayList<>();
  /** Each section keeps the view types it was given when added, so recycled rows never mix sections. */
  private final Map<Section, Integer> viewTypeBases = new HashMap<>();
  private final Map<Integer, Section> sectionsByBase = new HashMap<>();
  private int nextViewTypeBase = 0;

  public void addSection(Section section) {
    sections.add(section);
    viewTypeBases.put(section, nextViewTypeBase);
    sectionsByBase.put(nextViewTypeBase, section);
    nextViewTypeBase += 2;
  }

  public void removeSection(Section section) {
    sections.remove(section);
  }

  public SectionAdapter getAdapterForSection(Section section) {
    return new SectionAdapter();
  }

  @Override
  public int getItemCount() {
    int count = 0;
    for (Section section : sections) {
      count += section.getSectionItemsTotal();
    }
    return count;
  }

  @Override
  public int getItemViewType(int position) {
    for (Section section : sections) {
      int rows = section.getSectionItemsTotal();
      if (position < rows) {
        int kind = section.hasHeader() && position == 0 ? HEADER : ITEM;
        return viewTypeBases.get(section) + kind;
      }
      position -= rows;
    }
    throw new IndexOutOfBoundsException("No row at " + position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Section section = sectionsByBase.get(viewType - viewType % 2);
    boolean header = viewType % 2 == HEADER;
    int layout = header ? section.headerResourceId : section.itemResourceId;
    View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    for (Section section : sections) {
      int rows = section.getSectionItemsTotal();
      if (position < rows) {
        if (section.hasHeader()) {
          if (position == 0) {
            section.onBindHeaderViewHolder(holder);
            return;
          }
          position--;
        }
        section.onBindItemViewHolder(holder, position);
        return;
      }
      position -= rows;
    }
  }

  /** Notifications about one section; the whole list is redrawn, as rows before it may have moved. */
  public final class SectionAdapter {
    public void notifySectionChangedToVisible() {
      notifyDataSetChanged();
    }
  }
}
