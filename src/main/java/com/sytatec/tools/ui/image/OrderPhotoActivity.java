/*
 * Shows the user's stored photo orders and handles what the user does with each one: open its
 * details, pay for it, or cancel or delete it. Taps arrive as view-model events, and results from
 * other screens arrive as LiveDataBus keys; most of these end in viewModel.loadOrders() so the
 * list is rebuilt. Paying is checked in order: login, then VIP, then a remaining-use count stored
 * per phone number in OrderDatabase. When no uses are left, a member dialog leads to a single-use
 * payment dialog. Payment results come back through the "alipaySuccess" bus key or through static
 * isPay flags that onResume checks.
 */
package com.sytatec.tools.ui.image;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.bean.OrderInfo;
import com.sytatec.tools.bean.PhotoInfo;
import com.sytatec.tools.databinding.OrderPhotoBinding;
import com.sytatec.tools.db.OrderDatabase;
import com.sytatec.tools.ui.main.LoginActivity;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.view.LoadingDialog;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.sytatec.tools.viewmodel.OrderRecord;
import com.sytatec.tools.viewmodel.PhotoItemViewModel;
import com.sytatec.tools.wxapi.WXPayEntryActivity;
import com.zalrotia.adcommon.app.AppConfig;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.dialog.CommonDialog;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.PayState;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.util.List;

/**
 * The binding and viewModel fields used throughout come from BaseActivity, typed by the two
 * generic arguments.
 */
public class OrderPhotoActivity extends BaseActivity<OrderPhotoBinding, MakePhotoViewModel> {

    private LoadingDialog loadingDialog;
    /**
     * Holds the latest cancel or delete confirmation; every delete tap builds a new dialog and
     * replaces it.
     */
    private CommonDialog confirmDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on dark status-bar icons for this screen.
        ImmersionBar.with(this).statusBarDarkFont(true).init();

    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_photo;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initParam() {
        super.initParam();

    }
    @Override
    public void initData() {
        super.initData();
        loadingDialog = new LoadingDialog(this,true);
        binding.rv.setNestedScrollingEnabled(false);
        // Fills the list when the screen is first set up; onResume reloads it again later.
        viewModel.loadOrders();
    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Fired when an order row is tapped; its payload is the row's PhotoInfo.
        viewModel.photoClickEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                openOrderDetail((PhotoInfo) o);
            }

