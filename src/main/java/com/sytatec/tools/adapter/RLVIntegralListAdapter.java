/*
 * Shows a points ranking list in which each row has a rank marker, the entry's mobile text and its
 * balance followed by the points suffix. The rank comes only from the row's position, so the list
 * must already be in ranking order when it is handed over. The constructor and updateItems both
 * replace the private copy that getItemCount and binding read.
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

public class RLVIntegralListAdapter extends RecyclerView.Adapter<RLVIntegralListAdapter.IntegralListViewHolder> {
    private List<IntegralListModel.DataBean.DataBean2> items = new ArrayList<>();
    private Context context;

    public RLVIntegralListAdapter(Context context, List<IntegralListModel.DataBean.DataBean2> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Replaces every entry and triggers a full rebind, so the rank markers are recomputed from the
     * new order.
     */
    public void updateItems(List<IntegralListModel.DataBean.DataBean2> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public IntegralListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_integral_list, null);
        return new IntegralListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IntegralListViewHolder holder, int position) {
        if (items.size() > 0) {
            IntegralListModel.DataBean.DataBean2 dataBean = items.get(position);

            holder.mobileView.setText(dataBean.getMobile());
            // The balance is joined to the suffix by string concatenation, so a balance of 120
            // shows as 120 followed by the suffix.
            holder.balanceView.setText(dataBean.getBalance() + "积分");


            // Positions 0, 1 and 2 show the jin_icon, yin_icon and tong_icon drawables with the
            // number hidden. Every later row hides the icon and shows position plus one, so
            // position 3 reads "4".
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
                // Both views are toggled on every bind because holders are reused. A holder that
                // showed the icon at position 0 and is rebound at position 7 would otherwise keep
                // the icon visible.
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

    class IntegralListViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView rankIconView;
        private TextView rankTextView;
        private ImageView tagView;
        private TextView mobileView;
        private TextView balanceView;

        public IntegralListViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            rankIconView = itemView.findViewById(R.id.iv_icon);
            rankTextView = itemView.findViewById(R.id.tv_icon);
            tagView = itemView.findViewById(R.id.iv_tag);
            mobileView = itemView.findViewById(R.id.tv_name);
            balanceView = itemView.findViewById(R.id.tv_jf_num);
        }
    }
}
