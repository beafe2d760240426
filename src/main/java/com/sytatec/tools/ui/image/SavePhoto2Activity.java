/*
 * Shows a finished photo for a chosen PhotoSpec, records it as an unpaid IdPhotoBean order as soon
 * as the screen opens, and lets the user save it once membership or payment is confirmed. initData
 * reads the spec and picture URL from the launching Intent, fills the view model's size strings
 * and builds the order. The click handlers and bus observers in initViewObservable then reuse that
 * same order, spec and timestamp. Saving or a payment event marks the order paid, writes it
 * through the MeiziRepository and opens PaySuccessActivity with an OrderBean copy, while leaving
 * goes through a confirm dialog.
 */
package com.sytatec.tools.ui.image;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.FinishEvent;
import com.sytatec.tools.bean.IdPhotoBean;
import com.sytatec.tools.bean.OrderBean;
import com.sytatec.tools.bean.PhotoSpec;
import com.sytatec.tools.databinding.ActivitySavePhoto2Binding;
import com.sytatec.tools.db.MeiziRepository;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.dialog.ConfirmDialog;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SavePhoto2Activity extends BaseActivity<ActivitySavePhoto2Binding, MakePhotoViewModel> {

    /**
     * Intent extra key for the picture URL; the PhotoSpec itself arrives under the literal key
     * "data".
     */
    public static final String PIC = "pic";
    private PhotoSpec productInfo;
    private ConfirmDialog exitDialog;
    private MeiziRepository orderStore;
    private IdPhotoBean photoOrder;
    private String picUrl;
    /**
     * Creation time in milliseconds as text, reused as the OrderBean time so the stored order and
     * the success page carry the same instant.
     */
    private String orderTime;
    private boolean hasFreeTrial;

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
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
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_save_photo2;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();

        hasFreeTrial = (boolean) SpUtil.get("isHasFree",false);
        // Confirming posts a FinishEvent with finish set to true before closing this screen, so
        // EventBus subscribers can react too; cancelling leaves this screen open.
        exitDialog = new ConfirmDialog(this, "抠图正在制作中", "确定退出吗").setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                FinishEvent finishEvent=new FinishEvent();
                finishEvent.setFinish(true);
                EventBus.getDefault().post(finishEvent);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        orderStore = new MeiziRepository(this);
        productInfo = (PhotoSpec) getIntent().getSerializableExtra("data");
        // The fixed label matches the "1.88" stored on the order and on the payment-path
        // OrderBean.
        binding.priceText.setText("¥1.88") ;

        if (getIntent() != null) {
            picUrl = getIntent().getStringExtra(PIC);
            // One timestamp feeds the order's first field, its time string and its expiry, so all
            // three agree.
            Long time = System.currentTimeMillis();
            orderTime = time + "";
            // the photo order expires seven days after creation
            Long expTime = time + (long) 604800000;
            // Sizes are formatted as width then height, e.g. 295 and 413 give "295x413"; the order
            // and later OrderBeans read them back from the view model, so every record shows the
            // same text.
            viewModel.pixelSize.set(productInfo.getX_px() + "x" + productInfo.getY_px());
            viewModel.mmSize.set(productInfo.getX_mm() + "x" + productInfo.getY_mm());
            photoOrder = new IdPhotoBean(time, productInfo.getName(), picUrl, viewModel.pixelSize.get(),
                    viewModel.mmSize.get(), orderTime, productInfo.getKb(), "1.88", expTime, false);

            // The order is stored with its last argument false when the screen opens, before any
            // payment.
            viewModel.addPhoto(photoOrder);

        }
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
        // This sits outside the Intent check, so it runs even when picUrl was never assigned.
        viewModel.picUrl.set(picUrl);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button shares the exit confirmation with onBackPressed.
                if (exitDialog != null) {
                    exitDialog.show();


                }
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("aaa", "抠图换天空保存..." + SpUtil.isVip());
                // VIPs save at once. Other users need a logged-in user with level 4. Any other
                // level is sent to the VIP page, and with no current user the click does nothing
                // and shows no message.
                if (!SpUtil.isVip()) {

                    if (null != UserHolder.currentUser) {
                        if (UserHolder.currentUser.getUserLevel() == 4) {
                            // Steps run in order: mark paid, persist with update2, then open the
                            // success page and post FinishEvent; this path does not call finish()
                            // itself.
                            photoOrder.setPay(true);
                            orderStore.update2(photoOrder);
                            OrderBean orderBean = new OrderBean();
                            orderBean.setName(productInfo.getName());
                            orderBean.setX_px(viewModel.pixelSize.get());
                            orderBean.setMm(viewModel.mmSize.get());
                            // Member saves record AdConstants.MEMBER_PRICE rather than the 1.88
                            // shown on screen.
                            orderBean.setMoney(AdConstants.MEMBER_PRICE);
                            orderBean.setUrl(picUrl);
                            orderBean.setTime(orderTime);
                            orderBean.setPay(true);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", orderBean);
                            startActivity(PaySuccessActivity.class, bundle);
                            FinishEvent finishEvent=new FinishEvent();
                            finishEvent.setFinish(true);
                            EventBus.getDefault().post(finishEvent);
                            ToastUtil.show("保存成功");
                        } else {
                            ToastUtil.show("您还不是会员");
                            Intent intent = new Intent(SavePhoto2Activity.this, VipActivity.class);
                            startActivity(intent);
                        }


                    }

                } else {
                    photoOrder.setPay(true);
                    orderStore.update2(photoOrder);
                    OrderBean orderBean = new OrderBean();
                    orderBean.setName(productInfo.getName());
                    orderBean.setX_px(viewModel.pixelSize.get());
                    orderBean.setMm(viewModel.mmSize.get());
                    orderBean.setMoney(AdConstants.MEMBER_PRICE);
                    orderBean.setUrl(picUrl);
                    orderBean.setTime(orderTime);
                    orderBean.setPay(true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", orderBean);
                    startActivity(PaySuccessActivity.class, bundle);
                    FinishEvent finishEvent=new FinishEvent();
                    finishEvent.setFinish(true);
                    EventBus.getDefault().post(finishEvent);
                    ToastUtil.show("保存成功");
                }
            }
        });


        // Any value posted on backHome closes this screen; the value itself is ignored.
        LiveDataBus.get().with("backHome", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                finish();
            }
        });

        // payment succeeded: mark the order paid and open the success page
        LiveDataBus.get().with("alipaySuccess", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean type) {
                // The Boolean is never read, so any post on alipaySuccess, even false, takes the
                // paid path.
                ToastUtil.show("支付成功");
                photoOrder.setPay(true);
                orderStore.update2(photoOrder);
                OrderBean orderBean = new OrderBean();
                orderBean.setName(productInfo.getName());
                orderBean.setX_px(viewModel.pixelSize.get());
                orderBean.setMm(viewModel.mmSize.get());
                // The payment path records the displayed price instead of the member price.
                orderBean.setMoney("1.88");
                orderBean.setUrl(picUrl);
                orderBean.setTime(orderTime);
                orderBean.setPay(true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", orderBean);
                startActivity(PaySuccessActivity.class, bundle);
                // Unlike the save paths, this closes the screen directly rather than posting a
                // FinishEvent.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This is posted on every destroy, paid or not. update2 was given this same object, so
        // listeners see the pay flag as it stands at this moment.
        LiveDataBus.get().with("addPic", IdPhotoBean.class).postValue(photoOrder);

        LogUtil.log("订单生产--->", "订单生产--->");
    }

    @Override
    public void onBackPressed() {

        // System back never closes the screen directly; only confirming the dialog or a backHome
        // or payment event finishes it.
        if (exitDialog != null) {
            exitDialog.show();
        }
    }
}
