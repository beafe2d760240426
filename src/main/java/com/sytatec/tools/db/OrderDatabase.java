/*
 * Keeps one row per phone in the SQLite table ORDER_RECORD: a count, stored as text, and a VIP
 * flag stored as 1 or 0. A single shared helper is created lazily through getInstance. insert,
 * delete and the queries each open the database on demand. Reads go through one private query
 * method, which turns cursor rows into OrderRecord objects.
 */
package com.sytatec.tools.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sytatec.tools.viewmodel.OrderRecord;

import java.util.ArrayList;
import java.util.List;

/** Database "order": the single uses bought per phone number. */
public class OrderDatabase extends SQLiteOpenHelper {
    private static OrderDatabase instance;

    private OrderDatabase(Context context) {
        // The application context is used so the process-wide singleton never holds on to a
        // caller's Activity.
        super(context.getApplicationContext(), "order", null, 1);
    }

    public static synchronized OrderDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new OrderDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: query reads PHONE, COUNT and VIP by position 0, 1 and 2.
        db.execSQL("CREATE TABLE ORDER_RECORD (PHONE TEXT, COUNT TEXT, VIP INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(OrderRecord record) {
        ContentValues values = new ContentValues();
        values.put("PHONE", record.getPhone());
        values.put("COUNT", record.getCount());
        values.put("VIP", record.isVip() ? 1 : 0);
        getWritableDatabase().insert("ORDER_RECORD", null, values);
    }

    public void delete(OrderRecord record) {
        // Removes every row whose PHONE equals the record's phone, not just one row.
        getWritableDatabase().delete("ORDER_RECORD", "PHONE=?", new String[]{String.valueOf(record.getPhone())});
    }

    /** A phone with no row yet has no uses left: a record with count "0". */
    public OrderRecord queryByPhone(String phone) {
        // A null phone skips the lookup entirely. When several rows share a phone, only the first
        // row the cursor returns is used.
        if (phone != null) {
            List<OrderRecord> found = query("PHONE=?", new String[]{phone});
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        OrderRecord record = new OrderRecord();
        record.setPhone(phone);
        record.setCount("0");
        return record;
    }

    public List<OrderRecord> queryAll() {
        return query(null, null);
    }

    private List<OrderRecord> query(String selection, String[] selectionArgs) {
        List<OrderRecord> records = new ArrayList<>();
        // A null projection returns every column in table order, which the positional reads rely
        // on. The try-with-resources closes the cursor even if mapping a row throws. No matching
        // rows give an empty list.
        try (Cursor cursor = getReadableDatabase().query("ORDER_RECORD", null, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                OrderRecord record = new OrderRecord();
                record.setPhone(cursor.getString(0));
                record.setCount(cursor.getString(1));
                record.setVip(cursor.getInt(2) != 0);
                records.add(record);
            }
        }
        return records;
    }
}
