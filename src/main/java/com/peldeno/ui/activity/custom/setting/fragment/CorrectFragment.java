/*
 * Acts as a menu of six rows, each opening another settings activity. The layout depends on
 * isMonitor, and the BulbActivity row is hidden when isRobotTemperature or isHJTotalStation is
 * true. onClick picks the target by view id, and three rows share CorrectViewActivity, told apart
 * only by the integer ENTRY extra.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.setting.BulbActivity;
import com.peldeno.ui.activity.custom.setting.CorrectPlusActivity;
import com.peldeno.ui.activity.custom.setting.CorrectResultsActivity;
import com.peldeno.ui.activity.custom.setting.CorrectViewActivity;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.Objects;

public class CorrectFragment extends Fragment implements View.OnClickListener{

    View mRootview = null;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootview = inflater.inflate(ProgramConfigWrapper.GetInstance(getActivity()).isMonitor() ? R.layout.skin_setting_frag_correct_new:R.layout.skin_setting_activity_corrent, null);
        mRootview.findViewById(R.id.llPlusSetting).setOnClickListener(this);
        mRootview.findViewById(R.id.llVerticalSetting).setOnClickListener(this);
        mRootview.findViewById(R.id.llBulbSetting).setOnClickListener(this);
        mRootview.findViewById(R.id.llHorizonIndex).setOnClickListener(this);
        mRootview.findViewById(R.id.llViewIndex).setOnClickListener(this);
        mRootview.findViewById(R.id.llResult).setOnClickListener(this);
        // Hiding the row takes it out of the layout, so the listener set above can no longer fire.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature() || ProgramConfigWrapper.GetInstance(getActivity()).isHJTotalStation()) {
            mRootview.findViewById(R.id.llBulbSetting).setVisibility(View.GONE);
        }
        return mRootview;
    }

    @Override
    public void onClick(View view) {
        // Created up front and reused with setClass for the plus and results rows; the other rows
        // build a new Intent instead.
        Intent mIntent = new Intent();
        if (view.getId() == R.id.llPlusSetting) {
            // requireNonNull throws NullPointerException if the fragment is detached, while the
            // other rows pass getActivity() unchecked.
            mIntent.setClass(Objects.requireNonNull(getActivity()), CorrectPlusActivity.class);
            startActivity(mIntent);

        } else if (view.getId() == R.id.llVerticalSetting) {
            mIntent = new Intent(getActivity(), CorrectViewActivity.class);
            // The vertical, horizon-index and view-index rows send ENTRY 3, 2 and 1 to
            // CorrectViewActivity; the receiving activity decides what each value means.
            mIntent.putExtra("ENTRY", 3);
            startActivity(mIntent);

        } else if (view.getId() == R.id.llBulbSetting) {
            mIntent = new Intent(getActivity(), BulbActivity.class);
            // Only this launch sets FLAG_ACTIVITY_NEW_TASK. It also sends ENTRY 2, the same number
            // the horizon-index row sends to a different activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("ENTRY", 2);
            startActivity(mIntent);

        } else if (view.getId() == R.id.llHorizonIndex) {
            mIntent = new Intent(getActivity(), CorrectViewActivity.class);
            mIntent.putExtra("ENTRY", 2);
            startActivity(mIntent);
        } else if (view.getId() == R.id.llViewIndex) {
            mIntent = new Intent(getActivity(), CorrectViewActivity.class);
            mIntent.putExtra("ENTRY", 1);
            startActivity(mIntent);

        } else if (view.getId() == R.id.llResult) {
            mIntent.setClass(Objects.requireNonNull(getActivity()), CorrectResultsActivity.class);
            startActivity(mIntent);
        }
    }


}
