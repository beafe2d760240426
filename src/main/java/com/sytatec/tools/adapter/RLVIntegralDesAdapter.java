/*
 * Shows a history of points entries. Each row has its creation time, the amount with a leading
 * plus sign and the points suffix, and a label chosen from the entry's type code. Rows come from a
 * private copy of the data beans, which the constructor fills and updateItems replaces before a
 * full redraw. These rows register no tap handling.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.util.TimeFormatUtils;
import com.zalrotia.adcommon.login.IntegralDesModel;

import java.util.ArrayList;
import java.util.List;

public class RLVIntegralDesAdapter extends RecyclerView.Adapter<RLVIntegralDesAdapter.IntegralDesViewHolder> {
    private List<IntegralDesModel.DataBean> items = new ArrayList<>();
    private Context context;

    public RLVIntegralDesAdapter(Context context, List<IntegralDesModel.DataBean> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    public void updateItems(List<IntegralDesModel.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public IntegralDesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_integral_des, null);
        return new IntegralDesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IntegralDesViewHolder holder, int position) {
        if (items.size() > 0) {
            IntegralDesModel.DataBean dataBean = items.get(position);
            // createdAt is turned into a string by concatenation before TimeFormatUtils formats it
            // with the shared date-time pattern, so the formatter receives text; for example,
            // 1600000000 becomes "1600000000".
            String time = TimeFormatUtils.formatTimestamp(dataBean.getCreatedAt()+"", TimeFormatUtils.dateTimePattern);
            holder.timeView.setText(time);
            // The amount text is the plus sign, then the value's string form, then the points
            // suffix, so an amount of 20 reads as +20 followed by the suffix.
            holder.amountView.setText("+" + dataBean.getChangeAmount() + "积分");


            // Codes 0 to 2, 11 to 16, 21 to 24, 31 to 38 and 41 to 46 each have their own label,
            // while every code from 51 to 60 shares one. Codes 15 and 23 show identical text.
            int type = dataBean.getType();
            if (type == 0) {
                holder.typeView.setText("分享积分排名");
            } else if (type == 1) {
                holder.typeView.setText("邀请好友");
            } else if (type == 2) {
                holder.typeView.setText("每日签到");
            } else if (type >= 51 && type <= 60) {
                holder.typeView.setText("看广告视频");
            } else if (type == 11) {
                holder.typeView.setText("证件照");
            } else if (type == 12) {
                holder.typeView.setText("AI抠图");
            } else if (type == 13) {
                holder.typeView.setText("智能换天空");
            } else if (type == 14) {
                holder.typeView.setText("尺寸调整");
            } else if (type == 15) {
                holder.typeView.setText("格式转换");
            } else if (type == 16) {
                holder.typeView.setText("图片大小压缩");
            } else if (type == 21) {
                holder.typeView.setText("音频提取");
            } else if (type == 22) {
                holder.typeView.setText("音频剪辑");
            } else if (type == 23) {
                holder.typeView.setText("格式转换");
            } else if (type == 24) {
                holder.typeView.setText("变速变调");
            } else if (type == 31) {
                holder.typeView.setText("拍照取字");
            } else if (type == 32) {
                holder.typeView.setText("图片取字");
            } else if (type == 33) {
                holder.typeView.setText("身份证");
            } else if (type == 34) {
                holder.typeView.setText("护照");
            } else if (type == 35) {
                holder.typeView.setText("银行卡");
            } else if (type == 36) {
                holder.typeView.setText("驾驶证");
            } else if (type == 37) {
                holder.typeView.setText("行驶证");
            } else if (type == 38) {
                holder.typeView.setText("营业执照");
            } else if (type == 41) {
                holder.typeView.setText("解压文件");
            } else if (type == 42) {
                holder.typeView.setText("图片压缩");
            } else if (type == 43) {
                holder.typeView.setText("视频压缩");
            } else if (type == 44) {
                holder.typeView.setText("音频压缩");
            } else if (type == 45) {
                holder.typeView.setText("文档压缩");
            } else if (type == 46) {
                holder.typeView.setText("安装包压缩");
            }else{
                holder.typeView.setText("功能模块使用");
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IntegralDesViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView typeView;
        private TextView timeView;
        private TextView amountView;

        public IntegralDesViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            // Despite their invitation names, these views hold the type label, the time and the
            // amount, in that order.
            typeView = itemView.findViewById(R.id.tv_invitation_name);
            timeView = itemView.findViewById(R.id.tv_invitation_time);
            amountView = itemView.findViewById(R.id.tv_invitation_num);
        }
    }
}
