/*
 * Shows a list of point records fetched through UserUtil.getIntegralDes, with a loading dialog up
 * while the request runs. initData attaches an adapter to the RecyclerView before the request
 * starts, so the callback only has to hand the adapter new items. A non-empty result is reversed
 * before display. An empty or failed result hides the list and shows the empty layout instead. The
 * dialog created in initData is dismissed by whichever callback runs, and again in onDestroy.
 */
package com.sytatec.tools.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.RLVIntegralDesAdapter;
import com.sytatec.tools.databinding.IntegralDesBinding;
import com.sytatec.tools.view.FullyLinearLayoutManager;
import com.sytatec.tools.view.MessageDialog;
import com.sytatec.tools.viewmodel.LoginViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.IntegralDesModel;
import com.zalrotia.adcommon.login.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * describe :    积分明细
 */
public class IntegralDesActivity extends BaseActivity<IntegralDesBinding, LoginViewModel> {
    private RLVIntegralDesAdapter adapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; the success callback later
     * points this field at the server's list.
     */
    private List<IntegralDesModel.DataBean> dataList=new ArrayList<>();
    private MessageDialog loadingDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_integral_des;
    }

    /**
     * 变量
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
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
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        // Shown before the request starts; both onSuccess and onFail dismiss it, so it stays up
        // until one of them runs.
        loadingDialog = MessageDialog.create(this, null);
        loadingDialog.show();

        binding.rlvIntegralDes.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter=new RLVIntegralDesAdapter(this,dataList);
        binding.rlvIntegralDes.setAdapter(adapter);

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        UserUtil.getIntegralDes(new UserUtil.IntegralDesCallBack() {
            @Override
            public void onSuccess(List<IntegralDesModel.DataBean> data) {
                loadingDialog.dismiss();
                if (data.size()>0){
                    binding.rlvIntegralDes.setVisibility(View.VISIBLE);
                    binding.llEmpty.setVisibility(View.GONE);
                    dataList.clear();
                    dataList=data;
                    // Reverses the received list in place: records arriving as A, B, C are shown
                    // as C, B, A.
                    Collections.reverse(dataList);
                    if (adapter!=null){
                        // The adapter was built with the earlier empty list, so the reversed list
                        // has to be handed to it here.
                        adapter.updateItems(dataList);
                    }
                }else {
                    binding.rlvIntegralDes.setVisibility(View.GONE);
                    binding.llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail() {
                loadingDialog.dismiss();
                binding.rlvIntegralDes.setVisibility(View.GONE);
                binding.llEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onDestroy() {
        // Also dismissed here because the activity can be destroyed while the request is still
        // pending and the dialog is still open.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
