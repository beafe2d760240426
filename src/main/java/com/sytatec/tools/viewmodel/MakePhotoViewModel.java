/*
 * Keeps the orders stored through MeiziRepository and exposes them as a bindable list of
 * PhotoItemViewModel rows. Order names decide whether a row goes in the ID-photo list or the
 * cut-out and sky list. The row buttons record the row in currentItem and fire LiveData events for
 * the screen to act on. submitOrder and deleteOrder then write the change back through the
 * repository. saveImage and downloadImage copy an order's image on a background thread and report
 * the written path on the main thread.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.ContentValues;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.IdPhotoBean;
import com.sytatec.tools.db.MeiziRepository;
import com.sytatec.tools.util.FileUtils;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.http.RetrofitClient;
import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import okhttp3.HttpUrl;

/**
 * The photo orders: made, listed (ID photos apart from cut-out and sky orders), paid, deleted,
 * and their finished images saved to the Pictures folder.
 */
public class MakePhotoViewModel extends BaseViewModel {
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> orderTime = new ObservableField<>();
    public ObservableBoolean isPay = new ObservableBoolean();
    public ObservableField<String> savePath = new ObservableField<>();
    public ObservableField<String> imagePath = new ObservableField<>();
    public ObservableField<String> pixelSize = new ObservableField<>();
    public ObservableField<String> mmSize = new ObservableField<>();
    public ObservableField<String> picUrl = new ObservableField<>();
    public ObservableField<String> photoPath = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableBoolean visibility = new ObservableBoolean();
    public ObservableField<String> text = new ObservableField<>();
    public ObservableBoolean visible = new ObservableBoolean();
    public ObservableField<String> b = new ObservableField<>();
    public ObservableField<String> c = new ObservableField<>();

    /**
     * These are the rows of the current list. isEmpty is updated together with it in loadOrders
     * and deleteOrder, so the empty page follows the list.
     */
    public ObservableArrayList<PhotoItemViewModel> items = new ObservableArrayList<>();
    public ObservableBoolean isEmpty = new ObservableBoolean(true);
    /**
     * This is the row of the last button press. submitOrder acts on it, so openPhoto, sharePhoto
     * or deletePhoto must run first.
     */
    public ObservableField<PhotoItemViewModel> currentItem = new ObservableField<>();
    public ItemBinding<PhotoItemViewModel> itemBinding = ItemBinding.of(1, R.layout.layout_item_my_recycler);
    public BindingRecyclerViewAdapter<PhotoItemViewModel> adapter = new BindingRecyclerViewAdapter<>();

    public MutableLiveData<IdPhotoBean> idPhotoEvent = new MutableLiveData<>();
    public MutableLiveData<IdPhotoBean> photoClickEvent = new MutableLiveData<>();
    public MutableLiveData<PhotoItemViewModel> payEvent = new MutableLiveData<>();
    public MutableLiveData<PhotoItemViewModel> payClickEvent = new MutableLiveData<>();
    public MutableLiveData<PhotoItemViewModel> deleteEvent = new MutableLiveData<>();
    public MutableLiveData<PhotoItemViewModel> deleteClickEvent = new MutableLiveData<>();
    public MutableLiveData<MakePhotoViewModel> paySuccessEvent = new MutableLiveData<>();

    private final MeiziRepository repository;
    /**
     * Selects which list loadOrders builds. It stays false until getSkyPic runs, so a direct
     * loadOrders call rebuilds the ID-photo list.
     */
    private boolean skyList;

    public MakePhotoViewModel(@NonNull Application application) {
        super(application);
        repository = new MeiziRepository(application);
    }

    /** True for cut-out, batch cut-out and sky orders, which open OrderDetail2Activity. */
    public static boolean isSkyOrder(String name) {
        // A null name is never a sky order, so such an order lands in the ID-photo list.
        return name != null && (name.contains("批量抠图") || name.contains("AI抠图") || name.contains("换天空"));
    }

    public void addPhoto(IdPhotoBean bean) {
        repository.insert2(bean);
    }

    /** Lists the ID-photo orders. */
    public void getPic() {
        skyList = false;
        loadOrders();
    }

    /** Lists the cut-out and sky orders. */
    public void getSkyPic() {
        skyList = true;
        loadOrders();
    }

    public void loadOrders() {
        // The list is rebuilt from scratch on each call, and each row gets its index within the
        // filtered list. Example: beans "A", "B 换天空" and "C" with skyList false give two rows, A
        // at index 0 and C at index 1.
        items.clear();
        List<IdPhotoBean> beans = repository.loadAll2();
        for (IdPhotoBean bean : beans) {
            if (isSkyOrder(bean.getName()) == skyList) {
                items.add(new PhotoItemViewModel(this, bean, items.size()));
            }
        }
        isEmpty.set(items.isEmpty());
    }

