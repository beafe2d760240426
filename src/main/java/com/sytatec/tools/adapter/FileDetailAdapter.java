/*
 * Binds File rows for the file screens, with a folder or type icon, an info line (child count or
 * size, then the modified time), the name, a check mark and a more button. Which parts show
 * depends on type and fromUnzip, both read through isPicking. Whether a row is chosen lives in the
 * static ImageAdapter.checkedMap, keyed by path. This adapter only seeds false entries and reads
 * them; the screen flips them and rebinds. More-button taps and long presses go to an optional
 * OnFileActionListener that the caller sets after construction.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytatec.tools.R;
import com.sytatec.tools.util.AudioFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The file and folder rows of the file screens. Picking lists (music, text, zip, apk and the
 * storage browser) show a check mark from ImageAdapter.checkedMap; "unzip" lists (a file tree)
 * have a more button instead. fromUnzip lists (an archive to extract) only open on tap.
 */
public class FileDetailAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    /** The callers override the one they use. */
    public interface OnFileActionListener {
        default void onMoreClick(File file) {
        }

        default void onLongClick(File file) {
        }
    }

    /**
     * Compared with "music" to force the music icon, and with "unzip" to show the more button and
     * turn picking off.
     */
    private final String type;
    private final boolean fromUnzip;
    private OnFileActionListener actionListener;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public FileDetailAdapter(Context context, String type, boolean fromUnzip, int layoutResId, List<File> data) {
        // Passes uipMode as false; the longer constructor does not store that flag.
        this(context, type, fromUnzip, false, layoutResId, data);
    }

    /** uipMode (browsing an extracted folder) lists the same way. */
    public FileDetailAdapter(Context context, String type, boolean fromUnzip, boolean uipMode, int layoutResId,
                             List<File> data) {
        super(layoutResId, data);
        this.type = type;
        this.fromUnzip = fromUnzip;
        // Building a picking adapter resets every listed path to false. This clears a choice that
        // another list of the screen made for the same path, so build it before restoring any
        // choices.
        if (isPicking() && data != null) {
            for (File file : data) {
                ImageAdapter.checkedMap.put(file.getPath(), false);
            }
        }
    }

    /**
     * True unless the list is an archive to extract or an "unzip" file tree; only then does the
     * check mark show.
     */
    private boolean isPicking() {
        return !fromUnzip && !"unzip".equals(type);
    }

    /** A folder opened while picking: its files start unchosen. */
    public void setFileList(List<File> files) {
        // Adds only paths the map lacks, so choices already made in the folder survive a reopen.
        // It does not change the adapter's rows.
        for (File file : files) {
            if (!ImageAdapter.checkedMap.containsKey(file.getPath())) {
                ImageAdapter.checkedMap.put(file.getPath(), false);
            }
        }
    }

    public void setOnFileActionListener(OnFileActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final File item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        TextView info = helper.getView(R.id.tv_info);
        if (item.isDirectory()) {
            icon.setImageResource(R.drawable.folder_icon);
            // File.list gives null for a file it cannot read as a folder, or on an I/O error; that
            // case shows as 0 items.
            String[] children = item.list();
            info.setText((children == null ? 0 : children.length) + "项  " + dateFormat.format(item.lastModified()));
        } else {
            icon.setImageResource(iconOf(item.getName()));
            info.setText(AudioFileUtils.formatFileSize(item.length()) + "  " + dateFormat.format(item.lastModified()));
        }
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getName());

        Boolean checked = ImageAdapter.checkedMap.get(item.getPath());
        ImageView check = helper.getView(R.id.iv_check);
        // Folders never get a check mark, even while picking; a tap on them only opens them.
        check.setVisibility(isPicking() && !item.isDirectory() ? View.VISIBLE : View.GONE);
        // A path missing from the map (never seeded) counts as unchosen.
        check.setImageResource(checked != null && checked ? R.drawable.check_on_icon : R.drawable.check_off_icon);

        View more = helper.getView(R.id.iv_more);
        more.setVisibility("unzip".equals(type) ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onMoreClick(item);
            }
        });
        helper.itemView.setOnLongClickListener(v -> {
            if (actionListener != null) {
                actionListener.onLongClick(item);
            }
            // The long press is consumed only when a listener exists; otherwise it passes on to
            // the other handlers.
            return actionListener != null;
        });
    }

    /**
     * Checks run in order, and the first match wins on the lower-cased name. In a "music" list
     * every file gets the music icon, so "a.zip" there shows as music. Elsewhere "Photo.PNG"
     * becomes "photo.png" and takes the picture icon. A name with no listed extension gets the
     * generic icon.
     */
    private int iconOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if ("music".equals(type) || lower.endsWith(".mp3") || lower.endsWith(".wav") || lower.endsWith(".m4a")
                || lower.endsWith(".aac") || lower.endsWith(".flac")) {
            return R.drawable.music_icon;
        }
        if (lower.endsWith(".zip") || lower.endsWith(".rar") || lower.endsWith(".7z") || lower.endsWith(".jar")
                || lower.endsWith(".tar")) {
            return R.drawable.archive_icon;
        }
        if (lower.endsWith(".txt")) {
            return R.drawable.txt_icon;
        }
        if (lower.endsWith(".pdf")) {
            return R.drawable.pdf_icon;
        }
        if (lower.endsWith(".doc") || lower.endsWith(".docx")) {
            return R.drawable.word_icon;
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")) {
            return R.drawable.picture_icon;
        }
        return R.drawable.wenjian_icon_big;
    }
}
