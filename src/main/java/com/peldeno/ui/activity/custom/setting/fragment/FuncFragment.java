/*
 * Lets the user choose which function each hardware key triggers: the Fn key, the midline and dot
 * keys, digit keys 0 to 9 and a survey quick key. onCreateView picks one of two layouts from the
 * monitor flag in ProgramConfigWrapper, routes every row's clicks to onClick, fills the labels
 * through initUI and builds the option lists. Each click handler reads the key's current code from
 * ProgramConfigWrapper and opens a single-choice dialog: BaseListDialog in monitor mode,
 * SimpleListSelectDialog otherwise. It then saves the picked code, through KeyFuncManager or, for
 * the survey key, ProgramConfigWrapper, and relabels that row. A ResetParamsEvent posted on
 * EventBus makes the fragment re-read every stored code and refresh all labels.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseListDialog;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Acts as the click listener for all fourteen rows, so onClick dispatches on the clicked view's
 * id.
 */
public class FuncFragment extends Fragment implements View.OnClickListener {

    /**
     * Labels showing the function currently assigned to each key; updateKeyUI sets each one from a
     * stored code.
     */
    private TextView tvFn;
    private TextView tvMidline;
    private TextView tvDot;
    private TextView tv0;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    /**
     * Bound to R.id.tv10, the label of the survey quick row; it shows a survey mode rather than a
     * key function code.
     */
    private TextView tvSurveyQuick;
    /**
     * Options for the Fn key: five entries whose positions 0 to 4 equal the function codes that
     * updateKeyUI understands, so no index shifting is needed.
     */
    private ArrayList<String> funcList;
    /**
     * Options for every key except Fn and the survey key: eight entries holding codes 0 to 3 and 5
     * to 8, without code 4 (soft input). Positions 0 to 3 equal their codes and positions 4 to 7
     * stand for codes 5 to 8, which is why the handlers shift by one across that gap.
     */
    private ArrayList<String> funcList2;
    /**
     * Two survey modes in stored order; the chosen position is saved directly as the survey key
     * setting, 0 for survey and 1 for survey-and-save.
     */
    private ArrayList<String> funcListSurvey;
    /**
     * Set from the program config in onCreateView and read by every click handler to pick the
     * dialog type, so the handlers depend on onCreateView having run.
     */
    private boolean isMonitor = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered from onCreate to onDestroy, so reset events reach it while
        // its view is rebuilt; the matching unregister keeps the bus from holding a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on each view creation; the flag decides the layout here, and the dialog style in
        // every handler.
        isMonitor = ProgramConfigWrapper.GetInstance(getActivity()).isMonitor();
        // The InflateParams suppression covers inflating with a null parent; the fragment manager
        // attaches the returned view itself.
        View root = inflater.inflate(isMonitor ? R.layout.skin_setting_frag_func_new : R.layout.skin_setting_fragment_fnfunc, null);
        // Both layouts must contain all of these ids, because the findViewById results are used
        // without null checks.
        root.findViewById(R.id.llFn).setOnClickListener(this);
        root.findViewById(R.id.llLine).setOnClickListener(this);
        root.findViewById(R.id.llDot).setOnClickListener(this);
        root.findViewById(R.id.ll0).setOnClickListener(this);
        root.findViewById(R.id.ll1).setOnClickListener(this);
        root.findViewById(R.id.ll2).setOnClickListener(this);
        root.findViewById(R.id.ll3).setOnClickListener(this);
        root.findViewById(R.id.ll4).setOnClickListener(this);
        root.findViewById(R.id.ll5).setOnClickListener(this);
        root.findViewById(R.id.ll6).setOnClickListener(this);
        root.findViewById(R.id.ll7).setOnClickListener(this);
        root.findViewById(R.id.ll8).setOnClickListener(this);
        root.findViewById(R.id.ll9).setOnClickListener(this);
        root.findViewById(R.id.ll10).setOnClickListener(this);
        // In monitor mode the survey quick row is hidden, yet it keeps its click listener and
        // initUI still sets its label.
        if (isMonitor) {
            root.findViewById(R.id.ll10).setVisibility(View.GONE);
        }

