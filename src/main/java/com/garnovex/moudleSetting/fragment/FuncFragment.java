/*
 * Lets the user choose which function each device key triggers, and shows the current choice
 * beside each key. When the view is created it reads the keyboard type and builds the lists of
 * function labels the user can pick from. It then wires click listeners and labels for one key set
 * only (F1–F6 on a full keyboard, otherwise Fn, mid-line, dot and 0–9) and fills the labels from
 * the stored config. A click opens a single-choice dialog. The picked label is turned back into an
 * integer function tag, saved through KeyFuncManager and shown again. A ResetParamsEvent,
 * delivered between onCreate and onDestroy, reloads every label.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Acts as its own click listener for every key row, and onClick routes each click by view id to
 * that key's handler.
 */
public class FuncFragment extends Fragment implements View.OnClickListener {

    //region private Param name
    private View mRootView = null;
    /**
     * Supplies the layout id that onCreateView inflates; it is fetched again each time the view is
     * created.
     */
    private ISettingService iml;
    /**
     * Label of the quick-survey row, which both keyboard layouts share.
     */
    private TextView tvSurveyQuick;

    /**
     * Labels of the numeric-keyboard rows. findViews binds them only when isFullKeyboard is false,
     * so they stay null on a full keyboard.
     */
    private TextView tvFn;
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
    private TextView tvMidLine;
    private TextView tvDot;
    /**
     * Labels of the F1–F6 rows. They are bound only on a full keyboard and stay null otherwise.
     */
    private TextView tvF1;
    private TextView tvF2;
    private TextView tvF3;
    private TextView tvF4;
    private TextView tvF5;
    private TextView tvF6;
    /**
     * Choices for the quick-survey key. Here the list position is itself the stored value: 0 for
     * survey, 1 for survey-and-save.
     */
    private ArrayList<String> funcListSurvey;
    /**
     * Choices for the Fn key: none, the three laser entries and soft input, with no station or
     * point entries.
     */
    private ArrayList<String> funcListFn;
    /**
     * Choices shared by the mid-line, dot and 0–9 keys.
     */
    private ArrayList<String> funcList;
    /**
     * Choices for F1–F6. Their count and order depend on isIsCustomFullKeyboard.
     */
    private ArrayList<String> funcListPlusBoot;
    /**
     * Config holding each key's stored function tag, cached in initData and read when labels or
     * dialogs are filled.
     */
    private ProgramConfigWrapper wrapper = null;
    /**
     * Selects which key set is bound, shown and refreshed. initData must set it before findViews,
     * setVisible and initUI run.
     */
    private boolean isFullKeyboard = false;
    //endregion

