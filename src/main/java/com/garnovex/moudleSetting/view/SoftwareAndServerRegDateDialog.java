package com.garnovex.moudleSetting.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

public class SoftwareAndServerRegDateDialog implements DialogFactory.DialogViewInflatedListener {

    private Dialog dialog;
    private Context context;
    private String strSoftRegDate;
    private String strServerRegDate;

    public SoftwareAndServerRegDateDialog(Context context, String strSoftRegDate, String strServerRegDate) {
        this.context = context;
        this.strSoftRegDate = strSoftRegDate;
        this.strServerRegDate = strServerRegDate;

        dialog = DialogFactory.createDialog(context, com.peldeno.custombasicui.R.layout.skin_setting_dialog_software_date, this, Gravity.CENTER);
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        TextView tvVersionName = (TextView) view.findViewById(R.id.tvVersionName);
        TextView tvCopyRight = (TextView) view.findViewById(R.id.tvCopyRight);
        // strSoftRegDate must not be null because trim is called on it; a blank value hides its
        // view, though the text is still set.
        if (strSoftRegDate.trim().isEmpty()) {
            tvVersionName.setVisibility(View.GONE);
        }
        tvVersionName.setText(strSoftRegDate);

        // strServerRegDate is shown as given, with no blank check, so its view stays visible even
        // when empty.
        tvCopyRight.setText(strServerRegDate);
    }


    public void show() {
        dialog.show();
    }
}
