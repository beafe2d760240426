/*
 * Shows the signed-in user's invite code, the points earned per invited sign-up, and the list of
 * users they have invited. initData reads the current user and point values from UserHolder, then
 * sets up the list, the click handlers and the poster overlay. The invite list is then requested
 * asynchronously through UserUtil. That callback fills inviteList, hands it to the adapter and
 * fills the count and total-points fields. Sharing captures the poster view into a PNG file and
 * passes it to the system share sheet.
 */
package com.sytatec.tools.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.RLVInvitationAdapter;
import com.sytatec.tools.databinding.ActivityInviteRegisterBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.util.StoragePaths;
import com.sytatec.tools.view.FullyLinearLayoutManager;
import com.sytatec.tools.viewmodel.LoginViewModel;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.InviteRegisterModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请注册
 */
public class InviteRegisterActivity extends BaseActivity<ActivityInviteRegisterBinding, LoginViewModel> {

    //邀请注册
    private List<InviteRegisterModel.DataBean.DataBean2> inviteList = new ArrayList<>();
    /**
     * Created in initData over the still-empty inviteList, and refreshed through setData when the
     * invite request returns.
     */
    private RLVInvitationAdapter adapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invite_register;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Banner, vertical/stimulate and native ad hooks all return false here, and the two stimulate
     * callbacks below do nothing.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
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
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the status bar styling applies to the window the base class
        // has just set up.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        super.initData();


        // Concatenating with an empty string turns any return type into text; a null invite code
        // would display as "null".
        binding.inviteCodeText.setText(UserHolder.currentUser.getInviteCode() + "");
        binding.inviteCodeText2.setText(UserHolder.currentUser.getInviteCode() + "");

        // The per-invite reward comes from UserHolder.currentIntegral, the same value later
        // multiplied by the invite count for the total.
        binding.inviteText.setText("邀请好友注册得" + UserHolder.currentIntegral.getInviteRegister() + "积分");


        // Nested scrolling is turned off and a FullyLinearLayoutManager is used before the adapter
        // is attached, so the list is ready when the asynchronous data arrives.
        binding.inviteRecycler.setNestedScrollingEnabled(false);
        binding.inviteRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new RLVInvitationAdapter(this, inviteList);
        binding.inviteRecycler.setAdapter(adapter);


        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the reward text opens the poster overlay; closePoster and a successful share
        // hide it again.
        binding.inviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.posterLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.closePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.posterLayout.setVisibility(View.GONE);
            }
        });
        binding.sharePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 把海报视图截成图片，保存后通过系统分享
                View posterView = binding.posterView;
                // The drawing cache must be enabled and built before getDrawingCache, otherwise
                // there is no bitmap of the poster to copy.
                posterView.setDrawingCacheEnabled(true);
                posterView.buildDrawingCache();
                Bitmap mCacheBitmap = posterView.getDrawingCache();
                Bitmap finallyBitmap = Bitmap.createBitmap(mCacheBitmap);

                // The file name is fixed, so each share overwrites the previous poster.png in
                // StoragePaths.screenDir.
                String path = StoragePaths.screenDir + "poster.png";
                try {
                    // When the copy is null nothing is written or shared, and the overlay stays
                    // open.
                    if (finallyBitmap != null) {
                        File file = new File(path);
                        FileOutputStream out = new FileOutputStream(file);
                        finallyBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                        Log.e("aaa", "存储完成");

                        if (AdConstants.channel.equals("huawei")) {
                            new Share2.Builder(InviteRegisterActivity.this)
                                    .setContentType("image/*")
                                    .setShareFileUri(FileUtil.getFileUri(InviteRegisterActivity.this, "image/*", new File(path)))
                                    .build()
                                    .shareBySystem();
                        } else {
                            new Share2.Builder(InviteRegisterActivity.this)
                                    .setContentType("*/*")
                                    .setShareFileUri(FileUtil.getFileUri(InviteRegisterActivity.this, "*/*", new File(path)))
                                    .build()
                                    .shareBySystem();
                        }
                        // Hidden only after the share sheet has been requested, so a failure
                        // before this point leaves the poster visible.
                        binding.posterLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while opening, writing or sharing the file lands here and
                    // shows a save-failed toast.
                    ToastUtil.show("保存失败");
                }
            }
        });


        // The result arrives asynchronously; until then the list is empty and the count and total
        // fields keep whatever the layout shows.
        UserUtil.getInviteRegister(new UserUtil.UserInviteRegisterCallBack() {
            @Override
            public void onSuccess(List<InviteRegisterModel.DataBean.DataBean2> dataList) {
                // A null list changes nothing on screen, unlike an empty list, which switches to
                // the empty view and zero totals.
                if (dataList != null) {
                    if (dataList.size() > 0) {
                        inviteList.clear();
                        // The field now refers to the returned list, so the adapter must be handed
                        // it through setData below.
                        inviteList = dataList;
                        binding.inviteRecycler.setVisibility(View.VISIBLE);
                        binding.emptyView.setVisibility(View.GONE);

                        if (adapter != null) {
                            adapter.setData(inviteList);
                        }

                        // The total is the per-invite reward times the list size, e.g. 3 invites
                        // at 10 points each shows 30.
                        int inviteCount = inviteList.size();
                        int everyIntegral = UserHolder.currentIntegral.getInviteRegister();
                        binding.totalIntegralText.setText((everyIntegral * inviteCount) + "");
                        binding.inviteCountText.setText(inviteCount + "");
                    } else {
                        binding.inviteRecycler.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.totalIntegralText.setText(0 + "");
                        binding.inviteCountText.setText(0 + "");
                    }
                }
            }

            // On failure the screen is left as it was, with no message shown.
            @Override
            public void onFail() {

            }
        });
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
