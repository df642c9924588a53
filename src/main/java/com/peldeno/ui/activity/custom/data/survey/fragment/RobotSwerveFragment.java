/*
 * Lets the user step an instrument's horizontal and vertical angles by set amounts, or turn it to
 * the opposite face, by sending targets through TServiceAIDLBoardControlManager.gotoHaAndVa.
 * Current angles come in as SurveyRecive events described as "angle"; they are shown in two text
 * views and kept in angle for the button handlers, with the subscription lasting from onCreate to
 * onDestroy. The four step sizes are read from ProgramConfigWrapper when the view is built and
 * written back on every edit. A vertical move that must pass through 270 is split into two legs.
 * loop counts the legs left, and the rotate listener sends the second target from vaAngle when the
 * first finishes.
 */
package com.peldeno.ui.activity.custom.data.survey.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.weight.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyData;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class RobotSwerveFragment extends Fragment {

    private CustomEditTextForNumeral etUp;
    private CustomEditTextForNumeral etDown;
    private CustomEditTextForNumeral etLeft;
    private CustomEditTextForNumeral etRight;
    private TextView tvHA;
    private TextView tvVA;
    /**
     * Step sizes kept in step with their edit fields and with ProgramConfigWrapper.
     */
    private double upAngle;
    private double downAngle;
    private double leftAngle;
    private double rightAngle;

    /**
     * Last reported angles: index 0 is horizontal and index 1 vertical.
     */
    private double[] angle;
    /**
     * Vertical targets for the current move: index 0 is sent first, and index 1 only when loop
     * starts at 2.
     */
    private double[] vaAngle;
    /**
     * Legs still to finish in the current vertical or return move; each completion flag of 1 takes
     * one off.
     */
    private double loop = 1;
    /**
     * Horizontal target computed by getHaOrVa for returnSide.
     */
    private double haAngle;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_data_fragment_robot_swerve, null);
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //角度
    public void onEventMainThread(SurveyData.SurveyRecive recive) {
        if (recive.getDescribe().compareTo("angle") == 0) {
            // angle[0] is the horizontal angle and angle[1] the vertical angle. The field stays
            // null until the first event arrives, and the button handlers ignore taps until then.
            angle = recive.getData();
            if(angle != null){

                tvVA.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));

                tvHA.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
            }
        }
    }

    /**
     * 初始化界面
     *
     * @param view view
     */
    private void initViews(View view) {
        final ProgramConfigWrapper programConfigWrapper = ProgramConfigWrapper.GetInstance(getActivity());

        tvHA = (TextView) view.findViewById(R.id.tvHA);
        tvVA = (TextView) view.findViewById(R.id.tvVA);

        TextView tvVAUnit = (TextView) view.findViewById(R.id.tvVAUnit);
        TextView tvHAUnit = (TextView) view.findViewById(R.id.tvHAUnit);
        tvVAUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvHAUnit.setText(ControlGlobalConstant.getAngleUnit());

        //上下左右重复转动的命令
        etUp = (CustomEditTextForNumeral) view.findViewById(R.id.etUp);
        etDown = (CustomEditTextForNumeral) view.findViewById(R.id.etDown);
        etLeft = (CustomEditTextForNumeral) view.findViewById(R.id.etLeft);
        etRight = (CustomEditTextForNumeral) view.findViewById(R.id.etRight);
        etUp.SetShowString(ControlGlobalConstant.textDegreeShow());
        etDown.SetShowString(ControlGlobalConstant.textDegreeShow());
        etLeft.SetShowString(ControlGlobalConstant.textDegreeShow());
        etRight.SetShowString(ControlGlobalConstant.textDegreeShow());

        upAngle = programConfigWrapper.getRobotSwerveUp();
        etUp.setText(ControlGlobalConstant.showAngleText(upAngle));
        // The listener is attached after setText, so showing the stored value does not write it
        // back to the config. After that, every keystroke reparses the text and stores the result.
        etUp.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                upAngle =  ControlGlobalConstant.stringToTransAngle(etUp.getText().toString());
                programConfigWrapper.setRobotSwerveUp(upAngle);
            }
        });

        downAngle = programConfigWrapper.getRobotSwerveDown();
        etDown.setText(ControlGlobalConstant.showAngleText(downAngle));
        etDown.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                downAngle = ControlGlobalConstant.stringToTransAngle(etDown.getText().toString());
                programConfigWrapper.setRobotSwerveDown(downAngle);
            }
        });

        leftAngle = programConfigWrapper.getRobotSwerveLeft();
        etLeft.setText(ControlGlobalConstant.showAngleText(leftAngle));
        etLeft.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                leftAngle = ControlGlobalConstant.stringToTransAngle(etLeft.getText().toString());
                programConfigWrapper.setRobotSwerveLeft(leftAngle);
            }
        });
        rightAngle = programConfigWrapper.getRobotSwerveRight();
        etRight.setText(ControlGlobalConstant.showAngleText(rightAngle));
        etRight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                rightAngle =  ControlGlobalConstant.stringToTransAngle(etRight.getText().toString());
                programConfigWrapper.setRobotSwerveRight(rightAngle);
            }
        });
        //上下左右按钮
        TextView btnSwerveUp = (TextView) view.findViewById(R.id.btnSwerveUp);
        TextView btnSwerveDown = (TextView) view.findViewById(R.id.btnSwerveDown);
        TextView btnSwerveLeft = (TextView) view.findViewById(R.id.btnSwerveLeft);
        TextView btnSwerveRight = (TextView) view.findViewById(R.id.btnSwerveRight);
        //回正
        TextView btnReturnSide = (TextView) view.findViewById(R.id.btnReturnSide);

        // Up and down both turn the vertical axis; left subtracts leftAngle from the horizontal
        // angle and right adds rightAngle.
        btnSwerveUp.setOnClickListener(v -> swerveVA(true));
        btnSwerveDown.setOnClickListener(v -> swerveVA(false));
        btnSwerveLeft.setOnClickListener(v -> swerveHA(false));
        btnSwerveRight.setOnClickListener(v -> swerveHA(true));

        // Does nothing until the first angle event has arrived.
        btnReturnSide.setOnClickListener(v -> {
            if (angle != null) {
                returnSide(angle[0],angle[1]);
            }
        });
    }

    //重复转动
    private void swerveVA(boolean isUp) {
        if (angle == null) {
            return;
        }
        double currentVa = angle[1];
        // For a current angle in 0 to 90 or 270 to 360, up adds and down subtracts; elsewhere the
        // two operations swap. For example currentVa 30 with upAngle 10 gives 40, while currentVa
        // 200 with upAngle 10 gives 190.
        double targetVa;
        //在正镜上
        if (currentVa >= 0 && currentVa < 90 || currentVa >= 270 && currentVa < 360) {
            if (isUp) {
                targetVa = addAngle(currentVa, upAngle);
            } else {
                targetVa = subAngle(currentVa, downAngle);
            }
        } else {
            if (isUp) {
                targetVa = subAngle(currentVa, upAngle);
            } else {
                targetVa = addAngle(currentVa, downAngle);
            }
        }

        // Targets strictly between 45 and 135 are refused with a toast and nothing is sent;
        // currentVa 80 with upAngle 20 gives 100 and is blocked.
        if (targetVa > 45 && targetVa < 135) {
            Toast.makeText(getActivity(), "垂直角超限，禁止转动", Toast.LENGTH_SHORT).show();
            return;
        }

        // A jump of more than 180 from a start between 0 and 180 is split so that it passes
        // through 270 first. For example currentVa 10 with downAngle 30 gives subAngle 340, a
        // difference of 330, so the first leg goes to 270 and the second to 340.
        vaAngle = new double[2];

        //如果是同意方向，且转动角度大于180
        if(currentVa>0&&currentVa<180&&Math.abs(currentVa-targetVa)>180)
        {
            loop = 2;
            vaAngle[0] = 270;
            vaAngle[1] = targetVa;
        }else{
            loop = 1;
            //到天顶
            if (currentVa == 270) {
                // When the current angle is exactly 270, the single leg targets 270 rather than
                // targetVa.
                vaAngle[0] = 270;
            } else {
                vaAngle[0] = targetVa;
            }
        }

        Log.e("控制测试", "第一次" + angle[0] + "," + vaAngle[0]);
        // The horizontal angle is resent unchanged, so only the vertical axis turns.
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(angle[0], vaAngle[0]);
        // With loop 2, the first completion drops it to 1 and sends vaAngle[1], and the next drops
        // it to 0 and only logs. With loop 1, the first completion just logs.
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(flag -> {
           if(flag==1){
               loop--;
               if(loop==1){
                   Log.e("控制测试", "第一圈" + angle[0] + "," + vaAngle[1]);
                   TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(angle[0], vaAngle[1]);
               }else{
                   Log.e("控制测试", "转动完成");
               }
           }
        });
    }

    //重复转动
    private void swerveHA(boolean isRight) {
        if (angle == null) {
            return;
        }
        double haAngleTmp;

        // Results wrap through addAngle and subAngle; for example angle[0] 350 with rightAngle 20
        // gives 10.
        if (isRight) {
            haAngleTmp = addAngle(angle[0], rightAngle);
        } else {
            haAngleTmp = subAngle(angle[0], leftAngle);
        }

        Log.e("控制测试", "第一圈" + haAngleTmp + "," + angle[1]);
        // A single leg that keeps the vertical angle, so loop is neither read nor changed here.
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngleTmp, angle[1]);
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(flag -> {
            if (flag == 1) {
                Log.e("控制测试", "转动完成");
            }
        });
    }

    /**
     * Computes the opposite-face pose: the horizontal angle turns by 180 and the vertical becomes
     * 180 minus the current value, both wrapped into 0 to 360. HA 30, VA 80 gives haAngle 210 and
     * a vertical target of 100, reached through 270 in two legs because 80 lies between 0 and 180.
     * HA 200, VA 280 gives 20 and 260 in one leg.
     */
    private void getHaOrVa(double haAngle, double vaAngle) {
        this.haAngle = haAngle - 180;
        if (this.haAngle < 0) {
            this.haAngle += 360;
        }

        this.vaAngle = new double[2];
        double angleTmp = 180 - vaAngle;
        if (angleTmp < 0) {
            angleTmp += 360;
        }

        if(vaAngle>0&&vaAngle<180)
        {
            loop = 2;
            this.vaAngle[0] = 270;
            this.vaAngle[1] = angleTmp;
        }else{
            loop = 1;

            //到天顶
            if (vaAngle == 270) {
                this.vaAngle[0] = 270;
            } else {
                this.vaAngle[0] = angleTmp;
            }
        }
    }

    //回正
    private void returnSide(double haAngle, double vaAngle) {
        // Runs only when ProgramConfigWrapper.isRobot is true.
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isRobot()) {
            return;
        }

        getHaOrVa(haAngle, vaAngle);

        // The first leg sends both axes at once; when loop was set to 2, the listener below then
        // sends the second vertical leg, as in swerveVA.
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(this.haAngle, this.vaAngle[0]);

        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(flag-> {
            if (flag == 1) {
                loop--;
                if(loop==1){
                    TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(this.haAngle, this.vaAngle[1]);
                }else{
                    Log.e("控制测试", "转动完成");
                }
            }
        });
    }

    /**
     * Wraps values above 360 down by whole turns; exactly 360 stays 360, and 350 plus 20 gives 10.
     */
    private double addAngle(double currentAngle, double angle) {
        double result = currentAngle + angle;
        while (result > 360) {
            result -= 360;
        }
        return result;
    }

    /**
     * Raises negative results by whole turns; 10 minus 30 gives 340.
     */
    private double subAngle(double currentAngle, double angle) {
        double result = currentAngle - angle;
        while (result < 0) {
            result += 360;
        }
        return result;
    }
}
