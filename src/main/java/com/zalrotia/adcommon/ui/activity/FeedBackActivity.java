/*
 * Feedback screen: it prefills the stored phone number, checks that an opinion was typed, then
 * sends both through UserUtil.submitOpinion and reacts to the callback.
 */
package com.zalrotia.adcommon.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.databinding.ActivityFeedbackBinding;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

/**
 * 意见反馈: sends the text and a contact number to the server.
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The saved "Phone" preference is the default contact; with none stored the field starts
        // empty.
        binding.etContact.setText((String) SpUtil.get("Phone", ""));
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String opinion = binding.etFeedback.getText().toString().trim();
        String mobile = binding.etContact.getText().toString().trim();
        // Only the opinion is required; an empty contact is still sent.
        if (TextUtils.isEmpty(opinion)) {
            ToastUtil.show("请输入您的意见或建议");
            return;
        }
        // Disabled until the call answers so a second tap cannot send the feedback twice; the
        // failure callbacks turn it back on, while success closes the screen instead.
        binding.tvSubmit.setEnabled(false);
        UserUtil.submitOpinion(mobile, opinion, new UserUtil.CallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.show("提交成功，感谢您的反馈");
                finish();
            }

            @Override
            public void onSuccess2(String msg) {
            }

            @Override
            public void onFail() {
                // Re-enabling lets the user retry after a failure or a login problem.
                binding.tvSubmit.setEnabled(true);
            }

            @Override
            public void loginFial() {
                binding.tvSubmit.setEnabled(true);
            }
        });
    }
}
