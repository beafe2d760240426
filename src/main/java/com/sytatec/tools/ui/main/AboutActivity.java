/*
 * A fixed about screen: the back arrow closes it, and the version label is "V" followed by the
 * version name from AppInfoUtil.
 */
package com.sytatec.tools.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.zalrotia.adcommon.util.AppInfoUtil;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Asks only for dark status-bar text; this screen sets no bar colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvVersion = findViewById(R.id.tv_version);
        // For a version name of 2.1.0, the label reads "V2.1.0".
        tvVersion.setText("V" + AppInfoUtil.getInstance(this).getVersionName());
    }
}
