/*
 * Shows a full-screen list: the layout's RecyclerView gets a vertical LinearLayoutManager and a
 * MineWorkAdapter built with this activity. The back icon finishes the activity, and ImmersionBar
 * draws the status-bar text dark.
 */
package com.sytatec.tools.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.MineWorkAdapter;

public class MineWorksActivity extends AppCompatActivity {
    private ImageView backIv;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_works);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // back_iv and recycler_view must exist in activity_mine_works, otherwise findViewById
        // returns null and the following calls throw.
        backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MineWorkAdapter adapter = new MineWorkAdapter(this);
        recyclerView.setAdapter(adapter);
    }
}
