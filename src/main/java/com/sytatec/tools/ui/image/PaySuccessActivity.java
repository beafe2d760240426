/*
 * Shows the payment-success screen for one order. On start it lowers the stored order counter,
 * reads the OrderBean passed under "data", asks the view model to download that order's image, and
 * posts "backHome" on the LiveDataBus. Sharing works only once viewModel.imagePath holds a
 * non-empty path. Both bottom buttons post "backHome" and finish; going home also sends refresh
 * and close events over EventBus, while viewing the order opens one of two detail screens.
 */
package com.sytatec.tools.ui.image;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.event.CloseEvent;
import com.sytatec.tools.bean.FileEvent;
import com.sytatec.tools.bean.OrderBean;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityPaySuccessBinding;
import com.sytatec.tools.db.MeiziRepository;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class PaySuccessActivity extends BaseActivity<ActivityPaySuccessBinding, MakePhotoViewModel> {

    /**
     * Copy of the stored "orderNumber" counter, lowered by one on each visit in initData.
     */
    private int orderNumber;
    /**
     * Order from the launching intent; initData downloads it and the order button forwards it.
     */
    private OrderBean orderData;
    private boolean rewardShown;          // 奖励提示只显示一次
    private boolean rewardClaimPending;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_successs;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessCall() { }

    @Override
    public void onStimulateSuccessDissmissCall() { }

    /**
     * 返回本页时，若奖励待领取且尚未提示，则提示一次。
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!rewardClaimPending || rewardShown) return;
        ToastUtil.show("免费制作奖励领取成功");
        rewardShown = true;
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

        binding.backHomeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before finishing, posts "backHome" for LiveDataBus observers, then a FileEvent
                // with refresh set and a CloseEvent with close set on EventBus.
                LiveDataBus.get().with("backHome",String.class).postValue("backHome");
                FileEvent fileEvent=new FileEvent();
                fileEvent.setRefresh(true);
                EventBus.getDefault().post(fileEvent);

                CloseEvent closeEvent=new CloseEvent();
                closeEvent.setClose(true);
                EventBus.getDefault().post(closeEvent);
                Log.e("aaa", "2..." + new MeiziRepository(PaySuccessActivity.this)
                        .loadAll2().size());
                finish();
            }
        });

        binding.seeOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared application flag before leaving, so it is already set when the
                // detail screen starts.
                ToolsApplication.fromPaySuccess=true;
                LiveDataBus.get().with("backHome",String.class).postValue("backHome");

                Bundle bundle=new Bundle();
                bundle.putSerializable("data",orderData);
                // The constant-first equals avoids a null check: "1" opens OrderDetailActivity,
                // and any other value, null included, opens OrderDetail2Activity with the same
                // bundle.
                if("1".equals(ToolsApplication.toMake))
                {

                    startActivity(OrderDetailActivity.class,bundle);
                }
                else
                {
                    startActivity(OrderDetail2Activity.class,bundle);
                }
                Log.e("aaa", "3..." + new MeiziRepository(PaySuccessActivity.this)
                        .loadAll2().size());
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        showCommentFromFeatureDialog("觉得App用起来不错的话给个好评鼓励一下吧!");
        // Reads the counter with default 0 and writes it back one lower, so a stored 3 becomes 2.
        orderNumber= (int) SpUtil.get("orderNumber",0);
        orderNumber--;
        SpUtil.put("orderNumber",orderNumber);
        if(getIntent()!=null)
        {
            // orderData must be assigned before downloadFile, which reads its url and name.
            orderData= (OrderBean) getIntent().getSerializableExtra("data");
            downloadFile();
            LiveDataBus.get().with("backHome",String.class).postValue("backHome");
        }
        ImmersionBar.with(this).reset().statusBarColor(R.color.white).statusBarDarkFont(true)
        .fitsSystemWindows(true).init();

        binding.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null and empty paths are both treated as not saved yet and show the same wait
                // toast; only a non-empty path is shared.
                if(viewModel.imagePath.get()!=null)
                {
                    if(viewModel.imagePath.get().equals(""))
                    {
                        ToastUtil.show("图片保存中,请稍等");
                    }
                    else
                    {
                        new Share2.Builder(PaySuccessActivity.this)
                                .setContentType("*/*")
                                .setShareFileUri(FileUtil.getFileUri(PaySuccessActivity.this,"*/*",new File(viewModel.imagePath.get())))
                                .build()
                                .shareBySystem();
                    }
                }
                else
                {
                    ToastUtil.show("图片保存中,请稍等");
                }
            }
        });
    }

    private void downloadFile() {
        // Hands the order's url and name to the view model. The share button later reads the path
        // from viewModel.imagePath.
        viewModel.downloadImage(this, orderData.getUrl(), orderData.getName(), false);
    }
}
