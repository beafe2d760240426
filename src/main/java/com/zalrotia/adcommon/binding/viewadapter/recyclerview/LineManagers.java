/*
 * Builds row dividers lazily, once the RecyclerView is known, because the decoration needs that
 * view's context.
 */
package com.zalrotia.adcommon.binding.viewadapter.recyclerview;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

/**
 * Row dividers for {@link ViewAdapter#setLineManager}.
 */
public class LineManagers {
    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }

    /** A thin line between rows. */
    public static LineManagerFactory divider() {
        // VERTICAL orientation draws horizontal lines between rows stacked top to bottom.
        return recyclerView -> new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
    }

    public static LineManagerFactory defaultLine() {
        // Alias for divider().
        return divider();
    }
}