    //region private Method name
    private void findViews() {
        // The quick-survey row is in both layouts, so it is wired outside the branch.
        mRootView.findViewById(R.id.llQuickSurvey).setOnClickListener(this);
        tvSurveyQuick = mRootView.findViewById(R.id.tv10);
        // Only the active key set gets listeners and label references. initUI branches on the same
        // flag, so the null fields of the inactive set are never touched.
        if (isFullKeyboard) {
            mRootView.findViewById(R.id.llF1).setOnClickListener(this);
            mRootView.findViewById(R.id.llF2).setOnClickListener(this);
            mRootView.findViewById(R.id.llF3).setOnClickListener(this);
            mRootView.findViewById(R.id.llF4).setOnClickListener(this);
            mRootView.findViewById(R.id.llF5).setOnClickListener(this);
            mRootView.findViewById(R.id.llF6).setOnClickListener(this);

            tvF1 = mRootView.findViewById(R.id.tvF1);
            tvF2 = mRootView.findViewById(R.id.tvF2);
            tvF3 = mRootView.findViewById(R.id.tvF3);
            tvF4 = mRootView.findViewById(R.id.tvF4);
            tvF5 = mRootView.findViewById(R.id.tvF5);
            tvF6 = mRootView.findViewById(R.id.tvF6);
        } else {
            mRootView.findViewById(R.id.llFn).setOnClickListener(this);
            mRootView.findViewById(R.id.llLine).setOnClickListener(this);
            mRootView.findViewById(R.id.llDot).setOnClickListener(this);
            mRootView.findViewById(R.id.ll0).setOnClickListener(this);
            mRootView.findViewById(R.id.ll1).setOnClickListener(this);
            mRootView.findViewById(R.id.ll2).setOnClickListener(this);
            mRootView.findViewById(R.id.ll3).setOnClickListener(this);
            mRootView.findViewById(R.id.ll4).setOnClickListener(this);
            mRootView.findViewById(R.id.ll5).setOnClickListener(this);
            mRootView.findViewById(R.id.ll6).setOnClickListener(this);
            mRootView.findViewById(R.id.ll7).setOnClickListener(this);
            mRootView.findViewById(R.id.ll8).setOnClickListener(this);
            mRootView.findViewById(R.id.ll9).setOnClickListener(this);

            //初始化数值
            tvFn = mRootView.findViewById(R.id.tvFn);
            // Mid-line label, refreshed by initUI and by the onClickLine callback.
            tvMidLine = mRootView.findViewById(R.id.tvMidline);
            tvDot = mRootView.findViewById(R.id.tvDot);
            tv0 = mRootView.findViewById(R.id.tv0);
            tv1 = mRootView.findViewById(R.id.tv1);
            tv2 = mRootView.findViewById(R.id.tv2);
            tv3 = mRootView.findViewById(R.id.tv3);
            tv4 = mRootView.findViewById(R.id.tv4);
            tv5 = mRootView.findViewById(R.id.tv5);
            tv6 = mRootView.findViewById(R.id.tv6);
            tv7 = mRootView.findViewById(R.id.tv7);
            tv8 = mRootView.findViewById(R.id.tv8);
            tv9 = mRootView.findViewById(R.id.tv9);
        }
    }

    /**
     * Builds the choice lists from string resources and caches the config and keyboard flag. It
     * runs before findViews because findViews branches on isFullKeyboard.
     */
    private void initData() {
        wrapper = ProgramConfigWrapper.GetInstance(getActivity());
        // Read again on every view creation, so a change in keyboard type shows up the next time
        // the view is built.
        isFullKeyboard = ControlGlobalConstant.isFullKeyboard();

        funcListSurvey = new ArrayList<>();
        funcListSurvey.add(getString(R.string.survey));
        funcListSurvey.add(getString(R.string.surveySave));

        funcListFn = new ArrayList<>();
        // Entries are label texts, not tags. The handlers translate a picked text with getFuncTag,
        // so a list's order never has to match tag numbers.
        funcListFn.add(getString(R.string.funcNull));
        funcListFn.add(getString(R.string.funcLaserIndication));
        funcListFn.add(getString(R.string.funcCrossLight));
        funcListFn.add(getString(R.string.funcLaserDownToPoint));
        funcListFn.add(getString(R.string.funcSoftInput));

        // Positions here are not tags. For example, position 4 is addStationTips, whose tag is 7,
        // and position 5 is freedomStation, whose tag is 8.
        funcList = new ArrayList<>();
        funcList.add(getString(R.string.funcNull));
        funcList.add(getString(R.string.funcLaserIndication));
        funcList.add(getString(R.string.funcCrossLight));
        funcList.add(getString(R.string.funcLaserDownToPoint));
        funcList.add(getString(R.string.addStationTips));
        funcList.add(getString(R.string.freedomStation));
        funcList.add(getString(R.string.collect_point));
        funcList.add(getString(R.string.actionBarTitlePointStakeout));

        funcListPlusBoot = new ArrayList<>();
        funcListPlusBoot.add(getString(R.string.funcNull));
        funcListPlusBoot.add(getString(R.string.funcLaserIndication));
        funcListPlusBoot.add(getString(R.string.funcCrossLight));
        funcListPlusBoot.add(getString(R.string.funcLaserDownToPoint));

        // Guiding light (tag 5) is added only when the keyboard is not a custom full keyboard. The
        // list then has 10 entries instead of 9, and every later entry moves one position down.
        if(!ControlGlobalConstant.isIsCustomFullKeyboard()){
            funcListPlusBoot.add(getString(R.string.funcGuidingLight));
        }
        funcListPlusBoot.add(getString(R.string.addStationTips));
        funcListPlusBoot.add(getString(R.string.collect_point));
        funcListPlusBoot.add(getString(R.string.actionBarTitlePointStakeout));
        funcListPlusBoot.add(getString(R.string.freedomStation));
        funcListPlusBoot.add(getString(R.string.funcSoftInput));
    }

