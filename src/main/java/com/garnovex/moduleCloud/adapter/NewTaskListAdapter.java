/*
 * Binds task invitations into rows that show the title and creation time, and picks a state panel
 * by comparing joinStatus with JoinStatue ordinals. Taps on the row, on the ivOp icon and on the
 * llState2 panel are forwarded to the nested MemberListener. The last two go through
 * onItemChildViewClick with the clicked view, so the caller tells them apart by view id.
 */
package com.garnovex.moduleCloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.bean.TaskBean;

public class NewTaskListAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    private Context context;
    /**
     * Inside this class the name resolves to the nested NewTaskListAdapter.MemberListener, not the
     * package-level interface.
     */
    private MemberListener listener;

    public NewTaskListAdapter(Context context,  int layoutResId ) {
        super(layoutResId);
        this.context = context ;
    }

    public void setListener(MemberListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean taskBean) {
        //绑定数据
        TextView tvTaskName = helper.itemView.findViewById(R.id.tvTaskName);
        tvTaskName.setText(taskBean.taskTitle);
        TextView tvTaskPhone = helper.itemView.findViewById(R.id.tvTaskPhone);
        tvTaskPhone.setText(taskBean.createTime);

        // joinStatus is an int matched against enum ordinals, so the mapping depends on the
        // declaration order of JoinStatue's constants. Reordering them changes which panel a
        // status shows.
        if(taskBean.joinStatus == CloudApiManager.JoinStatue.notAgreed.ordinal()){
            // Not yet agreed: the status panel is hidden and llState2, the agree button, is shown
            // instead.
            helper.itemView.findViewById(R.id.llState1).setVisibility(View.GONE);
            helper.itemView.findViewById(R.id.llState2).setVisibility(View.VISIBLE);
        }else if(taskBean.joinStatus == CloudApiManager.JoinStatue.agreed.ordinal()){
            helper.itemView.findViewById(R.id.llState1).setVisibility(View.VISIBLE);
            helper.itemView.findViewById(R.id.llState2).setVisibility(View.GONE);
            TextView tvJoinStatus = helper.itemView.findViewById(R.id.tvJoinStatus);
            tvJoinStatus.setText( context.getString(R.string.NewTaskStatusAdded));
        }else{
            helper.itemView.findViewById(R.id.llState1).setVisibility(View.VISIBLE);
            helper.itemView.findViewById(R.id.llState2).setVisibility(View.GONE);
            TextView tvJoinStatus = helper.itemView.findViewById(R.id.tvJoinStatus);
            tvJoinStatus.setText( context.getString(R.string.NewTaskStatusOutOfData));
        }

        //item点击
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemViewClick(taskBean);
                }
            }
        });
        //项目点击事件
        helper.itemView.findViewById(R.id.ivOp).setOnClickListener(view -> {
            if(listener!=null){
                listener.onItemChildViewClick(view,taskBean);
            }
        });
        //同意按钮
        helper.itemView.findViewById(R.id.llState2).setOnClickListener(view -> {
            if(listener!=null){
                listener.onItemChildViewClick(view,taskBean);
            }
        });
    }

    /**
     * Callbacks that pass the tapped task back to the hosting screen.
     */
    public interface MemberListener {
        //通过传参方式再把实体带回到主界面
        void onItemViewClick(TaskBean taskBean);

        void onItemChildViewClick(View view,TaskBean taskBean);
    }
}