    public void openPhoto(PhotoItemViewModel item) {
        currentItem.set(item);
        // Both events carry the same bean, so a screen may observe either one.
        idPhotoEvent.setValue(item.idPhotoBean);
        photoClickEvent.setValue(item.idPhotoBean);
    }

    /** The row's first button: cancel an unpaid order, delete a paid one. */
    public void sharePhoto(PhotoItemViewModel item) {
        currentItem.set(item);
        deleteEvent.setValue(item);
        deleteClickEvent.setValue(item);
    }

    /** The row's second button, shown on unpaid orders: pay. */
    public void deletePhoto(PhotoItemViewModel item) {
        currentItem.set(item);
        payEvent.setValue(item);
        payClickEvent.setValue(item);
    }

    /** Marks the current order paid and reports it on paySuccessEvent. */
    public void submitOrder() {
        PhotoItemViewModel item = currentItem.get();
        if (item == null) {
            return;
        }
        // The bean is marked paid, saved, and its row's selected flag is set before
        // paySuccessEvent carries this view model to observers.
        item.idPhotoBean.setPay(true);
        repository.update2(item.idPhotoBean);
        item.selected.set(true);
        paySuccessEvent.setValue(this);
    }

    public void updatePayState() {
        // This is another name for submitOrder and has the same need for currentItem to be set.
        submitOrder();
    }

    public void deleteOrder(PhotoItemViewModel item, boolean keepFile) {
        if (item == null) {
            return;
        }
        // The row leaves both the store and the list. Clearing currentItem when it was this row
        // stops a later submitOrder from marking a deleted order as paid.
        repository.delete2(item.idPhotoBean);
        items.remove(item);
        isEmpty.set(items.isEmpty());
        if (item == currentItem.get()) {
            currentItem.set(null);
        }
    }

    /** Saves the order's image as Pictures/&lt;name&gt;.jpg; savePath holds it once written. */
    public void saveImage(Context context, String url, String name, boolean notify) {
        fetch(context, url, name, savePath, notify);
    }

    /** The same as saveImage for the pay-success page; imagePath holds the file once written. */
    public void downloadImage(Context context, String url, String name, boolean notify) {
        // imagePath is cleared first, so until the new file is written it does not show the
        // previous path, and a failed copy leaves it empty.
        imagePath.set("");
        fetch(context, url, name, imagePath, notify);
    }

    private void fetch(Context context, String url, String name, ObservableField<String> target, boolean notify) {
        // A null or empty address does nothing: no file is written, no toast is shown, and the
        // target is unchanged.
        if (url == null || url.length() == 0) {
            return;
        }
        final Context app = context.getApplicationContext();
        // The file goes under Pictures in external storage, named after name with each '/' turned
        // into '_'. For example, "a/b" gives Pictures/a_b.jpg, and a null name uses the current
        // time in milliseconds.
        final File out = new File(Environment.getExternalStorageDirectory() + "/Pictures/"
                + (name == null ? String.valueOf(System.currentTimeMillis()) : name.replace('/', '_')) + ".jpg");
        final Handler main = new Handler(Looper.getMainLooper());
        // The copy runs on a new thread because it may use the network. The result goes back to
        // the main looper because the fields are bound to views and toasts are shown there.
        new Thread(() -> {
            boolean ok = copy(url, out);
            main.post(() -> {
                if (!ok) {
                    ToastUtil.show("图片保存失败");
                    return;
                }
                // The path is set before the media store insert, so it holds the file even if the
                // insert then fails.
                target.set(out.getAbsolutePath());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // A failed insert is ignored: the file stays written, and the success toast still
                // shows when notify is true.
                try {
                    app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (RuntimeException ignored) {
                }
                if (notify) {
                    ToastUtil.show("图片已保存到相册");
                }
            });
        }).start();
    }

    /** Copies a local path, or downloads an http address (sent to tools.server.url when that is set). */
    static boolean copy(String url, File out) {
        // Missing folders on the way to the output file are created first.
        out.getParentFile().mkdirs();
        try {
            InputStream in;
            HttpURLConnection connection = null;
            if (url.startsWith("http")) {
                HttpUrl address = HttpUrl.parse(url);
                // An address that okhttp cannot parse fails before any connection is opened.
                if (address == null) {
                    return false;
                }
                connection = (HttpURLConnection) RetrofitClient.toServer(address).url().openConnection();
                // Any status other than 200 counts as failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
            }
            try {
                FileUtils.copy(in, out);
            } finally {
                // The connection is closed once the copy ends, whether the copy finished or threw.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return true;
        } catch (Exception e) {
            // Every exception from connecting, reading or writing becomes false, which fetch
            // reports with the failure toast.
            return false;
        }
    }
}
