/*
 * Lists group members and supports a multi-select mode in which rows with adminFlag 1 can never be
 * chosen. choiceItems maps position to member; setSelectAll fills it at once with every non-admin
 * row by list index, and convert also records each non-admin row it binds while select-all is on.
 * A row tap always reaches the listener and rebinds the row, toggling its choice only in select
 * mode for non-admins. The ivOp icon forwards clicks only outside select mode.
 */
package com.garnovex.moduleCloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnovex.moduleCloud.R;
import com.garnovex.southcloud.bean.GroupUsersInfoBean;

import java.util.HashMap;
import java.util.Map;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupUsersInfoBean.UserInfo, BaseViewHolder> {

    private Context context;
    private GroupMemberListener listener;
    private boolean isShowChoice = false;
    private Map<Integer,GroupUsersInfoBean.UserInfo> choiceItems;
    private boolean isSelectAll = false;

    public int getChoiceCount(){
        return choiceItems.size();
    }

    public Map<Integer, GroupUsersInfoBean.UserInfo> getChoiceItems() {
        return choiceItems;
    }

    public GroupMemberAdapter(Context context, int layoutResId){
        super(layoutResId);
        this.context = context;
        choiceItems = new HashMap<>();
    }

    /**
     * In select-all mode the whole list is cleared, admin rows included.
     */
    public void removeChoiceItems(){
        if (isSelectAll){
            getData().clear();
        }else {
            getData().removeAll(choiceItems.values());
        }
        choiceItems.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUsersInfoBean.UserInfo item) {
        TextView tvMemberName = helper.itemView.findViewById(R.id.tvMemberName);
        tvMemberName.setText(item.getUsername());
        ((TextView)helper.itemView.findViewById(R.id.tvMemberPhone)).setText("(" + item.getUsername() + ")");
        TextView tvIdentity = helper.itemView.findViewById(R.id.tvIdentity);
        TextView tvChoice = helper.itemView.findViewById(R.id.tvChoice);
        ImageView ivOp = helper.itemView.findViewById(R.id.ivOp);
        // An empty username shows the no_marke string instead; the second line still reads as
        // empty parentheses.
        if (tvMemberName.getText().toString().isEmpty())
            tvMemberName.setText(context.getString(R.string.no_marke));
        // Admin rows show the group_older label and hide the action icon. Their choice mark is
        // never shown as selected.
        if (item.getAdminFlag() == 1){
            tvChoice.setSelected(false);
            tvIdentity.setVisibility(View.VISIBLE);
            ivOp.setVisibility(View.GONE);
            tvIdentity.setText(context.getString(R.string.group_older));
        }else {
            tvIdentity.setVisibility(View.GONE);
            ivOp.setVisibility(View.VISIBLE);
            if (isShowChoice){
                tvChoice.setVisibility(View.VISIBLE);
                if (isSelectAll){
                    tvChoice.setSelected(true);
                    // In select-all mode each bound non-admin row is also recorded in the map.
                    choiceItems.put(helper.getAdapterPosition(),item);
                }
                else {
                    tvChoice.setSelected(choiceItems.containsKey(helper.getAdapterPosition()));
                }
            }else {
                tvChoice.setVisibility(View.GONE);
            }
        }
        // Admin rows and taps outside select mode still notify onItemViewClick and rebind the row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin rows never enter the map, matching the rule that their choice mark is
                // never shown as selected.
                if (isShowChoice && item.getAdminFlag() != 1){
                    if (!choiceItems.containsKey(helper.getAdapterPosition())){
                        choiceItems.put(helper.getAdapterPosition(),item);
                    }else {
                        choiceItems.remove(helper.getAdapterPosition());
                    }
                }
                    if (listener != null){
                        listener.onItemViewClick(item);
                    }
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        // ivOp is hidden on admin rows, so this fires only for non-admins, and only outside select
        // mode.
        helper.itemView.findViewById(R.id.ivOp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowChoice){
                    return;
                }
                if (listener != null){
                    listener.onItemChildViewClick(v,item);
                }
            }
        });
    }

    public void setListener(GroupMemberListener listener) {
        this.listener = listener;
    }

    /**
     * Example: data [admin, A, B] with selectAll true gives map {1: A, 2: B}, so getChoiceCount
     * returns 2 before any row is bound.
     */
    public void setSelectAll(boolean selectAll, boolean needNotify) {
        isSelectAll = selectAll;
        for (int i = 0; selectAll && i < getData().size(); i++) {
            if (getData().get(i).getAdminFlag() != 1) {
                choiceItems.put(i, getData().get(i));
            }
        }
        // With needNotify false the map is neither cleared nor redrawn, so turning select-all off
        // this way keeps earlier entries.
        if (needNotify){
            if (!selectAll){
                choiceItems.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row so the choice marks appear or disappear at once.
     */
    public void setShowChoice(boolean showChoice) {
        this.isShowChoice = showChoice;
        notifyDataSetChanged();
    }

    /**
     * onItemViewClick reports every row tap; onItemChildViewClick reports ivOp taps outside select
     * mode.
     */
    public interface GroupMemberListener{

        void onItemViewClick(GroupUsersInfoBean.UserInfo bean);

        void onItemChildViewClick(View view,GroupUsersInfoBean.UserInfo bean);

    }
}
