/*
 * Lists image file paths from MediaStore, newest first, through a support-library CursorLoader and
 * hands them to a listener. The constructor registers this object with the activity's
 * LoaderManager under id 0, which leads to onCreateLoader and, once the query finishes,
 * onLoadFinished. That callback casts the result to a Cursor and passes it to handleCursor, which
 * reads the DATA column of each row. setListener has to be called before loading finishes, because
 * handleCursor calls the listener without a null check.
 */
package com.sytatec.tools.util;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;
import java.util.List;

public class PhotoLoader implements LoaderManager.LoaderCallbacks {

    /**
     * Column order matters: index 0 (DATA) is read in handleCursor and index 2 (DATE_ADDED) builds
     * the sort order.
     */
    private final String[] projection = {
            MediaStore.Images.Media.DATA, // 图片路径项
            MediaStore.Images.Media.DISPLAY_NAME, // 图片文件项
            MediaStore.Images.Media.DATE_ADDED, // 图片添加日期项
            MediaStore.Images.Media._ID  // 图片ID项
    };

    public FragmentActivity activity;
    private PhotoLoadListener listener;

    public interface PhotoLoadListener {
        void onPhotosLoaded(List<String> photoPaths);
    }

    public PhotoLoader(FragmentActivity activity) {
        this.activity = activity;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        // initLoader reuses an existing loader with id 0 if the manager already has one, rather
        // than starting a new query.
        loaderManager.initLoader(0, null, this);
    }

    public void setListener(PhotoLoadListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // With no selection or arguments every image row on external storage is queried, sorted by
        // DATE_ADDED descending.
        return new CursorLoader(activity,
                uri,
                projection, // 查询的列
                null, // 获取所有图片
                null,
                projection[2] + " DESC"); // 根据添加日期排序,DESC倒序
    }

    // 游标加载完毕后会回调此方法
    @Override
    public void onLoadFinished(@NonNull Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        handleCursor(loader,cursor);
    }

    /**
     * Nothing to release: the cursor is not kept after handleCursor returns.
     */
    @Override
    public void onLoaderReset(@NonNull Loader loader) {

    }

    public void handleCursor(@NonNull Loader<Cursor> loader, Cursor cursor){
        // A null cursor means the listener is never called; an empty one still delivers an empty
        // list.
        if (cursor != null) {
            List<String> photoLists = new ArrayList<>(); // 筛选前的原始数据
            String path; // 图片路径
            if(cursor.getCount()>0) {
                cursor.moveToFirst(); // 保证指针指向合适位置
                 do {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0])); // 获取图片路径
                    photoLists.add(path);
                 } while (cursor.moveToNext()); // 无法再向下移动时跳出循环
            }
            listener.onPhotosLoaded(photoLists);
        }
    }
}
