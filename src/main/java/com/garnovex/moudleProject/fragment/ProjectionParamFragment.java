/*
 * Lets the user view and edit the projection parameters of a coordinate system: the chosen
 * projection mode picks one of six parameter layouts, and the numbered rows of that layout open
 * input dialogs. Values come from the host activity's coordinate system item, or from the global
 * map or control one, through initView, which pads the parameter list to 15 entries, writes it
 * into the visible layout's fields and wires the row listeners. Every edit or mode change reads
 * the fields back through GetSpecialIndexData and posts an OnProjectionParamChangedEvent on
 * EventBus, while an incoming OnCoordinateChangedEvent rebuilds the form. The current mode index
 * is shared state: it selects the layout for clicks, reads and hiding, so it must be stored only
 * after the old layout has been hidden.
 */
package com.garnovex.moudleProject.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystemUtil;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.coordtransform.ProjectType;
import com.garnovex.moudleProject.activity.CoordinateSystemSettingActivity;
import com.garnovex.moudleProject.event.OnCoordinateChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 投影参数Fragment
 */
public class ProjectionParamFragment extends Fragment implements View.OnClickListener {


    /**
     * Event posted to EventBus whenever a field or the mode changes; it pairs the ProjectType
     * ordinal with the parsed field values of that mode's layout, in row order.
     */
    public class OnProjectionParamChangedEvent {

        public OnProjectionParamChangedEvent(int index, ArrayList<Double> params) {
            projectionModeIndex = index;
            this.params = params;
        }

        public ArrayList<Double> getParams() {
            return params;
        }

        /**
         * Kept as passed, so receivers get the very list GetSpecialIndexData built for this post.
         */
        private ArrayList<Double> params;

        public int getProjectionModeIndex() {
            return projectionModeIndex;
        }

        private int projectionModeIndex;
    }

    /**
     * Ordinal of the selected ProjectType. Besides naming the mode, it decides which layout
     * GetLayoutByIndex returns for row clicks, setText and reading values, and which layout
     * SetUIByProjectiveModeIndex hides first.
     */
    private int mCurrentSelectProjectiveModeIndex = 0;
    /**
     * The six layouts are shared among modes: Tm serves modes 1, 2, 7 and 8, Mkt modes 3 and 4,
     * MktRso mode 5, MktTwo mode 6, Lambert modes 9 and 10 and Obliquemkt modes 13 and 14; all use
     * the same row ids ll0.. and field ids EditTextValue_0.., so each lookup must be done inside
     * one layout.
     */
    private LinearLayout mLayoutProjectiveModeTm;
    private LinearLayout mLayoutProjectiveModeMkt;

    private LinearLayout mLayoutProjectiveModeMktRso;
    private LinearLayout mLayoutProjectiveModeMktTwo;
    private LinearLayout mLayoutProjectiveModeLambert;
    private LinearLayout mLayoutProjectiveModeObliquemkt;
    /**
     * Parameter values loaded from the coordinate system item; after initView it holds at least 15
     * entries, and mode switches overwrite some slots with defaults. Text typed into the fields is
     * not written back into this list.
     */
    private ArrayList<Double> arrayParams = null;
    private TextView tvMode;
    /**
     * Mode descriptions shown by the mode dialog, built once in onCreate.
     */
    private ArrayList<String> modeData;
    private static final String KEY_MODE_PARAM = "param";
    private static final String KEY_MODE_INDEX = "index";

