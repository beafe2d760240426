/*
 * Shows one order passed as "data" and fills the view from its fields; a paid order's photo is
 * saved right away. The buttons hand results elsewhere rather than act here: cancel posts an event
 * on LiveDataBus, and pay posts another event for members or opens VipActivity for everyone else.
 * Going back, by the toolbar or the system key, runs onBackPressed, which may post a refresh event
 * first.
 */
package com.sytatec.tools.ui.image;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.PicAdapter;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.bean.FileEvent;
import com.sytatec.tools.bean.OrderBean;
import com.sytatec.tools.databinding.ActivityOrderDetailBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.dialog.ConfirmDialog;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * An ID-photo order ("data"): its size, price and state; a paid order's photo is saved to the
 * Pictures folder. Cancel posts "canelOrder"; pay is for members, as in OrderDetail2Activity.
 */
public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding, MakePhotoViewModel> {
    private OrderBean order;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this).reset().statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        order = (OrderBean) getIntent().getSerializableExtra("data");
        // The order number shown and copied is the order's time value, written into order_num
        // here.
        String orderNumber = order.getTime();
        order.setOrder_num(orderNumber);
        viewModel.imagePath.set(order.getUrl());
        viewModel.visible.set(order.isPay());
        // The same time value, formatted as a date and time for display.
        viewModel.text.set(TimeFormatUtils.formatTimestamp(order.getTime(), TimeFormatUtils.dateTimePattern));
        binding.tvName.setText(order.getName());
        binding.tvXPx.setText(order.getX_px());
        binding.tvMm.setText(order.getMm());
        // Fixed text, not read from the order.
        binding.tvDpi.setText("300dpi");
        binding.tvOrderNum.setText(orderNumber);
        binding.tvMoney.setText("￥" + order.getMoney());
        binding.ivPayStatus.setImageResource(order.isPay() ? R.drawable.yifukuan_icon : R.drawable.daifukuan_icon);
        binding.tvPayStatus.setText(order.isPay() ? R.string.have_pay : R.string.dai_pay);
        binding.picRel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.picRel.setAdapter(new PicAdapter(R.layout.pic_item, Collections.singletonList(order.getUrl())));
        // An unpaid order only shows its picture.
        if (order.isPay()) {
            viewModel.saveImage(this, order.getUrl(), order.getName(), false);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.tvCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", order.getOrder_num()));
            ToastUtil.show("复制成功");
        });
        binding.canelTv.setOnClickListener(v -> new ConfirmDialog(this, "", "确定取消订单吗")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The event carries only a fixed string, not which order to cancel.
                        LiveDataBus.get().with("canelOrder", String.class).postValue("canelOrder");
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).showDialog());
        binding.payTv.setOnClickListener(v -> {
            // Counts as a member if SpUtil says so or the current user's level is 4. A null user
            // with no SpUtil flag counts as a non-member.
            if (SpUtil.isVip() || (UserHolder.currentUser != null && UserHolder.currentUser.getUserLevel() == 4)) {
                // Members do not pay here: the screen closes after posting false on
                // "alipaySuccess".
                LiveDataBus.get().with("alipaySuccess", Boolean.class).postValue(false);
                finish();
            } else {
                ToastUtil.show("您还不是会员");
                // Non-members stay on this screen beneath VipActivity.
                startActivity(new Intent(this, VipActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared after posting, so only the first back press after it was set sends
        // the FileEvent.
        if (ToolsApplication.fromPaySuccess) {
            FileEvent fileEvent = new FileEvent();
            fileEvent.setRefresh(true);
            EventBus.getDefault().post(fileEvent);
            ToolsApplication.fromPaySuccess = false;
        }
        finish();
    }
}
