/*
 * Shows invite-registration records in a RecyclerView, one row per record, with the login name,
 * the creation time and a reward line. The adapter keeps its own list: the constructor fills it
 * and setData replaces its contents, then redraws every row. Binding reads each record by
 * position. It also reads the reward amount from UserHolder.currentIntegral, so every row shows
 * the same amount.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.util.TimeFormatUtils;
import com.zalrotia.adcommon.login.InviteRegisterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请列表
 */
public class RLVInvitationAdapter extends RecyclerView.Adapter<RLVInvitationAdapter.InvitationViewHolder> {

    private Context context;
    /**
     * The list is owned by the adapter, and callers' lists are copied into it, so later edits to a
     * caller's list are not shown until setData is called.
     */
    private List<InviteRegisterModel.DataBean.DataBean2> dataList = new ArrayList<>();

    public RLVInvitationAdapter(Context context, List<InviteRegisterModel.DataBean.DataBean2> dataList) {
        this.context = context;
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    public void setData(List<InviteRegisterModel.DataBean.DataBean2> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // The whole list may change, so every row is redrawn rather than a changed range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InvitationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed, so the layout_ attributes on the item layout's root are not
        // applied, and RecyclerView gives the row default layout params.
        View rootView = View.inflate(context, R.layout.item_invitation, null);
        return new InvitationViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull InvitationViewHolder holder, int position) {
        // Leaves the row untouched when there is no data, instead of indexing an empty list.
        if (dataList.size() <= 0) {
            return;
        }
        InviteRegisterModel.DataBean.DataBean2 itemModel = dataList.get(position);
        holder.nameText.setText(itemModel.getLoginName());
        // createdAt is turned into a string by concatenating it with an empty string, because
        // formatTimestamp takes a string.
        String time = TimeFormatUtils.formatTimestamp(itemModel.getCreatedAt()+"", TimeFormatUtils.dateTimePattern);
        holder.timeText.setText(time);
        // The amount is read at bind time and is the same for every row. For example, if
        // getInviteRegister returns 10, the row shows "+10" followed by the fixed suffix.
        // currentIntegral must be set before any row binds.
        holder.jfNumText.setText("+"+UserHolder.currentIntegral.getInviteRegister()+"积分");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class InvitationViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView tagImage;
        private TextView nameText, timeText, jfNumText;

        public InvitationViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            tagImage = rootView.findViewById(R.id.iv_invitation_tag);
            nameText = rootView.findViewById(R.id.tv_invitation_name);
            timeText = rootView.findViewById(R.id.tv_invitation_time);
            jfNumText = rootView.findViewById(R.id.tv_jf_num);
        }
    }
}
