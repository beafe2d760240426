/*
 * Reads the sign number from the "type" extra, shows its icon at once and asks
 * UserUtil.getConstellation for that sign's data. The callback stores the result in data and shows
 * tab 0. Every tab click goes through showTab, which moves the marker even before data arrives but
 * fills the fields only once it has. Tabs 0 and 1 fill the percentage layout llOne, and tabs 2 to
 * 4 fill the text layout llTwo. All ad kinds are turned off for this screen.
 */
package com.sytatec.tools.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.databinding.ConstellationBinding;
import com.sytatec.tools.viewmodel.VipViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.login.XingzuoData;
import com.zalrotia.adcommon.util.ToastUtil;

/**
 * 星座运势：extra "type" 为星座序号 1..12（1 白羊座 ... 12 双鱼座），运势来自服务器 constellation.json
 */
public class ConstellationActivity extends BaseActivity<ConstellationBinding, VipViewModel> {
    /**
     * Null until the request succeeds. showTab checks it, so tabs tapped before then only move the
     * marker.
     */
    private XingzuoData.DataBean data;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_constellation;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests light status-bar text.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra defaults to 1. The index is shifted down by one, so type 3 shows
        // zodiacIcons[2].
        int type = getIntent().getIntExtra("type", 1);
        binding.ivConstellationIcon.setImageResource(Home2Fragment.zodiacIcons[type - 1]);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View[] tabs = {binding.llToday, binding.llTomorrow, binding.llWeek, binding.llMonth, binding.llYear};
        for (int i = 0; i < tabs.length; i++) {
            // The anonymous listener cannot capture the changing loop variable, so it captures
            // this final copy. Tab i then selects entry i of the fortune array in showTab.
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        UserUtil.getConstellation(type, new UserUtil.XingzuoCallBack() {
            @Override
            public void onSuccess(XingzuoData.DataBean xingzuo) {
                data = xingzuo;
                binding.tvTitle.setText(data.getName());
                binding.tvTitle2.setText(data.getDateRange());
                // Switches to today's tab when the data arrives, even if the user tapped another
                // tab while waiting.
                showTab(0);
            }

            @Override
            public void onFail() {
                // On failure, data stays null, so the tabs still move the marker but show nothing.
                ToastUtil.show("获取星座运势失败");
            }
        });
    }

    /**
     * 0 今日、1 明日：指数与幸运项；2 本周、3 本月、4 今年：各方面的说明
     */
    private void showTab(int tab) {
        // INVISIBLE, not GONE, keeps each marker's space, so the tab row does not shift.
        View[] marks = {binding.ivToday, binding.ivTomorrow, binding.ivWeek, binding.ivMonth, binding.ivYear};
        for (int i = 0; i < marks.length; i++) {
            marks[i].setVisibility(i == tab ? View.VISIBLE : View.INVISIBLE);
        }
        if (data == null) {
            return;
        }
        // Indexed by the same number the tab listeners pass, in the same order as the tabs array.
        XingzuoData.Fortune[] fortunes = {data.getToday(), data.getTomorrow(), data.getWeek(), data.getMonth(), data.getYear()};
        XingzuoData.Fortune fortune = fortunes[tab];
        // If a period has no data, the fields keep the previous tab's content while the marker
        // moves.
        if (fortune == null) {
            return;
        }
        binding.tvTime.setText(fortune.getDate());
        binding.llOne.setVisibility(tab < 2 ? View.VISIBLE : View.GONE);
        binding.llTwo.setVisibility(tab < 2 ? View.GONE : View.VISIBLE);
        if (tab < 2) {
            // Each score serves both as seek-bar progress and as label text: a love score of 80
            // sets progress 80 and reads "80%".
            binding.tvNum.setText(fortune.getAll() + "%");
            binding.sbLove.setProgress(fortune.getLove());
            binding.tvLove.setText(fortune.getLove() + "%");
            binding.sbMoney.setProgress(fortune.getMoney());
            binding.tvMoney.setText(fortune.getMoney() + "%");
            binding.sbWork.setProgress(fortune.getWork());
            binding.tvWork.setText(fortune.getWork() + "%");
            binding.sbHealth.setProgress(fortune.getHealth());
            binding.tvHealth.setText(fortune.getHealth() + "%");
            binding.tvColor.setText("幸运颜色：" + fortune.getColor());
            binding.tvNum2.setText("幸运数字：" + fortune.getNumber());
            binding.tvYuanfen.setText("速配星座：" + fortune.getMatch());
            binding.tvZh.setText("运势概述：" + fortune.getSummary());
        } else {
            binding.tvTime2.setText(fortune.getDate());
            binding.tvZh2.setText(fortune.getSummary());
            binding.tvLove2.setText(fortune.getLoveText());
            binding.tvMoney2.setText(fortune.getMoneyText());
            binding.tvWork2.setText(fortune.getWorkText());
            binding.tvHealth2.setText(fortune.getHealthText());
        }
    }

    /**
     * This and the next two overrides turn off banner, vertical and stimulate, and native ads for
     * this screen.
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

    /**
     * Left empty, since this screen turns off the stimulate ad above.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }
}
