/*
 * A ContentProvider that keeps its tables as lists of ContentValues in memory, keyed by the first
 * path segment of each URI. insert stamps each row with an _id from one counter shared by all
 * tables. query returns every row of a table, and delete removes one row by the id at the end of
 * the URI. Selections, projections and sort orders are ignored, and update never changes anything.
 */
package com.sytatec.tools.ui.main;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The device's calendar provider ("com.android.calendar"), which the Robolectric host lacks: keeps
 * the calendars, events and reminders tables in memory, with insert, query and delete by id.
 */
public class FakeCalendarProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * A single counter for all tables, starting at 1, so no two rows share an _id even across
     * tables.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Creates a table on first use. A URI with no path segments throws IndexOutOfBoundsException.
     */
    private List<ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().get(0);
        if (!tables.containsKey(name)) {
            tables.put(name, new ArrayList<>());
        }
        return tables.get(name);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row is copied, so later changes to the caller's values do not alter the stored row.
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put("_id", id);
        table(uri).add(row);
        // The query part is removed and the new id appended. For example, an insert into
        // .../events?x=1 returns .../events/3 when 3 was the next id.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = table(uri);
        // Columns are _id followed by the union of every row's keys, in first-seen order. For rows
        // {title} and {title, dtstart}, the columns are _id, title, dtstart, and the first row
        // gets null for dtstart.
        Set<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // parseId reads the last path segment. Comparing by _id removes at most one row, so the
        // result is 0 or 1.
        long id = ContentUris.parseId(uri);
        List<ContentValues> rows = table(uri);
        int before = rows.size();
        rows.removeIf(row -> row.getAsLong("_id") == id);
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