    /**
     * Packs the mode index and the parameter list into the arguments bundle under KEY_MODE_INDEX
     * and KEY_MODE_PARAM; the list can go in as a Serializable because ArrayList is one.
     */
    public static ProjectionParamFragment newInstance(int index, ArrayList<Double> params) {
        ProjectionParamFragment fragment = new ProjectionParamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MODE_INDEX, index);
        bundle.putSerializable(KEY_MODE_PARAM, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so OnCoordinateChangedEvent
        // reaches the fragment for as long as it exists.
        EventBus.getDefault().register(this);

        modeData = new ArrayList<>();
        // Each ProjectType gets its description; types whose description is empty are left out, so
        // the list can be shorter than ProjectType.values().
        for (int i = 0; i < ProjectType.values().length; i++) {

            String text = ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[i]);
            if (!text.isEmpty()) {
                modeData.add(text);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by EventBus on the main thread when the coordinate system changes. resetLayout must
     * run first: initView stores the new mode index before SetUIByProjectiveModeIndex hides the
     * layout of the stored index, so without it the previous mode's layout would stay visible
     * beside the new one.
     */
    public void onEventMainThread(OnCoordinateChangedEvent event) {
        resetLayout();
        initView(event.getCoordinateSystemItem());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from a provider while the child ids below are fixed, so any provided
        // layout must contain all of them; with a null parent the root's XML layout parameters are
        // not applied.
        View view = inflater.inflate(ImlProviderCreator.getCoordinateSystemSettingActivityProvider().getProjectionParamFragmentViewID(), null);

        mLayoutProjectiveModeTm = view.findViewById(R.id.layoutProjectiveModeTm);
        mLayoutProjectiveModeMkt = view.findViewById(R.id.layoutProjectiveModeMkt);
        mLayoutProjectiveModeMktRso = view.findViewById(R.id.layoutProjectiveModeMktRso);
        mLayoutProjectiveModeMktTwo = view.findViewById(R.id.layoutProjectiveModeMktTwo);
        mLayoutProjectiveModeLambert = view.findViewById(R.id.layoutProjectiveModeLamber);
        mLayoutProjectiveModeObliquemkt = view.findViewById(R.id.layoutProjectiveModeObliquemkt);
        view.findViewById(R.id.llMode).setOnClickListener(this);
        tvMode = (TextView) view.findViewById(R.id.tvMode);

        //更新数据
        CoordinateSystemSettingActivity activity = ((CoordinateSystemSettingActivity) getActivity());
        // The host must be CoordinateSystemSettingActivity or the cast above fails. An item held
        // by the activity wins; if it has none, the item comes from the map data source when
        // isMapSetting() is true and from the control data source otherwise.
        ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem;
        coordinateSystemItem = activity.getCoordinateSystemItem();
        if (coordinateSystemItem == null) {
            coordinateSystemItem = activity.isMapSetting() ? ControlDataSourceManager.ShareInstance().
                    getMapControlDataSourceCoordinateSystem().
                    GetControlDataSourceCoordinateSystemItem()
                    : ControlDataSourceManager.ShareInstance().
                    GetControlDataSourceCoordinateSystem().
                    GetControlDataSourceCoordinateSystemItem();
        }
        // initView uses tvMode and the layouts, so it can only run after all the findViewById
        // calls above.
        initView(coordinateSystemItem);
        return view;
    }

    /**
     * Loads an item into the form in a fixed order: clamp the mode, pad the parameters, show the
     * description, fill the fields, show the layout and wire the row listeners.
     */
    private void initView(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem item) {
        mCurrentSelectProjectiveModeIndex = item.GetProjectiveMode();

        // An out-of-range mode falls back to 0; e.g. a stored mode of -1, or of
        // ProjectType.values().length, shows ProjectType 0, which has no layout, so no parameter
        // rows appear.
        if (mCurrentSelectProjectiveModeIndex < 0 || mCurrentSelectProjectiveModeIndex >= ProjectType.values().length)
            mCurrentSelectProjectiveModeIndex = 0;
        arrayParams = item.getProjectiveModeParams();
        // Pads to 15 entries with 0.0 so the fixed slots written by showProjectionModeDialog (up
        // to 6) and the field loop exist; a list of 6 values gains nine zeros and a null list
        // becomes fifteen zeros. The zeros are appended to the returned list object itself, not to
        // a copy.
        if (arrayParams == null || arrayParams.size() < 15) {
            if (arrayParams == null) {
                arrayParams = new ArrayList<>();
            }
            while (arrayParams.size() < 15) {
                arrayParams.add(0.0);
            }
        }
        tvMode.setText(ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[mCurrentSelectProjectiveModeIndex]));
        // The layout is filled before it is shown; calling SetUIByProjectiveModeIndex with the
        // already-stored index hides and then shows the same layout, so the net effect is only
        // that this layout becomes visible.
        SetSpecialIndexData(mCurrentSelectProjectiveModeIndex, arrayParams);
        SetUIByProjectiveModeIndex(mCurrentSelectProjectiveModeIndex);
        // Listeners are attached to every layout, not just the visible one, since the rows of all
        // layouts share one click handler.
        setListener();
    }


    /**
     * Hides the layout of the stored mode, then shows the layout of index; callers must call it
     * before storing index, or the old layout is never hidden. A mode without a layout (0, 11, 12)
     * just skips that step.
     */
    private void SetUIByProjectiveModeIndex(int index) {
        LinearLayout lastLayout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);
        if (lastLayout != null) {
            lastLayout.setVisibility(View.GONE);
        }
        LinearLayout currentLayout = GetLayoutByIndex(index);
        if (currentLayout != null) {
            currentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Number of fields to read for a mode: e.g. mode 3 reads EditTextValue_0 to _4 (5), mode 6
     * reads _0 to _7 (8) and mode 13 reads 7. Modes 11 and 12, and values above 14, give -1, which
     * makes the read loop run zero times.
     */
    private int GetNumsParamSpecialIndex(int specialIndex) {
        switch (specialIndex) {
            case 0:
            case 1:
            case 2:
            case 7: {
                return 6;
            }
            case 3:
            case 4: {
                return 5;
            }
            case 5:
            case 6: {
                return 8;
            }
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
                return 7;
            default:
                break;
        }
        return -1;
    }

    /**
     * True where a row holds an angle, which is read with transAngle and shown with
     * showAngleforDif instead of as a plain number. Rows 0 and 1 are never angles; e.g. mode 6 has
     * angles at rows 2 to 6 while row 7 is plain, and modes 0, 11 and 12 have none.
     */
    private boolean IsCustomEditText(int projectiveMode, int paramIndex) {
        switch (projectiveMode) {
            case 1:
            case 2: {
                if (paramIndex == 2 || paramIndex == 3)
                    return true;
            }
            break;
            case 3:
            case 4: {
                if (paramIndex == 2 || paramIndex == 3)
                    return true;
            }
            break;
            case 5: {
                if (paramIndex == 2 || paramIndex == 3 || paramIndex == 4)
                    return true;
            }
            break;
            case 6: {
                if (paramIndex == 2 || paramIndex == 3 || paramIndex == 4 || paramIndex == 5 || paramIndex == 6)
                    return true;
            }
            break;
            case 7:
            case 8: {
                if (paramIndex == 2 || paramIndex == 3)
                    return true;
            }
            break;
            case 9:
            case 10: {
                if (paramIndex == 2 || paramIndex == 3 || paramIndex == 4 || paramIndex == 5)
                    return true;
            }
            break;
            case 13:
            case 14: {
                if (paramIndex == 2 || paramIndex == 3 || paramIndex == 4 || paramIndex == 5)
                    return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Reads a mode's fields back into numbers in row order: an empty field gives 0.0, an angle
     * field goes through transAngle and any other through DoubleUtil.parse. E.g. mode 3 returns
     * five values, while modes 0, 11 and 12 or a negative index return an empty list. A row whose
     * field is missing is skipped, so later values move up one place.
     */
    private ArrayList<Double> GetSpecialIndexData(int index) {
        ArrayList<Double> specialIndexData = new ArrayList<Double>();
        if (index < 0 || index == 11 || index == 12) {
            return specialIndexData;
        }

        LinearLayout layout = GetLayoutByIndex(index);
        if (layout == null) {
            return specialIndexData;
        }
        TextView dataResView = null;
        for (int i = 0; i < GetNumsParamSpecialIndex(index); i++) {
            if (i == 0) {
                dataResView = layout.findViewById(R.id.EditTextValue_0);
            } else if (1 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_1);
            } else if (2 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_2);
            } else if (3 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_3);
            } else if (4 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_4);
            } else if (5 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_5);
            } else if (6 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_6);
            } else if (7 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_7);
            }
            if (dataResView != null) {
                String dataStr;
                dataStr = dataResView.getText().toString();
                if (dataStr.isEmpty()) {
                    specialIndexData.add(0.0);
                } else if (IsCustomEditText(index, i)) {
                    specialIndexData.add(ControlGlobalConstant.transAngle(dataStr));
                } else {
                    specialIndexData.add(DoubleUtil.parse(dataStr));
                }
            }
        }
        return specialIndexData;
    }

    /**
     * Maps a mode ordinal to the layout that edits it; any ordinal not listed, such as 0, 11 or
     * 12, gives null, which callers treat as nothing to show or read.
     */
    private LinearLayout GetLayoutByIndex(int projectiveModeIndex) {
        LinearLayout layout = null;
        if (projectiveModeIndex == 1 || projectiveModeIndex == 2
                || projectiveModeIndex == 7 || projectiveModeIndex == 8) {
            layout = mLayoutProjectiveModeTm;
        } else if (projectiveModeIndex == 3 || projectiveModeIndex == 4) {
            layout = mLayoutProjectiveModeMkt;
        } else if (projectiveModeIndex == 5) {
            layout = mLayoutProjectiveModeMktRso;
        } else if (projectiveModeIndex == 6) {
            layout = mLayoutProjectiveModeMktTwo;
        } else if (projectiveModeIndex == 9 ||
                projectiveModeIndex == 10) {
            layout = mLayoutProjectiveModeLambert;
        } else if (projectiveModeIndex == 13 || projectiveModeIndex == 14) {
            layout = mLayoutProjectiveModeObliquemkt;
        }
        return layout;
    }

    /**
     * Writes values into the fields of a mode's layout, row i taking entry i. The loop runs over
     * the whole list (15 entries after initView), but only rows 0 to 7 have field ids, and the
     * first row whose field the layout lacks ends the method, so entries past index 7 are never
     * shown.
     */
    private void SetSpecialIndexData(int projectiveModeIndex, ArrayList<Double> specialIndexData) {
        if (projectiveModeIndex < 0 || projectiveModeIndex == 11 || projectiveModeIndex == 12 || specialIndexData == null) {
            return;
        }

        int nSize = specialIndexData.size();
        LinearLayout layout = GetLayoutByIndex(projectiveModeIndex);

        if (layout == null) {
            return;
        }
        for (int i = 0; i < nSize; i++) {
            TextView dataResView = null;
            if (i == 0) {
                dataResView = layout.findViewById(R.id.EditTextValue_0);
            } else if (1 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_1);
            } else if (2 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_2);
            } else if (3 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_3);
            } else if (4 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_4);
            } else if (5 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_5);
            } else if (6 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_6);
            } else if (7 == i) {
                dataResView = layout.findViewById(R.id.EditTextValue_7);
            }
            if (dataResView == null) {
                return;
            }

            // Angle rows are cast to CustomEditTextForNumeral, so a layout's angle fields must be
            // that widget; they get the degree format string and the value formatted by
            // showAngleforDif.
            if (IsCustomEditText(projectiveModeIndex, i)) {
                CustomEditTextForNumeral customEditText = (CustomEditTextForNumeral) dataResView;
                customEditText.SetShowString(ControlGlobalConstant.textDegreeShowDiff());
                customEditText.setText(ControlGlobalConstant.showAngleforDif(specialIndexData.get(i)));
            } else {
                // Rows 0 and 1 go through GetsubZeroValue; the other plain rows use
                // String.valueOf, so 0.9996 shows as "0.9996" and 1.0 as "1.0".
                if (i == 0 || i == 1) {
                    dataResView.setText(CommonFunction.GetsubZeroValue(specialIndexData.get(i)));
                } else {
                    dataResView.setText(String.valueOf(specialIndexData.get(i)));
                }
            }
        }
    }

    private void setListener() {
        setLayoutListener(mLayoutProjectiveModeTm);
        setLayoutListener(mLayoutProjectiveModeMkt);
        setLayoutListener(mLayoutProjectiveModeMktTwo);
        setLayoutListener(mLayoutProjectiveModeMktRso);
        setLayoutListener(mLayoutProjectiveModeLambert);
        setLayoutListener(mLayoutProjectiveModeObliquemkt);
    }

    /**
     * Attaches this fragment as click listener to those rows ll0 to ll7 that exist in the layout.
     * The loop length comes from arrayParams, so initView must have filled it first; 15 entries
     * cover all eight rows, and indices from 8 up find no view.
     */
    private void setLayoutListener(View layout) {
        int nSize = arrayParams.size();

        for (int i = 0; i < nSize; i++) {
            View view = null;
            if (i == 0) {
                view = layout.findViewById(R.id.ll0);
            } else if (1 == i) {
                view = layout.findViewById(R.id.ll1);
            } else if (2 == i) {
                view = layout.findViewById(R.id.ll2);
            } else if (3 == i) {
                view = layout.findViewById(R.id.ll3);
            } else if (4 == i) {
                view = layout.findViewById(R.id.ll4);
            } else if (5 == i) {
                view = layout.findViewById(R.id.ll5);
            } else if (6 == i) {
                view = layout.findViewById(R.id.ll6);
            } else if (7 == i) {
                view = layout.findViewById(R.id.ll7);
            }

            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Hides all six layouts, so that reloading a coordinate system leaves no earlier layout
     * visible.
     */
    private void resetLayout() {
        mLayoutProjectiveModeTm.setVisibility(View.GONE);
        mLayoutProjectiveModeMkt.setVisibility(View.GONE);
        mLayoutProjectiveModeMktTwo.setVisibility(View.GONE);
        mLayoutProjectiveModeMktRso.setVisibility(View.GONE);
        mLayoutProjectiveModeLambert.setVisibility(View.GONE);
        mLayoutProjectiveModeObliquemkt.setVisibility(View.GONE);
    }

    /**
     * Sets the text of a view in the current mode's layout; does nothing when the mode has no
     * layout or the layout lacks the id.
     */
    private void setText(int viewId, String text) {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);
        if (layout == null) {
            return;
        }
        TextView textView = layout.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Shows the mode list with the current mode preselected; the chosen list position is used as
     * the ProjectType ordinal, and choosing the current mode again changes nothing.
     */
    private void showProjectionModeDialog() {
        new SimpleListSelectDialog(getActivity(), getString(R.string.setting_coordinate_system_add_projective_mode),
                modeData, mCurrentSelectProjectiveModeIndex, index -> {
            if (index != mCurrentSelectProjectiveModeIndex) {
                //如果切换投影类型，需要把参数的值先重置
                if (index == 8) {
                    arrayParams.set(4, 0.0);
                    arrayParams.set(6, 1.0);
                } else if (index != 13 && index != 14) {
                    arrayParams.set(6, 0.0);
                    if (index == 1) {
                        arrayParams.set(4, 1.0);
                    } else if (index == 2 || index == 3 || index == 4 || index == 10) {
                        arrayParams.set(4, 0.0);
                        if (index == 3) {
                            arrayParams.set(5, 1.0);
                        } else if (index == 4) {
                            arrayParams.set(6, 1.0);
                        } else if (index == 4) {
                            arrayParams.set(8, 1.0);
                        } else if (index == 2) {
                            arrayParams.set(4, 0.9996);
                        }
                    } else {
                        arrayParams.set(4, 1.0);
                    }
                }

                // Order matters: SetUIByProjectiveModeIndex hides the old layout through the
                // still-stored index, SetSpecialIndexData fills the new one, and only then is the
                // index stored, so that the notify call reads the new layout. The new fields show
                // the stored list with the defaults above, not values typed into the old layout.
                tvMode.setText(ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[index]));
                SetUIByProjectiveModeIndex(index);
                SetSpecialIndexData(index, arrayParams);
                mCurrentSelectProjectiveModeIndex = index;
                notifyCoordinateSystemSettingActivity();
            }

        }).show();

    }

    /**
     * One handler serves the mode row and rows ll0 to ll7 of every layout; because those ids
     * repeat across layouts, each row handler picks the layout from the current mode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llMode) {
            showProjectionModeDialog();
        } else if (id == R.id.ll0) {
            onClickLL0();
        } else if (id == R.id.ll1) {
            onClickLL1();
        } else if (id == R.id.ll2) {
            onClickLL2();
        } else if (id == R.id.ll3) {
            onClickLL3();
        } else if (id == R.id.ll4) {
            onClickLL4();
        } else if (id == R.id.ll5) {
            onClickLL5();
        } else if (id == R.id.ll6) {
            onClickLL6();
        } else if (id == R.id.ll7) {
            onClickLL7();
        }
    }

    /**
     * Row 0 opens a plain-number dialog for EditTextValue_0 with the same north label in every
     * layout.
     */
    private void onClickLL0() {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);

        TextView textView = layout.findViewById(R.id.EditTextValue_0);
        if (layout == mLayoutProjectiveModeTm) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_north), false);
        } else if (layout == mLayoutProjectiveModeMkt) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_north), false);
        } else if (layout == mLayoutProjectiveModeMktTwo) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_north), false);
        } else if (layout == mLayoutProjectiveModeMktRso) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_north), false);
        } else if (layout == mLayoutProjectiveModeLambert) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_north), false);
        } else if (layout == mLayoutProjectiveModeObliquemkt) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_north), false);
        }
    }

    /**
     * Row 1, like row 0, uses one label (east) and a plain number in every layout.
     */
    private void onClickLL1() {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);

        TextView textView = layout.findViewById(R.id.EditTextValue_1);
        if (layout == mLayoutProjectiveModeTm) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_east), false);
        } else if (layout == mLayoutProjectiveModeMkt) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_east), false);
        } else if (layout == mLayoutProjectiveModeMktTwo) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_east), false);
        } else if (layout == mLayoutProjectiveModeMktRso) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_east), false);
        } else if (layout == mLayoutProjectiveModeLambert) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_east), false);
        } else if (layout == mLayoutProjectiveModeObliquemkt) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_east), false);
        }
    }

    /**
     * Row 2 is an angle in every layout: MktTwo labels it base latitude, Obliquemkt centre
     * longitude and the rest central meridian.
     */
    private void onClickLL2() {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);

        TextView textView = layout.findViewById(R.id.EditTextValue_2);
        if (layout == mLayoutProjectiveModeTm) {//中央子午线
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd), true);
        } else if (layout == mLayoutProjectiveModeMkt) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd), true);
        } else if (layout == mLayoutProjectiveModeMktTwo) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat), true);//基准纬度
        } else if (layout == mLayoutProjectiveModeMktRso) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd), true);
        } else if (layout == mLayoutProjectiveModeLambert) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd), true);
        } else if (layout == mLayoutProjectiveModeObliquemkt) {
            //中心点经度
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lon_CentLng), true);
        }
    }

    /**
     * Row 3 is an angle: base latitude for most layouts, first reference longitude for MktTwo and
     * centre latitude for Obliquemkt.
     */
    private void onClickLL3() {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);

        TextView textView = layout.findViewById(R.id.EditTextValue_3);
        if (layout == mLayoutProjectiveModeTm) {//基准纬度
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat), true);
        } else if (layout == mLayoutProjectiveModeMkt) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat), true);
        } else if (layout == mLayoutProjectiveModeMktTwo) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lon_1), true);//投影参照经度1
        } else if (layout == mLayoutProjectiveModeMktRso) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat), true);
        } else if (layout == mLayoutProjectiveModeLambert) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat), true);
        } else if (layout == mLayoutProjectiveModeObliquemkt) {
            //中心点纬度
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lat_CentLat), true);
        }
    }

    /**
     * Row 4 varies most: Tm and Mkt take a plain number (scale or cut latitude), while MktTwo,
     * MktRso, Lambert and Obliquemkt take an angle, matching IsCustomEditText.
     */
    private void onClickLL4() {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);

        TextView textView = layout.findViewById(R.id.EditTextValue_4);
        if (layout == mLayoutProjectiveModeTm) {//缩放调整
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_scale), false);
        } else if (layout == mLayoutProjectiveModeMkt) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_cut_lat), false);
        } else if (layout == mLayoutProjectiveModeMktTwo) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lat_1), true);//投影参照纬度1
        } else if (layout == mLayoutProjectiveModeMktRso) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_azimuth), true);
        } else if (layout == mLayoutProjectiveModeLambert) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_std_parallel_1), true);
        } else if (layout == mLayoutProjectiveModeObliquemkt) {
            //中心点方位角
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_Cent_Azimuth), true);
        }
    }

    /**
     * Row 5: Tm (altitude label) and MktRso (scale) take plain numbers, MktTwo, Lambert and
     * Obliquemkt take angles, and Mkt opens no dialog.
     */
    private void onClickLL5() {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);

        TextView textView = layout.findViewById(R.id.EditTextValue_5);
        if (layout == mLayoutProjectiveModeTm) {//参考投影面高程
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_alt), false);
        } else if (layout == mLayoutProjectiveModeMkt) {
        } else if (layout == mLayoutProjectiveModeMktTwo) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lon_2), true);//投影参照经度2
        } else if (layout == mLayoutProjectiveModeMktRso) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_scale), false);
        } else if (layout == mLayoutProjectiveModeLambert) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_std_parallel_2), true);
        } else if (layout == mLayoutProjectiveModeObliquemkt) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_Cent_Bearing), true);
        }
    }

    /**
     * Row 6 opens a dialog only for MktTwo (an angle) and for Lambert and Obliquemkt (the scale,
     * as a plain number).
     */
    private void onClickLL6() {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);

        TextView textView = layout.findViewById(R.id.EditTextValue_6);
        if (layout == mLayoutProjectiveModeTm) {
        } else if (layout == mLayoutProjectiveModeMkt) {
        } else if (layout == mLayoutProjectiveModeMktTwo) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lat_2), true);//投影参照纬度2
        } else if (layout == mLayoutProjectiveModeMktRso) {
        } else if (layout == mLayoutProjectiveModeLambert) {
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_scale), false);//缩放调整
        } else if (layout == mLayoutProjectiveModeObliquemkt) {
            //斜轴-Mercator变换比例尺
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_scale), false);
        }

    }

    /**
     * Row 7 opens a dialog only for MktTwo, for the scale as a plain number.
     */
    private void onClickLL7() {
        LinearLayout layout = GetLayoutByIndex(mCurrentSelectProjectiveModeIndex);

        TextView textView = layout.findViewById(R.id.EditTextValue_7);
        if (layout == mLayoutProjectiveModeTm) {
        } else if (layout == mLayoutProjectiveModeMkt) {
        } else if (layout == mLayoutProjectiveModeMktTwo) {
            //缩放调整
            showDialog(textView, getString(R.string.setting_coordinate_system_add_eclipsoid_scale), false);
        } else if (layout == mLayoutProjectiveModeMktRso) {
        } else if (layout == mLayoutProjectiveModeLambert) {
        }
    }

    /**
     * Opens an input dialog prefilled with the field's text; on confirm, empty input is written as
     * "0" and the change is posted at once, so the event carries the fields as shown. Non-angle
     * rows get a signed decimal numeric keyboard, while angle rows keep the default input type and
     * are put in angle mode with the degree format. Returns the shown dialog.
     */
    private SimpleInputDialog showDialog(TextView editTextValue, String s, boolean isAngle) {
        SimpleInputDialog d = new SimpleInputDialog(getActivity(), s, editTextValue.getText().toString(), text -> {
            if (TextUtils.isEmpty(text)) {
                editTextValue.setText("0");
            } else {
                editTextValue.setText(text);
            }
            notifyCoordinateSystemSettingActivity();
        });
        if (!isAngle) {
            d.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        d.setAngle(isAngle);
        d.setAngleFormat(ControlGlobalConstant.textDegreeShowDiff());
        d.setEtValue(editTextValue.getText().toString());
        d.show();
        return d;
    }

    /**
     * Reads the current mode's fields through GetSpecialIndexData and posts them with the mode
     * index; a mode without a layout posts an empty list.
     */
    private void notifyCoordinateSystemSettingActivity() {
        EventBus.getDefault().post(new ProjectionParamFragment.OnProjectionParamChangedEvent(mCurrentSelectProjectiveModeIndex, GetSpecialIndexData(mCurrentSelectProjectiveModeIndex)));
    }

}
