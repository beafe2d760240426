/*
 * Lists apps from a fixed table, each row with a name and a description. A tap opens that app's
 * page in an app market through AppMarketUtils, keyed by package name. The table is built in the
 * constructor and never changes, so getItemCount is always its length.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.util.AppMarketUtils;

/**
 * 更多应用列表：每一行是一个应用，点击在应用市场打开它的详情页
 */
public class MineWorkAdapter extends RecyclerView.Adapter<MineWorkAdapter.WorkViewHolder> {
    private Context context;
    /**
     * 应用名、简介、包名
     */
    private String[][] works;

    public MineWorkAdapter(Context context) {
        this.context = context;
        // One row describes this app itself: the app_name string, a fixed description and the
        // running package name.
        this.works = new String[][]{
                {context.getString(R.string.app_name), "证件照、音频剪辑、文字识别、解压缩", context.getPackageName()}
        };
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the item layout's root layout params, so the row
        // takes the RecyclerView's default size.
        return new WorkViewHolder(View.inflate(context, R.layout.item_mine_work, null));
    }

    @Override
    public void onBindViewHolder(WorkViewHolder holder, int position) {
        // Final so the click listener captures this row's entry; index 2 is the package name that
        // openInMarket needs.
        final String[] work = works[position];
        holder.name.setText(work[0]);
        holder.des.setText(work[1]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketUtils.openInMarket(context, work[2]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return works.length;
    }

    class WorkViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView des;

        WorkViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            des = itemView.findViewById(R.id.tv_des);
        }
    }
}
