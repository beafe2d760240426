/*
 * Finds views the way a test reads the screen: by exact text, by class, or as the row of a
 * RecyclerView. Lookups are depth-first searches that answer the first match in child order, or
 * null. tap() walks up from a found view to the view that has a click listener.
 */
package com.sytatec.tools.testing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding views the way a user does, by the text they show or by their kind, and tapping them. */
public final class Views {
    private Views() {
    }

    /** Measures and lays the list out on a tall screen, so that its rows exist. */
    public static void layout(RecyclerView list) {
        // Exact specs of 1080 by 4000 pixels make RecyclerView create rows for everything that
        // fits in 4000 pixels. Rows beyond that are never created and so cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Lays the list out and answers the row that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        layout(list);
        // Only the list's direct children are tested, so the answer is a whole row even when the
        // text sits deep inside it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first TextView in the tree that shows exactly the text, or null. */
    public static View withText(View root, String text) {
        return withText(root, text, false);
    }

    /** The same, among the views on screen only. */
    public static View shownWithText(View root, String text) {
        return withText(root, text, true);
    }

    private static View withText(View view, String text, boolean shown) {
        // The whole text must match exactly, so "clip" does not match "clip.mp4". With shown set,
        // isShown also needs the view and all its parents to be visible and attached.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && (!shown || view.isShown())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Pre-order and depth-first: a match inside an earlier child wins over a later
            // sibling.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest of its parents that takes taps (a list's row at most). */
    public static void tap(View view) {
        View v = view;
        // Stops at the first view that has a listener, at the row just under a RecyclerView, or at
        // the top of the tree. In the last case performClick may do nothing.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
