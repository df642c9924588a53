/*
 * Lists groups by name and supports a multi-select mode. choiceItems maps adapter position to the
 * chosen group. In select mode a row tap toggles its entry and rebinds that row; outside it, the
 * ivOp and ivEnter icons forward clicks to the listener. In select-all mode each row is marked and
 * recorded when it is bound, and removeChoiceItems deletes either all data or just the chosen
 * groups, then empties the map.
 */
package com.garnovex.moduleCloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnovex.moduleCloud.R;
import com.garnovex.southcloud.bean.GroupInfoBean;

import java.util.HashMap;
import java.util.Map;

public class GroupAdapter extends BaseQuickAdapter<GroupInfoBean.GroupInfo, BaseViewHolder> {

    private Context context;
    private GroupListener listener;
    private boolean isShowChoice = false;
    /**
     * Keys are adapter positions, not group identity; removeChoiceItems empties the map after
     * removal so no key outlives the rows it pointed to.
     */
    private Map<Integer,GroupInfoBean.GroupInfo> choiceItems;
    private boolean isSelectAll = false;

    /**
     * In select-all mode this counts only rows bound so far, since convert adds them during
     * binding: with 10 groups and 6 rows bound on screen it returns 6.
     */
    public int getChoiceCount(){
        return choiceItems.size();
    }

    public Map<Integer, GroupInfoBean.GroupInfo> getChoiceItems() {
        return choiceItems;
    }

    public GroupAdapter(Context context, int layoutResId){
        super(layoutResId);
        this.context = context;
        choiceItems = new HashMap<>();
    }

    /**
     * Select-all clears the whole list regardless of the map; otherwise the chosen GroupInfo
     * values are removed from the data by equality.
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
    protected void convert(BaseViewHolder helper, GroupInfoBean.GroupInfo item) {
        ((TextView)helper.itemView.findViewById(R.id.tvGroupName)).setText(item.getGroupName());
        TextView tvChoice = helper.itemView.findViewById(R.id.tvChoice);
        if (isShowChoice){
            tvChoice.setVisibility(View.VISIBLE);
            if (isSelectAll){
                tvChoice.setSelected(true);
                choiceItems.put(helper.getAdapterPosition(),item);
            }
            else {
                tvChoice.setSelected(choiceItems.containsKey(helper.getAdapterPosition()));
            }
        }else {
            tvChoice.setVisibility(View.GONE);
        }
        // Listeners are attached only for the current mode, but recycled views keep those set
        // earlier, which is why each click handler checks isShowChoice again.
        if (isShowChoice){
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isShowChoice){
                        return;
                    }
                    // First tap adds the row, second removes it. While isSelectAll is true the
                    // rebind from notifyItemChanged puts the row back into the map, so a tap
                    // cannot deselect it.
                    if (!choiceItems.containsKey(helper.getAdapterPosition())){
                        choiceItems.put(helper.getAdapterPosition(),item);
                    }else {
                        choiceItems.remove(helper.getAdapterPosition());
                    }
                    if (listener != null){
                        listener.onItemViewClick(item);
                    }
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
        }else {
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
            helper.itemView.findViewById(R.id.ivEnter).setOnClickListener(new View.OnClickListener() {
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
    }

    public void setListener(GroupListener listener) {
        this.listener = listener;
    }

    /**
     * With needNotify false only the flag changes; the map is not cleared even when turning
     * select-all off, and no row is redrawn.
     */
    public void setSelectAll(boolean selectAll, boolean needNotify) {
        isSelectAll = selectAll;
        if (needNotify){
            if (!selectAll){
                choiceItems.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row so choice marks and click handlers switch to the new mode.
     */
    public void setShowChoice(boolean showChoice) {
        this.isShowChoice = showChoice;
        notifyDataSetChanged();
    }

    /**
     * onItemViewClick reports row taps in select mode; onItemChildViewClick reports ivOp or
     * ivEnter taps outside it.
     */
    public interface GroupListener{

        void onItemViewClick(GroupInfoBean.GroupInfo bean);

        void onItemChildViewClick(View view,GroupInfoBean.GroupInfo bean);

    }
}
