/*
 * Drives the order list from seeded rows to deletion. order writes unpaid IdPhotoBean rows through
 * MeiziRepository. orders turns the pager to its second page and picks a section in the title
 * popup, which leaves the list under rl_image_out. tapInRow then finds a row by name, and click
 * finds a labelled button inside it. The single test is one sequence: the state each step leaves
 * (a cancelled row, a membership raised on the server) is what the next step relies on. Each
 * outcome is checked both on screen and in the repository.
 */
package com.sytatec.tools.ui.image;

import static com.sytatec.tools.testing.Views.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.IdPhotoBean;
import com.sytatec.tools.db.MeiziRepository;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.ui.main.Home3Fragment;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Issue 13: the orders in the 文件 tab: listed, opened, cancelled, paid (members only) and deleted. */
public class OrdersTest extends PhotoJobBase {
    /**
     * Set by orders before it is read, so it always holds the view of the tab that was opened
     * last.
     */
    private View tab;

    /** An unpaid order as SavePhoto2Activity stores it, its photo at a local path. */
    private IdPhotoBean order(String name) throws Exception {
        // time feeds both the first constructor argument and a string argument, and the random
        // offset of up to 100000 ms keeps orders made in the same millisecond from sharing those
        // values.
        long time = System.currentTimeMillis() + (long) (Math.random() * 100000);
        IdPhotoBean bean = new IdPhotoBean(time, name, portrait().getPath(), "295x413", "25x35", String.valueOf(time),
                "1", "1.88", time + 604800000L, false);
        new MeiziRepository(app).insert2(bean);
        return bean;
    }

    private RecyclerView orders(String section) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        tab = fragment(Home3Fragment.class).getView();
        tab.findViewById(R.id.rl_title).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.rlv_title), section);
        // The list is the first child of rl_image_out, so this relies on the chosen section having
        // put a RecyclerView there.
        RecyclerView list = (RecyclerView) ((ViewGroup) tab.findViewById(R.id.rl_image_out)).getChildAt(0);
        // With no item animator, a removed row leaves the list at once, so the assertNull checks
        // after cancel and delete do not see a row that is still animating out.
        list.setItemAnimator(null);
        return list;
    }

    private static void tapInRow(RecyclerView list, String name, String button) {
        View row = row(list, name);
        assertNotNull("no order " + name, row);
        // The result of click is not checked: if the row has no such label, nothing is pressed and
        // the failure only shows in a later assertion.
        click(row, button);
        ServerRule.waitFor(() -> true);
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals text exactly. It returns
     * true as soon as one is clicked so the recursion stops there, and false when no descendant
     * matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void ordersAreListedOpenedCancelledAndPaidByMembersOnly() throws Exception {
        startLoggedIn(false);
        IdPhotoBean id = order("一寸 2026-12-15");
        order("二寸 2026-12-15");
        order("AI抠图 2026-12-15");
        RecyclerView list = orders("证件照");
        assertNotNull(row(list, "一寸 2026-12-15"));
        // The cut-out order is in the same table but is not shown under this section.
        assertNull(row(list, "AI抠图 2026-12-15"));

        row(list, "一寸 2026-12-15").performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals("一寸 2026-12-15", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        // The account is not a member yet, so paying only leads to VipActivity.
        tapInRow(list, "一寸 2026-12-15", "去支付");
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());

        tapInRow(list, "二寸 2026-12-15", "取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertNull(row(list, "二寸 2026-12-15"));
        // Cancelling removes the row from storage as well: three orders were inserted and two
        // remain.
        assertEquals(2, new MeiziRepository(app).loadAll2().size());

        // Raises the account to level 4 on the server, then refreshes the user and waits until the
        // local holder shows level 4. Only after that does the second pay tap go through to
        // PaySuccessActivity.
        server.post("/test/setVip", "{\"account\":\"" + account + "\",\"level\":4}");
        com.zalrotia.adcommon.login.UserUtil.getUserInfo();
        ServerRule.waitFor(() -> com.sytatec.tools.state.UserHolder.currentUser.getUserLevel() == 4);
        tapInRow(list, "一寸 2026-12-15", "去支付");
        PaySuccessActivity paid = next(PaySuccessActivity.class);
        MakePhotoViewModel vm = MakePhotoViewModelAccess.of(paid);
        // Waiting for the saved photo file makes sure the payment work has finished before the
        // stored rows are checked.
        ServerRule.waitFor(() -> vm.imagePath.get() != null && new File(vm.imagePath.get()).isFile());
        for (IdPhotoBean bean : new MeiziRepository(app).loadAll2()) {
            // Exactly the paid order is marked paid; the other rows stay unpaid.
            assertEquals(bean.getId().equals(id.getId()), bean.isPay());
        }

        tapInRow(list, "一寸 2026-12-15", "删除订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertNull(row(list, "一寸 2026-12-15"));
        // After the delete, the cut-out order is the only row left, so get(0) is that row.
        assertTrue(new MeiziRepository(app).loadAll2().get(0).getName().startsWith("AI抠图"));
    }
}