        tvFn = root.findViewById(R.id.tvFn);
        tvMidline = root.findViewById(R.id.tvMidline);
        tvDot = root.findViewById(R.id.tvDot);
        tv0 = root.findViewById(R.id.tv0);
        tv1 = root.findViewById(R.id.tv1);
        tv2 = root.findViewById(R.id.tv2);
        tv3 = root.findViewById(R.id.tv3);
        tv4 = root.findViewById(R.id.tv4);
        tv5 = root.findViewById(R.id.tv5);
        tv6 = root.findViewById(R.id.tv6);
        tv7 = root.findViewById(R.id.tv7);
        tv8 = root.findViewById(R.id.tv8);
        tv9 = root.findViewById(R.id.tv9);
        tvSurveyQuick = root.findViewById(R.id.tv10);

        // initUI runs before the option lists are built; it reads only the config and string
        // resources, so it does not need them.
        initUI();
        funcList = new ArrayList<>();
        funcList.add(getString(R.string.funcNull));
        funcList.add(getString(R.string.funcLaserIndication));
        funcList.add(getString(R.string.funcCrossLight));
        funcList.add(getString(R.string.funcLaserDownToPoint));
        funcList.add(getString(R.string.funcSoftInput));

        funcList2 = new ArrayList<>();
        funcList2.add(getString(R.string.funcNull));
        funcList2.add(getString(R.string.funcLaserIndication));
        funcList2.add(getString(R.string.funcCrossLight));
        funcList2.add(getString(R.string.funcLaserDownToPoint));
        // Position 4 of this list is code 5. The soft-input option, code 4 in funcList, has no
        // entry here.
        funcList2.add(getString(R.string.addStationTips));
        funcList2.add(getString(R.string.freedomStation));
        funcList2.add(getString(R.string.collect_point));
        funcList2.add(getString(R.string.actionBarTitlePointStakeout));

