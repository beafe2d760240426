/*
 * Three scenarios of the photo jobs. In the first, an ID photo in the 二寸 size is made with a
 * chosen background colour; it becomes an unpaid order whose stored photo has the expected pixel
 * size and colour, and saving it without membership leads to VipActivity. In the second, a cut-out
 * made after logging in with the true flag is paid when saved, and its photo is written to a file.
 * In the third, the two make screens are created and destroyed on their own to show that they
 * leave no backHome observer on LiveDataBus.
 */
package com.sytatec.tools.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.IdPhotoBean;
import com.sytatec.tools.bean.OrderBean;
import com.sytatec.tools.bean.PhotoSpec;
import com.sytatec.tools.db.MeiziRepository;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.login.IdPhotoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Issue 13: ID photos, and AI cut-out with its paid order. */
public class PhotoMakingTest extends PhotoJobBase {

    @Test
    public void idPhotoOfTheChosenSizeBecomesAnOrder() throws Exception {
        startLoggedIn(false);
        tapHomeTile(R.id.rlv_image, "证件照");
        PhotoAllActivity sizes = next(PhotoAllActivity.class);
        ViewPager pager = sizes.findViewById(R.id.view_pager);
        // Size rows are on the pager's first page; the chosen row sets the pixel size checked
        // later.
        tapRow(pager.getChildAt(0).findViewById(R.id.recycler_view), "二寸");
        // tv_front in the dialog opens the system picker, which pick then answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_front).performClick();
        pick(sizes, portrait());

        SavePhoto2Activity order = make(() -> {
            current.findViewById(R.id.tv_color).performClick();
            // Chooses the second colour in the list; the later pixel check depends on this choice.
            tapItem(R.id.rlv_color, 1);
        });
        List<IdPhotoBean> rows = new MeiziRepository(app).loadAll2();
        assertEquals(rows.toString(), 1, rows.size());
        IdPhotoBean row = rows.get(0);
        assertTrue(row.getName(), row.getName().startsWith("二寸 "));
        assertEquals("413x579", row.getX_px());
        assertFalse(row.isPay());
        File photo = new File(app.getCacheDir(), "made.jpg");
        // copy returns true only when the photo at the stored URL was written to photo.
        assertTrue(row.getUrl(), MakePhotoViewModelAccess.copy(row.getUrl(), photo));
        Bitmap made = BitmapFactory.decodeFile(photo.getPath());
        assertEquals(413, made.getWidth());
        assertEquals(579, made.getHeight());
        int background = made.getPixel(5, 5);
        // background & 0xff is the blue channel of the ARGB pixel at (5,5), near the corner, away
        // from the portrait's shapes. The difference from 0xDB must be at most 23.
        assertTrue(Integer.toHexString(background), Math.abs((background & 0xff) - 0xDB) < 24);

        order.findViewById(R.id.save_button).performClick();
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The save attempt without membership leaves the order unpaid.
        assertFalse(new MeiziRepository(app).loadAll2().get(0).isPay());
    }

    @Test
    public void memberCutOutIsPaidAndItsPhotoSaved() throws Exception {
        // With true, saving goes straight to PaySuccessActivity with no VIP screen, unlike the
        // false login in the ID-photo test.
        startLoggedIn(true);
        tapHomeTile(R.id.rlv_image, "AI抠图");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_front).performClick();
        // The picker was opened from the home tile, so main answers it, not a size screen.
        pick(main, portrait());

        SavePhoto2Activity order = make(() -> {
            current.findViewById(R.id.tv_template).performClick();
            // Chooses the third template, index 2, as the background.
            tapItem(R.id.rlv_template, 2);
        });
        order.findViewById(R.id.save_button).performClick();
        PaySuccessActivity paid = next(PaySuccessActivity.class);
        IdPhotoBean row = new MeiziRepository(app).loadAll2().get(0);
        assertTrue(row.getName(), row.getName().startsWith("AI抠图 ") && row.isPay());
        MakePhotoViewModel vm = MakePhotoViewModelAccess.of(paid);
        // imagePath is filled in asynchronously; decoding before it is non-empty would read
        // nothing.
        ServerRule.waitFor(() -> vm.imagePath.get() != null && vm.imagePath.get().length() > 0);
        Bitmap saved = BitmapFactory.decodeFile(vm.imagePath.get());
        assertEquals(295, saved.getWidth());
        assertEquals(413, saved.getHeight());

        paid.findViewById(R.id.see_order_tv).performClick();
        OrderDetail2Activity detail = next(OrderDetail2Activity.class);
        OrderBean shown = (OrderBean) detail.getIntent().getSerializableExtra("data");
        assertTrue(shown.isPay());
        MakePhotoViewModel detailVm = MakePhotoViewModelAccess.of(detail);
        // savePath is awaited before the back press, and the file is checked only after it. This
        // order ties the written file to leaving the detail screen.
        ServerRule.waitFor(() -> detailVm.savePath.get() != null);
        detail.onBackPressed();
        assertTrue(new File(detailVm.savePath.get()).isFile());
    }

    /** Make2Activity and SavePhoto2Activity stop listening for backHome once destroyed. */
    @Test
    public void closedMakeScreensNoLongerHearBackHome() throws Exception {
        // A 295x413 spec and a picture are just enough extras for both screens to get through
        // setup.
        PhotoSpec spec = new PhotoSpec("一寸", "295", "413", "25", "35", "一寸", "1");
        IdPhotoModel.DataBean pic = new IdPhotoModel.DataBean();
        pic.setRedUrl(portrait().getPath());
        Intent make = new Intent(app, Make2Activity.class).putExtra("data", spec).putExtra(Make2Activity.PIC, pic);
        // setup followed by destroy runs the whole lifecycle, so any observer added while the
        // screen was created must have been removed by the time it is destroyed.
        Robolectric.buildActivity(Make2Activity.class, make).setup().destroy();
        assertFalse(LiveDataBus.get().with("backHome", String.class).hasObservers());
        Intent save = new Intent(app, SavePhoto2Activity.class).putExtra("data", spec)
                .putExtra(SavePhoto2Activity.PIC, portrait().getPath());
        Robolectric.buildActivity(SavePhoto2Activity.class, save).setup().destroy();
        assertFalse(LiveDataBus.get().with("backHome", String.class).hasObservers());
    }
}
