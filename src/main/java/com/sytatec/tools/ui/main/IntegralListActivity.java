/*
 * Shows the points leaderboard with the user's phone, balance and rank, and lets the user share a
 * poster of it. UserUtil.getIntegralList fills dataList through onSuccess and the rank field
 * through onSuccess2. showShareDialog later reads both, so a dialog opened before they arrive
 * shows an empty list and rank 0. Sharing captures the poster view to a PNG, hands it to the
 * system share sheet, marks the screen as shared and asks the server for the share reward. Back
 * returns PayStatus "2000" once a share has started, and "1000" otherwise.
 */
package com.sytatec.tools.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.RLVIntegralListAdapter;
import com.sytatec.tools.adapter.RLVIntegralListAdapter2;
import com.sytatec.tools.databinding.IntegralListBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.util.StoragePaths;
import com.sytatec.tools.view.FullyLinearLayoutManager;
import com.sytatec.tools.viewmodel.LoginViewModel;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.IntegralListModel;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * describe :    积分排行榜
 */
public class IntegralListActivity extends BaseActivity<IntegralListBinding, LoginViewModel> {
    private RLVIntegralListAdapter adapter;
    /**
     * Replaced by the server's list on a non-empty result; the share dialog's adapter reads
     * whatever this field holds when the dialog opens.
     */
    private List<IntegralListModel.DataBean.DataBean2> dataList = new ArrayList<>();

    /**
     * Set from onSuccess2; until then it is 0 and the poster shows "第0名".
     */
    private int ranking;
    /**
     * Read from the SpUtil key "Phone" in initData, or "" when none was stored; it is shown both
     * on screen and on the poster.
     */
    private String phone;

    //false 未分享，true分享
    private boolean shared = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_integral_list;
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
        ImmersionBar.with(this).statusBarDarkFont(false).init();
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
        phone = (String) SpUtil.get("Phone", "");
        binding.tvUserName.setText(phone);
        // Reads the cached user, so UserHolder.currentUser must already be set when this screen
        // opens.
        binding.tvIntegral.setText(UserHolder.currentUser.getBalance() + "积分");

        binding.rlvIntegralList.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new RLVIntegralListAdapter(this, dataList);
        binding.rlvIntegralList.setAdapter(adapter);