            public void openOrderDetail(@Nullable PhotoInfo sIdPhotoBean){
                // Stored in the static field before the name filter below, so it is set even for
                // orders that get no detail page.
                ToolsApplication.sIdPhotoBean = sIdPhotoBean;
                // The fields are copied into a new OrderInfo, which travels to OrderDetailActivity
                // as the "data" extra.
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setName(sIdPhotoBean.getName());
                orderInfo.setX_px(sIdPhotoBean.getX_px());
                orderInfo.setMm(sIdPhotoBean.getMm());
                orderInfo.setPay(sIdPhotoBean.isPay());
                orderInfo.setMoney(sIdPhotoBean.getMoney());
                orderInfo.setUrl(sIdPhotoBean.getUrl());
                orderInfo.setTime(sIdPhotoBean.getTime());
                String name = sIdPhotoBean.getName();
                // Cut-out and sky replacement orders have no detail page
                if (!name.contains("批量抠图")&&!name.contains("AI抠图")&&!name.contains("换天空")){
                    Intent intent = new Intent(OrderPhotoActivity.this, OrderDetailActivity.class);
                    intent.putExtra("data",orderInfo);
                    startActivity(intent);
                }
            }
        });

        // Fired by a row's pay button; its payload is that row's PhotoItemViewModel.
        viewModel.payClickEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                checkOrderStatus((PhotoItemViewModel) o);
            }

            public void checkOrderStatus(@Nullable PhotoItemViewModel photoItemViewModel){
                // A user who is not logged in is sent to log in, and no payment state changes.
                if (!SharedPreferencesUtil.isLogin()) {
                    startActivity(LoginActivity.class);
                }else {
                    // VIP users pay nothing per order and use up no count.
                    if (SharedPreferencesUtil.isVip()) {
                        viewModel.updatePayState();
                    } else {
                        String phone = (String) SharedPreferencesUtil.getParam("Phone", "");
                        // The remaining uses are stored as a decimal string in the record for this
                        // phone number, and saveOrderRecord writes them back in the same form.
                        int remainderNumer = Integer.parseInt(OrderDatabase.getInstance(OrderPhotoActivity.this).queryByPhone(phone).getCount());
                        // Zero or a negative count sends the user to the member dialog instead of
                        // marking the order paid.
                        if (remainderNumer<=0) {
                            showMemberDialog();
                        } else {
                            // Use up one of the remaining uses
                            if (remainderNumer !=0){
                                remainderNumer = remainderNumer-1;
                            }
                            viewModel.updatePayState();
                            // finish() only schedules the close, so saveOrderRecord still runs
                            // after it. Example: a stored count of "3" gives 2, the order is
                            // marked paid, and "2" is saved.
                            finish();
                            saveOrderRecord(remainderNumer);
                        }
                    }
                }
            }
        });


        // Carries the result of an Alipay payment started by showPayDialog.
        LiveDataBus.get().with("alipaySuccess", Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onAlipayResult((Boolean) o);
            }

            public void onAlipayResult(@Nullable Boolean aBoolean){
                // A false result refreshes the pay state; a true result only refreshes the user
                // info.
                if (!aBoolean){
                    viewModel.updatePayState();
                }else {
                    UserUtil.getUserInfo();
                }
            }
        });

        // The payload is the view model itself, and the order shown comes from its currentItem.
        viewModel.paySuccessEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                openPaySuccess((MakePhotoViewModel) o);
            }

            public void openPaySuccess(@Nullable MakePhotoViewModel makePhotoViewModel){
                PhotoInfo photoInfo = makePhotoViewModel.currentItem.get().photoInfo;
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setName(photoInfo.getName());
                orderInfo.setX_px(photoInfo.getX_px());
                orderInfo.setMm(photoInfo.getMm());
                orderInfo.setMoney(photoInfo.getMoney());
                orderInfo.setUrl(photoInfo.getUrl());
                orderInfo.setTime(photoInfo.getTime());
                // The order is always marked paid here, whatever the stored PhotoInfo says,
                // because this page is reached only on a success event.
                orderInfo.setPay(true);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data",orderInfo);
                startActivity(PaySuccessActivity.class,bundle);
            }
        });

        LiveDataBus.get().with("canelOrder", String.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                cancelOrder((String) o);
            }

            // The string payload is ignored; the order removed is whatever viewModel.currentItem
            // holds.
            public void cancelOrder(@Nullable String s){
                viewModel.deleteOrder(viewModel.currentItem.get(),false);
            }
        });
        LiveDataBus.get().with("deleteOrder", Integer.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onDeleteOrder((Integer) o);
            }

            // Both the deleteOrder and updateOrder keys simply reload the whole list.
            public void onDeleteOrder(@Nullable Integer integer){
                viewModel.loadOrders();
            }
        });
        LiveDataBus.get().with("updateOrder", Integer.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onUpdateOrder((Integer) o);
            }

            public void onUpdateOrder(@Nullable Integer integer){
                viewModel.loadOrders();
            }
        });
        viewModel.deleteClickEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                confirmOrderAction((PhotoItemViewModel) o);
            }

            public void confirmOrderAction(@Nullable PhotoItemViewModel orderItemViewModel){
                // Only the prompt text depends on isPaid; confirming runs the same deleteOrder
                // call in both cases, and cancelling does nothing.
                if (orderItemViewModel.isPaid.get()) {
                    confirmDialog = new CommonDialog(OrderPhotoActivity.this,"", "确定删除订单吗").setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            viewModel.deleteOrder(orderItemViewModel,false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                } else {
                    confirmDialog = new CommonDialog(OrderPhotoActivity.this,"", "确定取消订单吗").setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            viewModel.deleteOrder(orderItemViewModel,false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                confirmDialog.show();
            }
        });

        LiveDataBus.get().with("addPic", PhotoInfo.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                addPhoto((PhotoInfo) o);
            }

            // The new item's index is the list size before it is added, so it matches its
            // position. Example: with 3 items, the new one gets index 3.
            public void addPhoto(@Nullable PhotoInfo photoInfo){
                int size = viewModel.items.size();
                viewModel.items.add(new PhotoItemViewModel(viewModel,photoInfo,size));
                // The list can no longer be empty once an item has been added, so the empty state
                // is cleared at once.
                viewModel.isEmpty.set(false);
            }
        });


    }

    /**
     * Shown when a non-VIP user has no uses left. It offers the VIP screen, a single paid use
     * through showPayDialog, or cancel, and each choice dismisses the dialog.
     */
    private void showMemberDialog() {
        Dialog orderDialog = new Dialog(this);
        View orderView = View.inflate(this,R.layout.layout_member_subscription_dialog,null);
        TextView tvToVip = orderView.findViewById(R.id.tv_to_vip);
        TextView tvToOne = orderView.findViewById(R.id.tv_to_one);
        TextView tvCancel = orderView.findViewById(R.id.tv_cancel);
        tvToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderPhotoActivity.this,VipActivity.class);
                startActivity(intent);
                orderDialog.dismiss();
            }
        });
        tvToOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog();
                orderDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
            }
        });
        orderDialog.setContentView(orderView);
        Window window = orderDialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));
        // The dialog sizes to its content and sits centred, unlike the full-width bottom pay
        // dialog.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        orderDialog.setCanceledOnTouchOutside(true);
        orderDialog.show();
    }

    /**
     * Writes the new remaining-use count for the logged-in phone number. Every stored record with
     * that phone is deleted and one fresh record is inserted, so only one record per phone
     * remains.
     */
    private void saveOrderRecord(int remainder) {
        String phone = (String) SharedPreferencesUtil.getParam("Phone","");
        boolean isVip = false;
        List<OrderRecord> userListBeans = OrderDatabase.getInstance(this).queryAll();
        if (userListBeans.size()>0) {
            // Replace the stored record of this phone number, keeping its VIP flag
            for (OrderRecord orderRecord:userListBeans){
                if (orderRecord.getPhone().equals(phone)){
                    // If several records match, the VIP flag of the last one wins; with no match
                    // it stays false.
                    isVip = orderRecord.isVip();
                    OrderDatabase.getInstance(this).delete(orderRecord);
                }
            }
        }
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setPhone(phone);
        orderRecord.setCount(remainder+"");
        orderRecord.setVip(isVip);
        OrderDatabase.getInstance(this).insert(orderRecord);
    }

    /**
     * A full-width dialog anchored to the bottom of the screen that starts a single-use purchase
     * through Alipay or WeChat Pay.
     */
    private void showPayDialog() {
        Dialog orderDialog = new Dialog(this);
        View orderView = View.inflate(this, R.layout.dialog_pay, null);
        LinearLayout llAlipay = orderView.findViewById(R.id.ll_alipay);
        LinearLayout llWeiXin = orderView.findViewById(R.id.ll_weixin);
        TextView tvCancel = orderView.findViewById(R.id.tv_cancel);
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both payment buttons send the same description and AppConfig.singleUsePrice, and
                // each dialog closes right after the order call.
                UserUtil.alipayOrder("抠图购买1次使用机会", AppConfig.singleUsePrice,0,OrderPhotoActivity.this,null);
                orderDialog.dismiss();
            }
        });
        llWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtil.weixinPayOrder("抠图购买1次使用机会", AppConfig.singleUsePrice,0,OrderPhotoActivity.this,null);
                orderDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
            }
        });
        orderDialog.setContentView(orderView);
        Window window = orderDialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        orderDialog.setCanceledOnTouchOutside(true);
        orderDialog.show();
    }


    /**
     * Returns false for each ad switch the base class asks about, and the ad callbacks below are
     * left empty.
     */
    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the orders after returning from a payment
        if (WXPayEntryActivity.isPay){
            viewModel.updatePayState();
            viewModel.loadOrders();
            WXPayEntryActivity.isPay = false;
        }
        if (PayState.isPay){
            viewModel.updatePayState();
            viewModel.loadOrders();
            PayState.isPay = false;
        }
        // The list is reloaded on every resume, so after a payment it loads more than once.
        viewModel.loadOrders();
    }

}