    /**
     * Writes each active key's stored choice into its label. It is called at view creation and
     * again on every ResetParamsEvent.
     */
    private void initUI() {
        // Any stored survey value other than 0 shows the survey-and-save text.
        tvSurveyQuick.setText(this.getString(wrapper.getKeySurvey() == 0 ? R.string.survey : R.string.surveySave));

        if (isFullKeyboard) {
            updateKeyUI(wrapper.getKeyF1(), tvF1);
            updateKeyUI(wrapper.getKeyF2(), tvF2);
            updateKeyUI(wrapper.getKeyF3(), tvF3);
            updateKeyUI(wrapper.getKeyF4(), tvF4);
            updateKeyUI(wrapper.getKeyF5(), tvF5);
            updateKeyUI(wrapper.getKeyF6(), tvF6);
        } else {
            updateKeyUI(wrapper.getKeyFn(), tvFn);
            updateKeyUI(wrapper.getKeyMidLine(), tvMidLine);
            updateKeyUI(wrapper.getKeyDot(), tvDot);
            updateKeyUI(wrapper.getKey0(), tv0);
            updateKeyUI(wrapper.getKey1(), tv1);
            updateKeyUI(wrapper.getKey2(), tv2);
            updateKeyUI(wrapper.getKey3(), tv3);
            updateKeyUI(wrapper.getKey4(), tv4);
            updateKeyUI(wrapper.getKey5(), tv5);
            updateKeyUI(wrapper.getKey6(), tv6);
            updateKeyUI(wrapper.getKey7(), tv7);
            updateKeyUI(wrapper.getKey8(), tv8);
            updateKeyUI(wrapper.getKey9(), tv9);

            // Runs after setVisible, so on a mixed device this overrides the VISIBLE state
            // setVisible gave the Fn row. Because it runs again on reset, the row stays hidden.
            if (ControlGlobalConstant.isMix()) {
                mRootView.findViewById(R.id.llFn).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mapping from tag to label, in step with getFuncStr. Unknown tags, including the -1 that
     * getFuncTag can return, fall to the default and show funcNull.
     */
    private void updateKeyUI(int funcIndex, TextView textView) {
        switch (funcIndex) {
            case 7:
                textView.setText(R.string.addStationTips);
                break;
            case 2:
                textView.setText(R.string.funcLaserIndication);
                break;
            case 3:
                textView.setText(R.string.funcCrossLight);
                break;
            case 4:
                textView.setText(R.string.funcLaserDownToPoint);
                break;
            case 5:
                textView.setText(R.string.funcGuidingLight);
                break;
            case 6:
                textView.setText(R.string.funcSoftInput);
                break;
            case 8:
                textView.setText(R.string.freedomStation);
                break;
            case 9:
                textView.setText(R.string.collect_point);
                break;
            case 10:
                textView.setText(R.string.actionBarTitlePointStakeout);
                break;
            // Tag 0 shares the default branch, so "none" and every unrecognised value look the
            // same on screen.
            case 0:
            default:
                textView.setText(R.string.funcNull);
                break;
        }
    }

    // Maps a displayed function name back to its tag; -1 when nothing matches
    private int getFuncTag(String funcName) {
        // funcNull has no check here, so picking the none entry yields -1, not 0. Matching is
        // exact equality against the current locale's strings; if two of these resources held the
        // same text, the earlier check would win.
        if (funcName.equals(getString(R.string.funcLaserIndication)))
            return 2;
        if (funcName.equals(getString(R.string.funcCrossLight)))
            return 3;
        if (funcName.equals(getString(R.string.funcLaserDownToPoint)))
            return 4;
        if (funcName.equals(getString(R.string.funcGuidingLight)))
            return 5;
        if (funcName.equals(getString(R.string.addStationTips)))
            return 7;
        if (funcName.equals(getString(R.string.collect_point)))
            return 9;
        if (funcName.equals(getString(R.string.actionBarTitlePointStakeout)))
            return 10;
        if (funcName.equals(getString(R.string.freedomStation)))
            return 8;
        if (funcName.equals(getString(R.string.funcSoftInput)))
            return 6;
        return -1;
    }

    /**
     * Used in the other direction from getFuncTag, to find a stored tag's position in a choice
     * list by its label. Tags 0 and -1 and any unknown tag all give the funcNull text, which every
     * non-survey list contains at position 0.
     */
    private String getFuncStr(int funcIndex) {
        switch (funcIndex) {
            case 2:
                return getString(R.string.funcLaserIndication);
            case 3:
                return getString(R.string.funcCrossLight);
            case 4:
                return getString(R.string.funcLaserDownToPoint);
            case 5:
                return getString(R.string.funcGuidingLight);
            case 6:
                return getString(R.string.funcSoftInput);
            case 7:
                return getString(R.string.addStationTips);
            case 8:
                return getString(R.string.freedomStation);
            case 9:
                return getString(R.string.collect_point);
            case 10:
                return getString(R.string.actionBarTitlePointStakeout);
            case 0:
            default:
                return getString(R.string.funcNull);
        }
    }

    /**
     * Example: a stored Fn tag of 4 gives the laser-down label, which sits at position 3 in
     * funcListFn, so the dialog opens with 3 selected.
     */
    private void onClickFn() {
        // indexOf gives -1 when the stored tag's label is not in this list. Tag 7 is one case,
        // since funcListFn has no station entry.
        int curIndex = funcListFn.indexOf(getFuncStr(wrapper.getKeyFn()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyFn), funcListFn, curIndex, index -> {
            // The callback receives a list position and converts it to a tag through its label.
            // Picking position 4 (soft input) gives tag 6.
            int funcIndex = getFuncTag(funcListFn.get(index));
            // Writes go through KeyFuncManager while reads come from wrapper, so the next dialog
            // shows the new choice only if the two refer to the same stored config.
            KeyFuncManager.getInstance(getActivity()).setFnFuncIndex(funcIndex);
            // The label is set from the chosen tag directly, without re-reading the config.
            updateKeyUI(funcIndex, tvFn);
        });
        dialog.show();
    }

    /**
     * Same flow as onClickFn but with funcList. A stored tag of 9 is found at position 6, and
     * picking position 4 saves tag 7.
     */
    private void onClickLine() {
        // A stored guiding-light tag of 5 has no entry in funcList, so curIndex becomes -1 in that
        // case.
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKeyMidLine()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyLine), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setMidlineFunc(funcIndex);
            updateKeyUI(funcIndex, tvMidLine);
        });
        dialog.show();
    }

