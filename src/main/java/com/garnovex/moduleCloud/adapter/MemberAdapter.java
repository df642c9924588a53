/*
 * Shows address-book contacts in a list and keeps a multi-select set of them, keyed by adapter
 * position. setShowTvChoice turns choice mode on or off. In choice mode a row tap adds or removes
 * that row in choiceItems and redraws the row, and the ivOp icon is ignored; outside it, only ivOp
 * clicks reach the listener. setSelectAll fills the map with every current row, and
 * removeChoiceItems deletes the chosen entries from the data and then empties the map. Callers
 * read getChoiceCount and getChoiceItems to act on the selection.
 */
package com.garnovex.moduleCloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnovex.moduleCloud.R;
import com.garnovex.southcloud.bean.AddressBookInfoBean;

import java.util.HashMap;
import java.util.Map;

public class MemberAdapter extends BaseQuickAdapter<AddressBookInfoBean.AddressBookInfo, BaseViewHolder> {

    private Context context;
    /**
     * Inside this class the name resolves to the nested MemberAdapter.MemberListener, which
     * shadows the package-level MemberListener.
     */
    private MemberListener listener;
    //多选选中项
    private Map<Integer, AddressBookInfoBean.AddressBookInfo> choiceItems;

    /**
     * When true, rows show the tvChoice indicator and row taps toggle selection, while ivOp clicks
     * are ignored.
     */
    private boolean isShowTvChoice = false;

    /**
     * When true, every row counts as chosen: convert marks each bound row selected, and
     * removeChoiceItems empties the whole list.
     */
    private boolean isSelectAll = false;

    public MemberAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        choiceItems = new HashMap<>();

    }

    /**
     * Counts the positions recorded by taps, by fillAllChoices, and by binding rows in select-all
     * mode.
     */
    public int getChoiceCount() {
        return choiceItems.size();
    }

    /**
     * Returns the adapter's own map, so changes made by the caller change the adapter's selection.
     */
    public Map<Integer, AddressBookInfoBean.AddressBookInfo> getChoiceItems() {
        return choiceItems;
    }

    /**
     * With 3 rows this puts keys 0, 1 and 2. When isSelectAll is false it does nothing, so earlier
     * choices stay.
     */
    private void fillAllChoices() {
        if (isSelectAll) {
            for (int i = 0; i < getData().size(); i++) {
                choiceItems.put(i, getData().get(i));
            }
        }
    }

    public void removeChoiceItems() {
        if (isSelectAll) {  //已经选择了全选
            // In select-all mode the list is emptied outright, without consulting the map.
            getData().clear();
        } else {
            // removeAll matches list elements against the map's values by equals, so the keys are
            // not used here.
            getData().removeAll(choiceItems.values());
        }
        choiceItems.clear();
        // A full refresh is needed because several positions may have disappeared at once.
        notifyDataSetChanged();
    }

    public void setListener(MemberListener listener) {
        this.listener = listener;
    }

    /**
     * With isFresh false only the flag is set and the map filled. Choices are cleared on deselect
     * only when isFresh is true, so setSelectAll(false, false) keeps the earlier keys.
     */
    public void setSelectAll(boolean isSelectAll, boolean isFresh) {
        this.isSelectAll = isSelectAll;
        fillAllChoices();
        if (isFresh) {
            if (!isSelectAll) {
                choiceItems.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 是否显示选择按钮
     */
    public void setShowTvChoice(boolean showTvChoice) {
        isShowTvChoice = showTvChoice;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBookInfoBean.AddressBookInfo addressBookInfo) {
        //绑定数据
        TextView tvMemberName = helper.itemView.findViewById(R.id.tvMemberName);
        // The friend remark is shown as the name; an empty result is replaced further down.
        tvMemberName.setText(addressBookInfo.getFriendRemark());
        TextView tvMemberPhone = helper.itemView.findViewById(R.id.tvMemberPhone);
        tvMemberPhone.setText(addressBookInfo.getFriendPhone());
        TextView tvIdentity = helper.itemView.findViewById(R.id.tvIdentity);
        TextView tvChoice = helper.itemView.findViewById(R.id.tvChoice);
        if (isShowTvChoice) {
            tvChoice.setVisibility(View.VISIBLE);
            //全选
            if (isSelectAll) {
                tvChoice.setSelected(true);
                // In select-all mode each bound row is also recorded in choiceItems.
                choiceItems.put(helper.getAdapterPosition(), addressBookInfo);
            } else {  //未全选   item是否选中
                // Selection is looked up by the row's current adapter position, matching the keys
                // written by the click handler.
                tvChoice.setSelected(choiceItems.containsKey(helper.getAdapterPosition()));
            }

        } else {
            tvChoice.setVisibility(View.GONE);
        }
        // Reading back the TextView covers a remark that set no visible text, which then shows the
        // no_marke string instead.
        if (tvMemberName.getText().toString().isEmpty()) {
            tvMemberName.setText(context.getString(R.string.no_marke));
        }
        // The identity label is always hidden in this list but keeps its space in the layout.
        tvIdentity.setVisibility(View.INVISIBLE);
        //item点击
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside choice mode a row tap changes nothing and does not reach the listener.
                if (!isShowTvChoice) {    //当前不需要进行多选操作
                    return;
                }
                // This toggles the row: tapping row 2 twice first adds key 2 and then removes it.
                if (!choiceItems.containsKey(helper.getAdapterPosition())) {
                    choiceItems.put(helper.getAdapterPosition(), addressBookInfo);
                } else {
                    choiceItems.remove(helper.getAdapterPosition());
                }
                if (listener != null) {
                    listener.onItemViewClick(addressBookInfo);
                }
                // Redraws only this row, so convert runs again and updates its indicator from
                // choiceItems.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        //控件点击事件
        helper.itemView.findViewById(R.id.ivOp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The operation icon only works in normal mode, so it cannot fire while rows are
                // being chosen.
                if (isShowTvChoice) {    //当前为多选操作
                    return;
                }
                if (listener != null) {
                    listener.onItemChildViewClick(view, addressBookInfo);
                }
            }
        });
    }

    /**
     * Callbacks that hand the tapped contact back to the hosting screen, with the clicked child
     * view for ivOp.
     */
    public interface MemberListener {
        //通过传参方式再把实体带回到主界面
        void onItemViewClick(AddressBookInfoBean.AddressBookInfo addressBookInfo);

        void onItemChildViewClick(View view, AddressBookInfoBean.AddressBookInfo addressBookInfo);
    }
}
