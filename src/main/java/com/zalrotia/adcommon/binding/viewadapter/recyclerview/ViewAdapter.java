/*
 * Attaches a factory-built divider to a RecyclerView.
 */
package com.zalrotia.adcommon.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Binding adapters for RecyclerView.
 */
public class ViewAdapter {
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        // Runs only on a list with no decorations, so rebinding never stacks dividers; an existing
        // decoration of any kind also blocks it.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
        }
    }
}