    /**
     * Dot key handler: same list and conversion as onClickLine, with the dot getter, setter and
     * label.
     */
    private void onClickDot() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKeyDot()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyDot), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setDotFunc(funcIndex);
            updateKeyUI(funcIndex, tvDot);
        });
        dialog.show();
    }

    /**
     * Key 0 handler. It and the handlers for keys 1–9 differ only in the config getter, the
     * KeyFuncManager setter, the dialog title and the label updated.
     */
    private void onClickKey0() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey0()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key0), funcList, curIndex, index -> {
            // Picking position 7 (point stakeout) gives tag 10, which updateKeyUI shows as the
            // same text.
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey0Func(funcIndex);
            updateKeyUI(funcIndex, tv0);
        });
        dialog.show();
    }

    private void onClickKey1() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey1()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key1), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey1Func(funcIndex);
            updateKeyUI(funcIndex, tv1);
        });
        dialog.show();
    }

    private void onClickKey2() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey2()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key2), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey2Func(funcIndex);
            updateKeyUI(funcIndex, tv2);
        });
        dialog.show();
    }

    private void onClickKey3() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey3()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key3), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey3Func(funcIndex);
            updateKeyUI(funcIndex, tv3);
        });
        dialog.show();
    }

    private void onClickKey4() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey4()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key4), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey4Func(funcIndex);
            updateKeyUI(funcIndex, tv4);
        });
        dialog.show();
    }

    /**
     * Key 5 handler, same pattern as onClickKey0.
     */
    private void onClickKey5() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey5()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key5), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey5Func(funcIndex);
            updateKeyUI(funcIndex, tv5);
        });
        dialog.show();
    }

    private void onClickKey6() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey6()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key6), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey6Func(funcIndex);
            updateKeyUI(funcIndex, tv6);
        });
        dialog.show();
    }

    private void onClickKey7() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey7()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key7), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey7Func(funcIndex);
            updateKeyUI(funcIndex, tv7);
        });
        dialog.show();
    }

    private void onClickKey8() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey8()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key8), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey8Func(funcIndex);
            updateKeyUI(funcIndex, tv8);
        });
        dialog.show();
    }

    /**
     * Key 9 handler, the last of the numeric keys; same pattern as onClickKey0.
     */
    private void onClickKey9() {
        int curIndex = funcList.indexOf(getFuncStr(wrapper.getKey9()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.key9), funcList, curIndex, index -> {
            int funcIndex = getFuncTag(funcList.get(index));
            KeyFuncManager.getInstance(getActivity()).setKey9Func(funcIndex);
            updateKeyUI(funcIndex, tv9);
        });
        dialog.show();
    }

    /**
     * F1 handler using funcListPlusBoot. Collect point sits at position 6 when guiding light is in
     * the list and at 5 when it is not, yet converting by label saves tag 9 either way.
     */
    private void onClickF1() {
        // A tag whose label is absent from funcListPlusBoot, such as guiding light on a custom
        // full keyboard, gives -1 here.
        int curIndex = funcListPlusBoot.indexOf(getFuncStr(wrapper.getKeyF1()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyF1), funcListPlusBoot, curIndex, index -> {
            int funcIndex = getFuncTag(funcListPlusBoot.get(index));
            KeyFuncManager.getInstance(getActivity()).setF1FuncIndex(funcIndex);
            updateKeyUI(funcIndex, tvF1);
        });
        dialog.show();
    }

    private void onClickF2() {
        int curIndex = funcListPlusBoot.indexOf(getFuncStr(wrapper.getKeyF2()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyF2), funcListPlusBoot, curIndex, index -> {
            int funcIndex = getFuncTag(funcListPlusBoot.get(index));
            KeyFuncManager.getInstance(getActivity()).setF2FuncIndex(funcIndex);
            updateKeyUI(funcIndex, tvF2);
        });
        dialog.show();
    }

    private void onClickF3() {
        int curIndex = funcListPlusBoot.indexOf(getFuncStr(wrapper.getKeyF3()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyF3), funcListPlusBoot, curIndex, index -> {
            int funcIndex = getFuncTag(funcListPlusBoot.get(index));
            KeyFuncManager.getInstance(getActivity()).setF3FuncIndex(funcIndex);
            updateKeyUI(funcIndex, tvF3);
        });
        dialog.show();
    }

    private void onClickF4() {
        int curIndex = funcListPlusBoot.indexOf(getFuncStr(wrapper.getKeyF4()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyF4), funcListPlusBoot, curIndex, index -> {
            int funcIndex = getFuncTag(funcListPlusBoot.get(index));
            KeyFuncManager.getInstance(getActivity()).setF4FuncIndex(funcIndex);
            updateKeyUI(funcIndex, tvF4);
        });
        dialog.show();
    }

    private void onClickF5() {
        int curIndex = funcListPlusBoot.indexOf(getFuncStr(wrapper.getKeyF5()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyF5), funcListPlusBoot, curIndex, index -> {
            int funcIndex = getFuncTag(funcListPlusBoot.get(index));
            KeyFuncManager.getInstance(getActivity()).setF5FuncIndex(funcIndex);
            updateKeyUI(funcIndex, tvF5);
        });
        dialog.show();
    }

    /**
     * F6 handler; same pattern as onClickF1 with the F6 getter, setter and label.
     */
    private void onClickF6() {
        int curIndex = funcListPlusBoot.indexOf(getFuncStr(wrapper.getKeyF6()));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keyF6), funcListPlusBoot, curIndex, index -> {
            int funcIndex = getFuncTag(funcListPlusBoot.get(index));
            KeyFuncManager.getInstance(getActivity()).setF6FuncIndex(funcIndex);
            updateKeyUI(funcIndex, tvF6);
        });
        dialog.show();
    }

    /**
     * Unlike the other keys, the stored survey value is the list position itself. It is passed to
     * the dialog without conversion and saved unchanged.
     */
    private void onClickSurveyQuick() {
        int curIndex = ProgramConfigWrapper.GetInstance(getActivity()).getKeySurvey();
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.keySurveyQuick), funcListSurvey, curIndex, index -> {
            // Stored through ProgramConfigWrapper directly rather than through KeyFuncManager.
            ProgramConfigWrapper.GetInstance(getActivity()).setKeySurvey(index);
            // The label is taken from the list at the picked position. initUI derives the same
            // text from the stored value: 0 gives survey, anything else gives survey-and-save.
            tvSurveyQuick.setText(funcListSurvey.get(index));
        });
        dialog.show();
    }

    /**
     * Shows exactly one key set: Fn, mid-line, dot and 0–9 when the keyboard is not full, F1–F6
     * when it is. The quick-survey row is left alone. This needs every listed id to exist in the
     * inflated layout, whichever set is active.
     */
    private void setVisible() {
        mRootView.findViewById(R.id.llFn).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.llLine).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.llDot).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll0).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll1).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll2).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll3).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll4).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll5).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll6).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll7).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll8).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.ll9).setVisibility(isFullKeyboard ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.llF1).setVisibility(isFullKeyboard ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.llF2).setVisibility(isFullKeyboard ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.llF3).setVisibility(isFullKeyboard ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.llF4).setVisibility(isFullKeyboard ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.llF5).setVisibility(isFullKeyboard ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.llF6).setVisibility(isFullKeyboard ? View.VISIBLE : View.GONE);

    }
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so reset events reach this fragment for
        // as long as it exists.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        iml = ImlProviderCreator.getSettingControlProvider();
        // Inflated without a parent, hence the InflateParams suppression; the layout params on the
        // XML root therefore do not apply.
        mRootView = inflater.inflate(iml.getFuncSettingViewID(), null);
        // The order matters. initData sets wrapper and isFullKeyboard, findViews binds views
        // according to that flag, setVisible hides the other set, and initUI needs both the config
        // and the bound labels.
        initData();
        findViews();
        setVisible();
        initUI();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only rows wired in findViews send clicks here, and an id with no branch below does
        // nothing.
        int id = v.getId();
        // The quick-survey row is checked first; it is the only row present in both layouts.
        if (id == R.id.llQuickSurvey) {
            onClickSurveyQuick();
        } else if (id == R.id.llFn) {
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
        }else if (id == R.id.llF1) {
            onClickF1();
        }else if (id == R.id.llF2) {
            onClickF2();
        }else if (id == R.id.llF3) {
            onClickF3();
        }else if (id == R.id.llF4) {
            onClickF4();
        }else if (id == R.id.llF5) {
            onClickF5();
        }else if (id == R.id.llF6) {
            onClickF6();
        }
    }

    //region EventBus
    public void onEventMainThread(ResetParamsEvent resetParamsEvent) {
        // With greenrobot EventBus, a handler named onEventMainThread runs on the main thread,
        // which the label updates in initUI require.
        if (resetParamsEvent == null)
            return;
        // Re-reads every stored tag so the labels show the reset values. On a mixed device this
        // also keeps the Fn row hidden.
        initUI();
    }
    //endregion
}
