// Stand-in for the unserved Matisse picker library: starts the system image picker and reads its result as file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The result extra the picker screen of the library answers with. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static final List<Filter> filters = new ArrayList<>();
    private static Context lastContext;

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(this, types);
    }

    /**
     * The picked images as file paths: the library's own extra when present, else the data or
     * clip-data uris of the system picker, each passed through the filters of the last pick.
     */
    public static List<String> obtainPathResult(Intent data) {
        if (data == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        ArrayList<String> given = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (given != null) {
            paths.addAll(given);
        } else if (data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else {
            addPath(paths, data.getData());
        }
        List<String> passed = new ArrayList<>();
        for (String path : paths) {
            boolean ok = true;
            for (Filter filter : filters) {
                ok &= filter.filter(lastContext, path) == null;
            }
            if (ok) {
                passed.add(path);
            }
        }
        return passed;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("content".equals(uri.getScheme()) && lastContext != null) {
            try (Cursor cursor = lastContext.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    paths.add(cursor.getString(0));
                    return;
                }
            } catch (RuntimeException ignored) {
            }
        }
        paths.add(uri.getPath());
    }

    public static final class SelectionCreator {
        private final Matisse matisse;
        private int maxSelectable = 1;
        private final List<Filter> creatorFilters = new ArrayList<>();

        SelectionCreator(Matisse matisse, Set<MimeType> types) {
            this.matisse = matisse;
        }

        /**
         * Ignores its argument and returns this; in Matisse this and the other options set up its
         * own picker screen, which this code never opens.
         */
        public SelectionCreator showSingleMediaType(boolean single) {
            return this;
        }

        public SelectionCreator theme(int themeId) {
            return this;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy strategy) {
            return this;
        }

        /**
         * Only decides whether several images may be picked, since the system picker has no upper
         * limit, unlike Matisse, which stops at max.
         */
        public SelectionCreator maxSelectable(int max) {
            maxSelectable = max;
            return this;
        }

        public SelectionCreator addFilter(Filter filter) {
            creatorFilters.add(filter);
            return this;
        }

        public SelectionCreator gridExpectedSize(int size) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(ImageEngine engine) {
            return this;
        }

        public SelectionCreator originalEnable(boolean enable) {
            return this;
        }

        public SelectionCreator maxOriginalSize(int size) {
            return this;
        }

        /** Opens the system picker for images; the answer comes back to onActivityResult with requestCode. */
        public void forResult(int requestCode) {
            // Opens the system's content picker instead of Matisse's own picker activity, so the
            // answer carries uris rather than the library's path extra.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            filters.clear();
            filters.addAll(creatorFilters);
            if (matisse.fragment != null) {
                lastContext = matisse.fragment.getActivity().getApplicationContext();
                matisse.fragment.startActivityForResult(intent, requestCode);
            } else {
                lastContext = matisse.activity.getApplicationContext();
                matisse.activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
