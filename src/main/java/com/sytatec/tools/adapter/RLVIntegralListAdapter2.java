/*
 * Builds the same ranking rows as RLVIntegralListAdapter (rank marker, mobile text, and balance
 * with the points suffix) but inflates the item_integral_list2 layout. It has no update method, so
 * the private copy made in the constructor is the only data it shows. A new ranking needs a new
 * adapter.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.zalrotia.adcommon.login.IntegralListModel;

import java.util.ArrayList;
import java.util.List;

public class RLVIntegralListAdapter2 extends RecyclerView.Adapter<RLVIntegralListAdapter2.IntegralListViewHolder2> {
    private List<IntegralListModel.DataBean.DataBean2> items = new ArrayList<>();
    private Context context;

    public RLVIntegralListAdapter2(Context context, List<IntegralListModel.DataBean.DataBean2> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public IntegralListViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_integral_list2, null);
        return new IntegralListViewHolder2(itemView);
    }

    @Override
    public void onBindViewHolder(IntegralListViewHolder2 holder, int position) {
        if (items.size() > 0) {
            IntegralListModel.DataBean.DataBean2 dataBean = items.get(position);

            holder.mobileView.setText(dataBean.getMobile());
            // Concatenation gives the balance's string form, so a balance of 0 shows as 0 followed
            // by the suffix.
            holder.balanceView.setText(dataBean.getBalance() + "积分");


            // Rank depends only on position, so the list must arrive sorted. Positions 0, 1 and 2
            // get the jin_icon, yin_icon and tong_icon drawables, and position 9 shows the text
            // "10".
            if (position == 0) {
                holder.rankIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.jin_icon));
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankTextView.setVisibility(View.GONE);
            } else if (position == 1) {
                holder.rankIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.yin_icon));
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankTextView.setVisibility(View.GONE);
            } else if (position == 2) {
                holder.rankIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.tong_icon));
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankTextView.setVisibility(View.GONE);
            } else {
                // Hiding the icon and showing the number here, and the reverse above, is needed
                // because a recycled holder keeps whatever visibility its previous position set.
                holder.rankIconView.setVisibility(View.GONE);
                holder.rankTextView.setVisibility(View.VISIBLE);
                holder.rankTextView.setText((position + 1)+"");
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IntegralListViewHolder2 extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView rankIconView;
        private TextView rankTextView;
        private ImageView tagView;
        private TextView mobileView;
        private TextView balanceView;

        public IntegralListViewHolder2(View itemView) {
            super(itemView);
            this.rootView = itemView;

            // The rank icon and the rank number fill the same slot in the row; after each bind,
            // only one of the two is visible.
            rankIconView = itemView.findViewById(R.id.iv_icon);
            rankTextView = itemView.findViewById(R.id.tv_icon);
            tagView = itemView.findViewById(R.id.iv_tag);
            mobileView = itemView.findViewById(R.id.tv_name);
            balanceView = itemView.findViewById(R.id.tv_jf_num);
        }
    }

}
