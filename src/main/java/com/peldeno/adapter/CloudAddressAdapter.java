/*
 * Binds each cloud web address bean to a row of the item_ntrip_para_manage layout, showing the
 * module name with its address and port, and showing the in-use label only on the row whose layout
 * position equals the configured cloud web address index.
 */
package com.peldeno.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.CloudWebAddressBean;
import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class CloudAddressAdapter extends BaseQuickAdapter<CloudWebAddressBean, BaseViewHolder> {

    public CloudAddressAdapter(){
        super(R.layout.item_ntrip_para_manage);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder viewHolder, CloudWebAddressBean cloudWebAddressBean) {
        int nLayoutPos = viewHolder.getLayoutPosition();

        TextView TextViewMessage = viewHolder.itemView.findViewById(R.id.tvMessage);
        TextView TextViewConnectStatus = viewHolder.itemView.findViewById(R.id.tvConnectStatus);
        TextViewConnectStatus.setText(StringUtils.getString(R.string.using));

        // Builds name<ip:port>, and a port of -1 drops the colon and port, so port 2101 gives
        // Name<ip:2101> while -1 gives Name<ip>.
        TextViewMessage.setText(cloudWebAddressBean.getModuleName() + "<" + cloudWebAddressBean.getIp()
                + (cloudWebAddressBean.getPort() == -1 ? "" : (":" + cloudWebAddressBean.getPort())) + ">");

        TextViewConnectStatus.setVisibility(nLayoutPos == ProgramConfigWrapper.GetInstance(null).getCloudWebAddressIndex() ? View.VISIBLE : View.GONE);

        // Odd and even rows get different background colors, which stripes the list.
        viewHolder.itemView.setBackgroundColor(Color.parseColor(nLayoutPos % 2 != 0 ? "#f2f2f2" : "#ffffff"));
    }
}
