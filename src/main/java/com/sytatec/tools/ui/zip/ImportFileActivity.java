/*
 * Menu of file categories: each card opens FileListActivity with a type string, "showSer" set to
 * true and the "add" flag this screen received. In add mode the screen finishes right after
 * launching the list, so back returns past it. It is subscribed on EventBus from initContentView
 * until onDestroy and closes itself when an ArchiveChangedEvent asks it to. It also implements the
 * banner ad listener, whose callbacks only log, except a failed load, which shows a toast.
 */
package com.sytatec.tools.ui.zip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.event.ArchiveChangedEvent;
import com.sytatec.tools.databinding.ImportFileBinding;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.util.StatusBarUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImportFileActivity extends BaseActivity<ImportFileBinding, BaseViewModel> implements UnifiedBannerADListener {
    /**
     * Copied from the "add" intent extra; passed on to the list screen and decides whether this
     * screen closes after opening it.
     */
    private boolean addMode;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Registration happens here, when the layout is chosen, and is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_import_file;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    /**
     * Closes this screen only when the event is non-null and shouldFinish() returns true; other
     * archive changes are ignored.
     */
    @Subscribe
    public  void toFileUI(ArchiveChangedEvent event ){
        if(event!=null&&event.shouldFinish()){
            finish();
        }
    }


    /**
     * Sets a light status bar colour with dark icons; initData also styles the status bar through
     * ImmersionBar.
     */
    @Override
    public void initParam() {
        super.initParam();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FAFAFA),0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData() {
        super.initData();
        addMode = getIntent().getBooleanExtra("add", false);
        ImmersionBar.with(this).reset().statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();

        // Tapping the title acts as a back button.
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileList("text");
            }
        });
        binding.cardVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileList("video");

            }
        });
        binding.cardMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileList("music");

            }
        });
        binding.cardPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileList("image");

            }
        });
        binding.cardApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileList("apk");

            }
        });
        binding.cardZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The archive card passes "allPath" rather than a category of its own.
                openFileList("allPath");
            }
        });


    }

    /**
     * Every category goes through this method, so all list launches carry the same "showSer" and
     * "add" extras.
     */
    private void openFileList(String type) {
        Intent intent = new Intent(this, FileListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("showSer", true);
        intent.putExtra("add", addMode);
        startActivity(intent);
        // In add mode this screen is dropped from the back stack once the list is open.
        if (addMode) {
            finish();
        }
    }

    /**
     * Unregisters so EventBus no longer delivers events to this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No ads are enabled for this screen, and the reward callbacks do nothing.
     */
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

    /**
     * A failed banner load is shown to the user as a long toast with the SDK error code and
     * message.
     */
    @Override
    public void onNoAD(AdError adError) {
        Toast.makeText(ImportFileActivity.this,
                String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()), Toast.LENGTH_LONG).show();
    }

    /**
     * The remaining banner callbacks only write an error-level log line tagged with this class
     * name.
     */
    @Override
    public void onADReceive() {
        Log.e("ImportFileActivity","onADReceive");

    }

    @Override
    public void onADExposure() {
        Log.e("ImportFileActivity","onADExposure");

    }

    @Override
    public void onADClosed() {
        Log.e("ImportFileActivity","onADClosed");

    }

    @Override
    public void onADClicked() {
        Log.e("ImportFileActivity","onADClicked");

    }

    @Override
    public void onADLeftApplication() {
        Log.e("ImportFileActivity","onADLeftApplication");

    }

    @Override
    public void onADOpenOverlay() {
        Log.e("ImportFileActivity","onADOpenOverlay");

    }

    @Override
    public void onADCloseOverlay() {
        Log.e("ImportFileActivity","onADCloseOverlay");

    }
}
