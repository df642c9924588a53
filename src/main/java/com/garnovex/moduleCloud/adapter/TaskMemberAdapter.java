/*
 * Binds task members into rows showing nickname, or a placeholder, and account, with an identity
 * label chosen from adminFlag and then joinStatus. The choice indicator is always hidden. The ivOp
 * icon is made visible only for joined non-admin members, and its tap reports that row's member
 * through the package-level MemberListener. While binding, the adapter also keeps the admin row's
 * bean, which getTaskMemberBean exposes.
 */
package com.garnovex.moduleCloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.TaskMemberBean;

public class TaskMemberAdapter extends BaseQuickAdapter<TaskMemberBean, BaseViewHolder> {

    private Context context;
    private MemberListener listener;

    /**
     * Set whenever convert binds a row whose adminFlag is 1. It stays null until such a row has
     * been bound.
     */
    private TaskMemberBean taskMemberBean;

    public TaskMemberBean getTaskMemberBean() {
        return taskMemberBean;
    }

    public TaskMemberAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    public void setListener(MemberListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskMemberBean taskMemberBean) {
        //绑定数据
        TextView tvMemberName = helper.itemView.findViewById(R.id.tvMemberName);
        tvMemberName.setText(taskMemberBean.memberNick);
        TextView tvMemberPhone = helper.itemView.findViewById(R.id.tvMemberPhone);
        tvMemberPhone.setText(taskMemberBean.memberAccount);
        TextView tvIdentity = helper.itemView.findViewById(R.id.tvIdentity);
        TextView tvChoice = helper.itemView.findViewById(R.id.tvChoice);
        tvChoice.setVisibility(View.GONE);
        if (tvMemberName.getText().toString().isEmpty()) {
            tvMemberName.setText(context.getString(R.string.no_marke));
        }

        // adminFlag 1 marks the creator, whose row gets the Creator label and no operation icon.
        if(taskMemberBean.adminFlag==1){
            tvIdentity.setText(context.getString(R.string.Creator));
            helper.itemView.findViewById(R.id.ivOp).setVisibility(View.INVISIBLE);

            // The parameter shadows the field, so this. is needed to store the creator.
            this.taskMemberBean = taskMemberBean;
        }else{
            // 0 means not joined, 1 joined and 2 expired, and only joined members get a visible
            // ivOp. Other values match no case and leave the label and icon as the view already
            // had them.
            switch (taskMemberBean.joinStatus){
                case 0:
                    tvIdentity.setText(context.getString(R.string.NotJoined));
                    helper.itemView.findViewById(R.id.ivOp).setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tvIdentity.setText(context.getString(R.string.Joined));
                    helper.itemView.findViewById(R.id.ivOp).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvIdentity.setText(context.getString(R.string.expire));
                    helper.itemView.findViewById(R.id.ivOp).setVisibility(View.INVISIBLE);
                    break;
            }
        }


        //控件点击事件
        helper.itemView.findViewById(R.id.ivOp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemViewClick(taskMemberBean);
                }
            }
        });
    }


}
