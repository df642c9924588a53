/*
 * Displays AddMemberBean rows in the phone book member layout, showing only name and phone. Each
 * row hides the identity label and action icon, and only the last row hides its divider. The
 * choiceItems map starts empty and is handed out by reference through getChoiceItems, with
 * getCount reporting its size.
 */
package com.garnovex.moduleCloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.AddMemberBean;
import com.garnovex.moduleCloud.bean.MemberBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMemberAdapter extends RecyclerView.Adapter<MemberHolder> {

    private List<AddMemberBean> addMemberBeans;
    private MemberListener listener;
    private Context context;
    /**
     * Keyed by Integer; this class only creates it and reports its size.
     */
    private Map<Integer, AddMemberBean> choiceItems;

    public AddMemberAdapter(List<AddMemberBean> addMemberBeans, Context context) {
        this.addMemberBeans = addMemberBeans;
        this.context = context;
        choiceItems = new HashMap<>();
    }

    public Map<Integer, AddMemberBean> getChoiceItems() {
        return choiceItems;
    }

    public int getCount(){
        return choiceItems.size();
    }

    @Override
    public int getItemCount() {
        return addMemberBeans.size();
    }

    public void setListener(MemberListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        // Each AddMemberBean is read through the MemberBean type, so only MemberBean getters are
        // used here.
        MemberBean bean = addMemberBeans.get(position);
        holder.tvMemberName.setText(bean.getMemberName());
        holder.tvMemberPhone.setText(bean.getMemberPhone());
        // Both branches set the divider because holders are recycled; a holder last used for the
        // final row would otherwise keep its divider hidden.
        if (position == addMemberBeans.size() - 1){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The identity label and action icon belong to the shared member layout and are hidden on
        // every row of this list.
        holder.tvIdentity.setVisibility(View.GONE);
        holder.ivOp.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(context).
                inflate(R.layout.item_phone_book_member, parent,false);
        MemberHolder viewHolder = new MemberHolder(cellView);
        return viewHolder;
    }
}