        UserUtil.getIntegralList(new UserUtil.IntegralListCallBack() {
            @Override
            public void onSuccess(List<IntegralListModel.DataBean.DataBean2> list) {
                // A null or empty list keeps the current rows rather than clearing them.
                if (list != null && list.size() > 0) {
                    dataList.clear();
                    dataList = list;
                    if (adapter != null) {
                        adapter.updateItems(dataList);
                    }
                }

            }

            @Override
            public void onSuccess2(int ranking) {
                IntegralListActivity.this.ranking = ranking;
                // Also stored in the field so the share poster can show the same rank later.
                binding.tvRanking.setText("第" + ranking + "名");
            }

            @Override
            public void onFail() {

            }
        });

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // shared is set once a share starts and is never reset, so every later back press returns
        // "2000".
        if (shared) {
            intent.putExtra("PayStatus", "2000");
        } else {
            intent.putExtra("PayStatus", "1000");
        }
        setResult(200, intent);
        finish();
    }

    //显示分享海报对话框
    private void showShareDialog() {
        // A new dialog and view tree are built on each tap, so the poster shows the current rank,
        // balance and list.
        Dialog dialog = new Dialog(this);
        View rootView = View.inflate(this, R.layout.dialog_bill_detail2, null);
        TextView tv_user_name = rootView.findViewById(R.id.tv_user_name);
        TextView tv_ranking = rootView.findViewById(R.id.tv_ranking);
        TextView tv_integral = rootView.findViewById(R.id.tv_integral);
        tv_user_name.setText(phone);
        tv_ranking.setText("第" + ranking + "名");
        tv_integral.setText(UserHolder.currentUser.getBalance() + "积分");

        RecyclerView rlv_integral_list2 = rootView.findViewById(R.id.rlv_integral_list2);
        rlv_integral_list2.setLayoutManager(new FullyLinearLayoutManager(this));
        // A separate adapter over the list this field holds at the moment the dialog opens.
        RLVIntegralListAdapter2 adapter2 = new RLVIntegralListAdapter2(this, dataList);
        rlv_integral_list2.setAdapter(adapter2);

        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        LinearLayout ll_share_img2 = rootView.findViewById(R.id.ll_share_img2);
        RelativeLayout rl_poster = rootView.findViewById(R.id.rl_poster);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_share_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 截取海报视图 **/
                View view = rl_poster;
                Bitmap bmp;
                // The drawing cache must be enabled and built before getDrawingCache returns a
                // bitmap of the poster's current content.
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                bmp = Bitmap.createBitmap(view.getDrawingCache());
                // The file name is fixed, so each share overwrites the previous poster image.
                String path = StoragePaths.screenDir + "screen.png";
                if (bmp != null) {
                    // A failed write is reported, and nothing is shared or rewarded.
                    try {
                        File file = new File(path);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // The quality value of 100 is ignored for PNG, which is lossless.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        Log.e("aaa", "存储完成");
                    } catch (Exception e) {
                        ToastUtil.show("保存失败");
                        return;
                    }
                }


                if (AdConstants.channel.equals("huawei")) {
                    new Share2.Builder(IntegralListActivity.this)
                            .setContentType("image/*")
                            .setShareFileUri(FileUtil.getFileUri(IntegralListActivity.this, "image/*", new File(path)))
                            .build()
                            .shareBySystem();
                } else {
                    new Share2.Builder(IntegralListActivity.this)
                            .setContentType("*/*")
                            .setShareFileUri(FileUtil.getFileUri(IntegralListActivity.this, "*/*", new File(path)))
                            .build()
                            .shareBySystem();
                }

                // Set as soon as the share sheet is requested, whether or not the user completes a
                // share or the reward call succeeds.
                shared = true;

                //领取积分
                grantShareReward();

                dialog.dismiss();
            }
        });

        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        // Tapping outside closes the dialog just as the close icon does, without sharing.
        dialog.setCanceledOnTouchOutside(true);


        dialog.show();
    }

    //领取积分
    private void grantShareReward() {
        // On success the cached user is refreshed, and the reward toast is shown only after that
        // refresh also succeeds. A failure in either step is only logged.
        UserUtil.getUserFunction(0, new UserUtil.IntegralCallBack2() {
            @Override
            public void onSuccess() {
                //获取用户信息、更新用户信息
                UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
                    @Override
                    public void onSuccess(UserModel.DataBean user) {
                        // The toast text is fixed; the amount it shows is not read from the
                        // response.
                        ToastUtil.show("首次分享+100积分");
                        // Updates the cached user only; this screen's balance text is not
                        // refreshed here, so it keeps the value shown when initData ran.
                        UserHolder.currentUser = user;
                        Log.e("aaa", "积分列表...1..."+UserHolder.currentUser.getBalance());
                    }

                    @Override
                    public void onFail(String mes) {
                        Log.e("aaa", "积分列表...2..." + mes);
                    }
                });
            }

            @Override
            public void onFail(String mes) {
                Log.e("aaa", "积分列表...3..." + mes);
            }
        });
    }

    //往图片上写文字
    public Bitmap drawText(Bitmap bitmap, String content, int textSize, boolean b) {
        // Draws content onto a mutable copy that uses the source's config, with the baseline at x
        // 130 and y 75 (55 + 20), in R.color.color_bit at the given text size. When b is true the
        // source bitmap is recycled after copying, so the caller must use only the returned bitmap
        // from then on.
        Bitmap resultImg = bitmap.copy(bitmap.getConfig(), true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(resultImg);
        paint.setColor(getResources().getColor(R.color.color_bit));
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        canvas.drawText(content, 130, 55 + 20, paint);
        if (b && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return resultImg;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
