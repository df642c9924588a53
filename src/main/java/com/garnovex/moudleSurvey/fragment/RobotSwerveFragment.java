/*
 * Lets the user set four step angles (up, down, left, right), stores them as they are typed, and
 * on button taps turns the instrument from its last reported position with gotoHaAndVa. The
 * position comes only from EventBus "angle" events in onEventMainThread, so the swerve and
 * face-change buttons do nothing until one has arrived. Vertical moves and face changes can be
 * split into two rotations, first to 270 and then to the target. The shared loop counter, which
 * the rotate listener decrements on each status 1, decides when the second rotation is sent.
 */
package com.garnovex.moudleSurvey.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class RobotSwerveFragment extends Fragment {

    private TextView tvHA, tvVA;
    private CustomEditTextForNumeral etUp, etDown, etLeft, etRight;
    private double upAngle, downAngle, leftAngle, rightAngle;
    private double haAngle;
    /**
     * Rotation targets for the vertical angle: index 0 is sent first, and index 1 is used only
     * when loop starts at 2.
     */
    private double[] vaAngle;
    /**
     * Number of rotations still pending. With loop 2, the first completion drops it to 1 and sends
     * vaAngle[1]; the second drops it to 0 and logs completion.
     */
    private double loop = 1.0;//垂直角需分两次转动时为2

    /**
     * Latest reading: index 0 is the horizontal angle and index 1 the vertical angle. It stays
     * null until the first "angle" event.
     */
    private double[] angle;

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.skin_data_fragment_robot_swerve, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        final ProgramConfigWrapper programConfigWrapper = ProgramConfigWrapper.GetInstance(getActivity());
        tvHA = view.findViewById(R.id.tvHA);
        tvVA = view.findViewById(R.id.tvVA);
        TextView tvVAUnit = view.findViewById(R.id.tvVAUnit);
        TextView tvHAUnit = view.findViewById(R.id.tvHAUnit);
        tvVAUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvHAUnit.setText(ControlGlobalConstant.getAngleUnit());

        etUp = view.findViewById(R.id.etUp);
        etDown = view.findViewById(R.id.etDown);
        etLeft = view.findViewById(R.id.etLeft);
        etRight = view.findViewById(R.id.etRight);

        etUp.SetShowString(ControlGlobalConstant.textDegreeShow());
        etDown.SetShowString(ControlGlobalConstant.textDegreeShow());
        etLeft.SetShowString(ControlGlobalConstant.textDegreeShow());
        etRight.SetShowString(ControlGlobalConstant.textDegreeShow());

        // The stored value is written into the field before the listener is attached, so filling
        // the field at startup does not save it back.
        upAngle = programConfigWrapper.getRobotSwerveUp();
        etUp.setText(ControlGlobalConstant.showAngleText(upAngle));
        etUp.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every keystroke parses the whole text again and saves it at once, so the stored
                // step always matches what is shown, including partial input.
                upAngle = ControlGlobalConstant.stringToTransAngle(etUp.getText().toString());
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
                rightAngle = ControlGlobalConstant.stringToTransAngle(etRight.getText().toString());
                programConfigWrapper.setRobotSwerveRight(rightAngle);
            }
        });

        TextView btnSwerveUp = view.findViewById(R.id.btnSwerveUp);
        TextView btnSwerveDown = view.findViewById(R.id.btnSwerveDown);
        TextView btnSwerveLeft = view.findViewById(R.id.btnSwerveLeft);
        TextView btnSwerveRight = view.findViewById(R.id.btnSwerveRight);
        TextView btnReturnSide = view.findViewById(R.id.btnReturnSide);

        btnSwerveUp.setOnClickListener(view1 -> swerveVA(true));
        btnSwerveDown.setOnClickListener(view1 -> swerveVA(false));
        // Left subtracts the left step from the horizontal angle and right adds the right step.
        btnSwerveLeft.setOnClickListener(view1 -> swerveHA(false));
        btnSwerveRight.setOnClickListener(view1 -> swerveHA(true));
        btnReturnSide.setOnClickListener(view1 -> {
            // The face change starts from the last reported HA and VA and is ignored before any
            // reading exists.
            if (angle != null) returnSide(angle[0], angle[1]);
        });
    }

    /**
     * 换面
     * 计算另一面的水平角与俯仰角，进行转动操作
     *
     * @param ha 水平角
     * @param va 俯仰角
     */
    private void returnSide(double ha, double va) {
        final ProgramConfigWrapper programConfigWrapper = ProgramConfigWrapper.GetInstance(getActivity());
        // The face change is skipped entirely when the configuration is not a robot.
        if (!programConfigWrapper.isRobot())
            return;

        // getHaOrVa must run first, because it sets haAngle, vaAngle and loop, which both the
        // first move and the listener read.
        getHaOrVa(ha, va);
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle, vaAngle[0]);
        // The listener is set after the first move is sent and replaces the earlier one. The
        // second leg goes to the same haAngle with vaAngle[1].
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(status -> {
            if (status == 1) {
                loop--;
                if (loop == 1.0) {
                    TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle, vaAngle[1]);
                } else {
                    Log.e("控制测试", "转动完成");
                }
            }
        });
    }

    /**
     * 根据当前HA VA角度计算另一面的HA VA
     *
     * @param ha   水平角
     * @param va   垂直角
     */
    private void getHaOrVa(double ha, double va) {
        // The horizontal angle is mirrored by 180 degrees: 30 gives -150, which is wrapped to 210,
        // while 200 gives 20.
        haAngle = ha - 180;
        if (haAngle < 0) {
            haAngle += 360;
        }
        vaAngle = new double[2];
        // The vertical angle is reflected as 180 - va and wrapped into 0..360. For example, 80
        // gives 100 and 300 gives -120, which becomes 240.
        double vaDir = 180 - va;
        if (vaDir < 0) {
            vaDir += 360;
        }
        // A VA strictly between 0 and 180 goes through 270 first. For example, va 80 gives loop 2
        // with targets {270, 100}, while va 300 gives a single move to 240.
        if (va > 0 && va < 180) {
            loop = 2;
            vaAngle[0] = 270;
            vaAngle[1] = vaDir;
        } else {
            loop = 1;
            // A VA of exactly 270 keeps 270 as its target.
            if (va == 270) {
                vaAngle[0] = 270;
            } else {
                vaAngle[0] = vaDir;
            }
        }
    }

    private void swerveHA(boolean isRight) {
        if (angle == null) return;
        double ha;
        if (isRight) {
            // For example, HA 350 with a right step of 20 gives 370, which addAngle wraps to 10.
            ha = addAngle(angle[0], rightAngle);
        } else {
            ha = subAngle(angle[0], leftAngle);
        }

        // Only the horizontal angle changes; the current vertical angle is sent unchanged.
        Log.e("控制测试", "第一圈" + ha + "," + angle[1]);
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(ha, angle[1]);
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(status -> {
            if (status == 1) {
                Log.e("控制测试", "转动完成");
            }
        });
    }

    private void swerveVA(boolean isUp) {
        if (angle == null) return;
        double va = angle[1];
        double da;
        // The direction of "up" depends on the range: in [0,90) or [270,360) up adds the step, and
        // elsewhere up subtracts it. For example, va 10 up 5 gives 15, while va 200 up 5 gives
        // 195.
        if ((va >= 0 && va < 90) || (va >= 270 && va < 360)) {
            if (isUp) {
                da = addAngle(va, upAngle);
            } else {
                da = subAngle(va, downAngle);
            }
        } else {
            if (isUp) {
                da = subAngle(va, upAngle);
            } else {
                da = addAngle(va, downAngle);
            }
        }

        // Targets strictly between 45 and 135 are refused with a toast, and nothing is sent.
        if (da > 45 && da < 135) {
            Toast.makeText(getActivity(), "垂直角超限，禁止转动", Toast.LENGTH_SHORT).show();
            return;
        }

        //VA 变化超过180度时分两次转动
        vaAngle = new double[2];
        // For example, va 10 moved down by 20 gives da 350. Since |10 - 350| = 340 > 180, the move
        // goes to 270 first and then to 350.
        if (va > 0 && va < 180 && Math.abs(va - da) > 180) {
            //第一次转到270
            loop = 2;
            vaAngle[0] = 270;
            vaAngle[1] = da;
        } else {
            loop = 1;
            vaAngle[0] = da;
        }

        Log.e("控制测试", "第一次" + angle[0] + "," + vaAngle[0]);
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(angle[0], vaAngle[0]);
        // Once the first leg completes, loop drops from 2 to 1, so the second leg is sent at the
        // same HA. A single move drops loop from 1 to 0 and only logs.
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(status -> {
            if (status == 1) {
                loop--;
                if (loop == 1.0) {
                    Log.e("控制测试", "第一圈" + angle[0] + "," + vaAngle[1]);
                    TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(angle[0], vaAngle[1]);

                } else {
                    Log.e("控制测试", "转动完成");
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and is paired with unregister in onDestroy, so events
        // keep arriving while the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. Only events described as "angle" are used, and
     * the HA is shown after transAngleLeft.
     */
    public void onEventMainThread(SurveyData.SurveyRecive data) {
        if (data.getDescribe().compareTo("angle") == 0) {
            angle = data.getData();
            if (angle != null) {
                tvVA.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
                tvHA.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
            }
        }
    }

    /**
     * Subtracts 360 while the sum is above 360, so results fall in (-inf, 360]. For example, 350 +
     * 20 gives 10, and exactly 360 stays 360.
     */
    private double addAngle(double a, double b) {
        double ha = a + b;
        while (ha > 360) {
            ha -= 360;
        }
        return ha;
    }

    /**
     * Adds 360 while the difference is negative, so results are never below 0. For example, 5 - 20
     * gives 345.
     */
    private double subAngle(double a, double b) {
        double ha = a - b;
        while (ha < 0) {
            ha += 360;
        }
        return ha;
    }
}