        funcListSurvey = new ArrayList<>();
        // Position 0 here must match stored mode 0 and position 1 mode 1, since onClickSurveyQuick
        // saves the position as the mode.
        funcListSurvey.add(getString(R.string.survey));
        funcListSurvey.add(getString(R.string.surveySave));
        return root;
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread for each posted
     * ResetParamsEvent. Re-reading all codes keeps the labels in step with the config after a
     * reset.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        if (event == null) return;
        initUI();
    }

    /**
     * Maps a stored function code to its label: codes 0 to 4 match funcList positions, and codes 5
     * to 8 match funcList2 positions 4 to 7. A code outside 0 to 8 falls through every case and
     * leaves the previous text on the view.
     */
    private void updateKeyUI(int key, TextView tv) {
        switch (key) {
            case 0:
                tv.setText(R.string.funcNull);
                break;
            case 1:
                tv.setText(R.string.funcLaserIndication);
                break;
            case 2:
                tv.setText(R.string.funcCrossLight);
                break;
            case 3:
                tv.setText(R.string.funcLaserDownToPoint);
                break;
            case 4:
                tv.setText(R.string.funcSoftInput);
                break;
            case 5:
                tv.setText(R.string.addStationTips);
                break;
            case 6:
                tv.setText(R.string.freedomStation);
                break;
            case 7:
                tv.setText(R.string.collect_point);
                break;
            case 8:
                tv.setText(R.string.actionBarTitlePointStakeout);
                break;
        }
    }

    /**
     * Refreshes every row from the stored codes. It is called from onCreateView and after a reset,
     * and it needs the TextViews bound first.
     */
    private void initUI(){
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKeyFn(), tvFn);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKeyMidline(), tvMidline);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKeyDot(), tvDot);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey0(), tv0);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey1(), tv1);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey2(), tv2);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey3(), tv3);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey4(), tv4);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey5(), tv5);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey6(), tv6);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey7(), tv7);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey8(), tv8);
        updateKeyUI(ProgramConfigWrapper.GetInstance(getActivity()).getKey9(), tv9);
        // The survey key holds a mode, not a function code: 0 shows survey, and any other value, 1
        // included, shows survey-and-save.
        int keyMode=ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey();
        tvSurveyQuick.setText(getString(keyMode==0?R.string.survey:R.string.surveySave));
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the branches is ignored.
        int id = v.getId();
        if (id == R.id.llFn) {
            onClickFn();
        } else if (id == R.id.llLine) {
            onClickLine();
        } else if (id == R.id.llDot) {
            onClickDot();
        } else if (id == R.id.ll0) {
            onClickKey0();
        } else if (id == R.id.ll1) {
            onClickKey1();
        } else if (id == R.id.ll2) {
            onClickKey2();
        } else if (id == R.id.ll3) {
            onClickKey3();
        } else if (id == R.id.ll4) {
            onClickKey4();
        } else if (id == R.id.ll5) {
            onClickKey5();
        } else if (id == R.id.ll6) {
            onClickKey6();
        } else if (id == R.id.ll7) {
            onClickKey7();
        } else if (id == R.id.ll8) {
            onClickKey8();
        } else if (id == R.id.ll9) {
            onClickKey9();
        } else if (id == R.id.ll10) {
            onClickSurveyQuick();
        }
    }

    /**
     * Both branches preselect the stored mode. On a choice they save the picked position unchanged
     * and show the matching funcListSurvey entry, so the list order and the stored modes must
     * agree.
     */
    private void onClickSurveyQuick() {
        int keyMode=ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey();
        if (isMonitor) {
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                ProgramConfigWrapper.GetInstance(getActivity()).setKeySurvey(i);
                tvSurveyQuick.setText(funcListSurvey.get(i));
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcListSurvey,getString(R.string.keySurveyQuick),true,keyMode,null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.keySurveyQuick), funcListSurvey, keyMode, (index) -> {
                ProgramConfigWrapper.GetInstance(getActivity()).setKeySurvey(index);
                tvSurveyQuick.setText(funcListSurvey.get(index));
            }).show();
        }
    }

    /**
     * Converts the stored code to a funcList2 position before opening the dialog, and converts the
     * chosen position back to a code before saving. For example, stored 7 (collect_point) becomes
     * position 6, which is the collect_point entry.
     */
    private void onClickKey9() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey9();
        // Codes above 4 sit one position lower in funcList2 because code 4 has no entry there.
        // Codes 0 to 4 pass through unchanged.
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                // Positions 4 and up map back to codes 5 and up. Picking position 7
                // (actionBarTitlePointStakeout) stores code 8, which updateKeyUI labels with the
                // same string.
                if (i >= 4) {
                    i++;
                }
                // The label is set from the same code that was just saved, so it matches without
                // reading the config again.
                KeyFuncManager.getInstance(getActivity()).setKey9Func(i);
                updateKeyUI(i, tv9);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key9),true,key, null).show();
        } else {
            // The non-monitor branch must apply the same position-to-code shift as the monitor
            // branch, or the two dialog styles would store different codes.
            new SimpleListSelectDialog(getActivity(), getString(R.string.key9), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey9Func(index);
                updateKeyUI(index, tv9);
            }).show();
        }
    }

    /**
     * Same round trip for key 8. For example, stored 5 (addStationTips) is above 4 and becomes
     * position 4, the addStationTips entry of funcList2.
     */
    private void onClickKey8() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey8();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                // Going back, position 3 (funcLaserDownToPoint) is below 4, so code 3 is stored
                // unchanged.
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey8Func(i);
                updateKeyUI(i, tv8);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key8),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key8), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey8Func(index);
                updateKeyUI(index, tv8);
            }).show();
        }
    }

    /**
     * Same round trip for key 7. Stored 0 (funcNull) stays 0 and preselects the first entry;
     * choosing position 5 (freedomStation) stores code 6.
     */
    private void onClickKey7() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey7();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey7Func(i);
                updateKeyUI(i, tv7);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key7),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key7), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey7Func(index);
                updateKeyUI(index, tv7);
            }).show();
        }
    }

    /**
     * Same round trip for key 6. Stored 2 (funcCrossLight) is not above 4, so it preselects
     * position 2 unchanged.
     */
    private void onClickKey6() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey6();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey6Func(i);
                updateKeyUI(i, tv6);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key6),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key6), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey6Func(index);
                updateKeyUI(index, tv6);
            }).show();
        }
    }

    /**
     * Same round trip for key 5. The two thresholds, greater than 4 when opening and at least 4
     * when saving, make the mapping one-to-one for codes 0 to 3 and 5 to 8.
     */
    private void onClickKey5() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey5();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey5Func(i);
                updateKeyUI(i, tv5);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key5),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key5), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey5Func(index);
                updateKeyUI(index, tv5);
            }).show();
        }
    }

    /**
     * Same round trip for key 4. Stored 8 becomes position 7, the last funcList2 entry, and
     * choosing it again stores 8.
     */
    private void onClickKey4() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey4();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey4Func(i);
                updateKeyUI(i, tv4);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key4),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key4), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey4Func(index);
                updateKeyUI(index, tv4);
            }).show();
        }
    }

    /**
     * Same round trip for key 3; only the getter, the setter, the title and the label differ from
     * the other digit keys.
     */
    private void onClickKey3() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey3();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey3Func(i);
                updateKeyUI(i, tv3);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key3),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key3), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey3Func(index);
                updateKeyUI(index, tv3);
            }).show();
        }
    }

    /**
     * Same round trip for key 2. Stored 6 (freedomStation) opens at position 5, and choosing
     * position 4 stores code 5 (addStationTips).
     */
    private void onClickKey2() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey2();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey2Func(i);
                updateKeyUI(i, tv2);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key2),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key2), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey2Func(index);
                updateKeyUI(index, tv2);
            }).show();
        }
    }

    /**
     * Same round trip for key 1. Stored 1 (funcLaserIndication) opens at position 1, and choosing
     * position 6 stores code 7.
     */
    private void onClickKey1() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey1();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey1Func(i);
                updateKeyUI(i, tv1);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key1),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key1), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey1Func(index);
                updateKeyUI(index, tv1);
            }).show();
        }
    }

    /**
     * Same round trip for key 0. Stored 3 opens at position 3, and choosing position 0 stores code
     * 0 (funcNull).
     */
    private void onClickKey0() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKey0();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey0Func(i);
                updateKeyUI(i, tv0);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.key0),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.key0), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setKey0Func(index);
                updateKeyUI(index, tv0);
            }).show();
        }
    }

    /**
     * The dot key uses funcList2 and the same shift. Preselection reads
     * ProgramConfigWrapper.getKeyDot, and the choice is saved through KeyFuncManager.setDotFunc.
     */
    private void onClickDot() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKeyDot();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setDotFunc(i);
                updateKeyUI(i, tvDot);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.keyDot),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.keyDot), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setDotFunc(index);
                updateKeyUI(index, tvDot);
            }).show();
        }
    }

    /**
     * The midline row reads getKeyMidline, saves through setMidlineFunc, and applies the same
     * shift as the digit keys.
     */
    private void onClickLine() {
        int key = ProgramConfigWrapper.GetInstance(getActivity()).getKeyMidline();
        if (key > 4) {
            key--;
        }
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                if (i >= 4) {
                    i++;
                }
                KeyFuncManager.getInstance(getActivity()).setMidlineFunc(i);
                updateKeyUI(i, tvMidline);
            });
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList2,getString(R.string.keyLine),true,key, null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.keyLine), funcList2, key, (index) -> {
                if (index >= 4) {
                    index++;
                }
                KeyFuncManager.getInstance(getActivity()).setMidlineFunc(index);
                updateKeyUI(index, tvMidline);
            }).show();
        }
    }

    /**
     * The Fn key uses funcList, whose positions equal codes 0 to 4, so the stored code preselects
     * directly and the choice is saved without shifting. Unlike the other keys, Fn can be given
     * soft input (code 4) but not codes 5 to 8.
     */
    private void onClickFn() {
        if(isMonitor){
            BaseListDialog baseListDialog=new BaseListDialog();
            baseListDialog.setListener((view, o, i) -> {
                // Fn is saved through setFnFuncIndex, which takes the list position; for this list
                // the position is also the code that updateKeyUI expects.
                KeyFuncManager.getInstance(getActivity()).setFnFuncIndex(i);
                updateKeyUI(i, tvFn);
            });
            // The stored Fn code is passed straight through as the preselected position.
            baseListDialog.createDialog(getActivity(),Gravity.CENTER,funcList,getString(R.string.keyFn),true,ProgramConfigWrapper.GetInstance(getActivity()).getKeyFn(), null).show();
        } else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.keyFn), funcList, ProgramConfigWrapper.GetInstance(getActivity()).getKeyFn(), (index) -> {
                KeyFuncManager.getInstance(getActivity()).setFnFuncIndex(index);
                updateKeyUI(index, tvFn);
            }).show();
        }
    }
}
