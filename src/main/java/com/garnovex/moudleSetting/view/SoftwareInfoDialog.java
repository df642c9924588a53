/*
 * Shows a centered about dialog whose texts and logo depend on program configuration, the machine
 * ID prefix and the package of the top running task. With the isRobotTemperature flag set, the
 * first line is a fixed product description and the second is the installed version. Otherwise the
 * first line is the version, and the company line is chosen by machine ID prefix. The logo is
 * chosen separately: by prefix when the top task belongs to a fixed splash package, else by the
 * isTotalStation flag.
 */
package com.garnovex.moudleSetting.view;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.List;

public class SoftwareInfoDialog implements DialogFactory.DialogViewInflatedListener {

    private final Dialog dialog;
    private final Context context;
    /**
     * Read for its prefix only; it must be non-null in the non-robot branch and whenever the
     * splash package is on top, since startsWith is called on it.
     */
    private final String machineID;

    public SoftwareInfoDialog(Context context, String machineID) {
        this.context = context;
        this.machineID = machineID;
        dialog = DialogFactory.createDialog(context, R.layout.skin_setting_dialog_software_info, this, Gravity.CENTER);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        TextView tvVersionName = (TextView) view.findViewById(R.id.tvVersionName);
        TextView tvCopyRight = (TextView) view.findViewById(R.id.tvCopyRight);
        TextView tvCompanyName = (TextView) view.findViewById(R.id.tvCompanyName);
        if (ProgramConfigWrapper.GetInstance(context).isRobotTemperature()) {
            tvVersionName.setText("示例卫星导航测绘数据外业采集\r\nAndroid版软件V2.0（简称：测绘之星）");
            try {
                // versionName is read from this app's installed package; if the package is not
                // found, a fixed version string is shown instead.
                tvCopyRight.setText("V " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                tvCopyRight.setText("V 1.00.141001");
            }

            tvCompanyName.setText("CopyRight (©) 2019");
        } else {
            try {
                tvVersionName.setText("V " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                tvVersionName.setText("V 1.00.141001");
            }

            tvCopyRight.setText("CopyRight (©) 2019");
            // The ST prefix selects the CompanyName string and any other ID selects
            // subsidiaryName.
            if (machineID.startsWith("ST")) {
                tvCompanyName.setText(context.getString(R.string.CompanyName));
            } else {
                tvCompanyName.setText(context.getString(R.string.subsidiaryName));
            }
        }
        ImageView logoImage = (ImageView) view.findViewById(R.id.ivLogo);
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested; the package of its top activity decides which
        // logo family is used.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        String runningActivity = runningTaskInfos.get(0).topActivity.getPackageName();
        // compareTo returning 0 means the package name matches exactly.
        if (runningActivity.compareTo("com.peldeno.roadstarsplash") == 0) {
            // Prefixes are tested in order and the first match wins; an ID matching none gets the
            // default road logo.
            if (machineID.startsWith("KT")) {
                logoImage.setImageResource(R.drawable.road_logo_kld);
            } else if (machineID.startsWith("RT")) {
                logoImage.setBackgroundResource(R.drawable.road_logo_rd);
            } else if (machineID.startsWith("CT")) {
                logoImage.setBackgroundResource(R.drawable.road_logo_ty);
            } else if (machineID.startsWith("DT")) {
                logoImage.setBackgroundResource(R.drawable.road_logo_sd);
            } else {
                logoImage.setBackgroundResource(R.drawable.road_logo_south);
            }
        } else {
            // Outside that package the machine ID plays no part, and the total-station flag alone
            // picks between the two logos.
            if (ProgramConfigWrapper.GetInstance(context).isTotalStation()) {
                logoImage.setImageResource(R.drawable.skin_logo_total);
            } else {
                logoImage.setImageResource(R.drawable.skin_logo_super);
            }
        }
    }


    public void show() {
        dialog.show();
    }
}
