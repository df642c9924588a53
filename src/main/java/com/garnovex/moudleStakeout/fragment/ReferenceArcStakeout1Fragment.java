/*
 * Collects the points that define a reference arc and launches StakeoutGuideActivity with them, in
 * one of three modes chosen on a RadioGroup: centre plus start point, start and end points plus a
 * typed radius, or start, arc and end points. Each get button stores in selectType which point
 * slot is being filled and then opens a data source dialog. Whichever source returns a point
 * (point list, created point, typed coordinates, collect screens, project list or the autocomplete
 * fields) writes that slot's field and text and then refreshes the radius label. Switching mode
 * clears every slot, and each Next button checks its mode's points before sending them as [N, E,
 * Z] arrays.
 */
package com.garnovex.moudleStakeout.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moudleStakeout.activity.StakeoutGuideActivity;

/**
 * Implements both listener interfaces itself: onCheckedChanged reacts to the mode RadioGroup, and
 * onClick dispatches the three Next buttons by view id.
 */
public class ReferenceArcStakeout1Fragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Passed to the data source service when selecting from the point list; it is not matched in
     * onActivityResult here, so results with it reach the service only through the forwarding at
     * the end of that method.
     */
    private static final int REQUEST_CODE_DATA = 1316;
    /**
     * Request code for the collect-point screen opened from source index 3; onActivityResult reads
     * CollectPointActivity_EXTRA_BEAN for it.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    /**
     * Request code for the custom collect screen opened from source index 4; its point is read
     * from CollectGnssFragment_EXTRA_BEAN.
     */
    private static final int REQUEST_CODE_GNSS = 1315;

    /**
     * Values for selectType; each names the point field and edit text that the next returned point
     * is written to.
     */
    private static final int SELECT_CIRCLE_CENTER_POINT = 0;
    private static final int SELECT_START_POINT = 1;
    private static final int SELECT_END_POINT = 2;
    private static final int SELECT_ARC_POINT = 3;

    /**
     * Row containers toggled by onCheckedChanged; llRadian is visible only in the start/end/radius
     * mode, while llRadian2 is visible in the other two and INVISIBLE there.
     */
    private View llCircleCenter;
    private View llArc;
    private View llStartPoint;
    private View llEndPoint;
    private View llRadian;
    private View llRadian2;

    private CustomSkinAutoCompleteEditext etCircleCenterPoint;
    private CustomSkinAutoCompleteEditext etStartPoint;
    private CustomSkinAutoCompleteEditext etEndPoint;
    private CustomSkinAutoCompleteEditext etArcPoint;
    private EditText etRadius;
    private TextView tvRadius;
    private View tvNext1;
    private View tvNext2;
    private View tvNext3;

    private RadioGroup rgType;

    /**
     * Slot being filled by the dialogs and activity results. It stays -1 until a get button is
     * pressed, and -1 matches none of the SELECT_ constants, so a result arriving before then
     * changes no point.
     */
    private int selectType=-1;

    /**
     * The four point slots; null means not chosen yet. calRadius and the Next handlers decide
     * which ones a mode uses, and onCheckedChanged clears all four through clearData.
     */
    private SurveyData.SurveyPoint circleCenterPoint;
    private SurveyData.SurveyPoint startPoint;
    private SurveyData.SurveyPoint endPoint;
    private SurveyData.SurveyPoint arcPoint;

    /**
     * service is used only in onCreateView to get the root layout id; dialogService is set in
     * showDataSourceDialog and is null until that dialog is first opened.
     */
    private IBaseService service;
    private IDialogSourceService dialogService;

    /**
     * Receives rows picked from the point list and from the project dialog; anything that is not
     * ContentValues is ignored, and the tag argument is not used.
     */
    OnSelectListener selectListener = new OnSelectListener() {
        @Override
        public void onSelect(Object o, int tag) {
            if (o instanceof ContentValues) {
                ContentValues values = (ContentValues) o;
                if (selectType == SELECT_START_POINT) {
                    startPoint = contentValuesToSurveyPoint(values);
                    etStartPoint.setText(startPoint.pointName, false);
                } else if (selectType == SELECT_END_POINT) {
                    endPoint = contentValuesToSurveyPoint(values);
                    etEndPoint.setText(endPoint.pointName, false);
                } else if (selectType == SELECT_ARC_POINT) {
                    arcPoint = contentValuesToSurveyPoint(values);
                    etArcPoint.setText(arcPoint.pointName, false);
                } else if (selectType == SELECT_CIRCLE_CENTER_POINT) {
                    circleCenterPoint = contentValuesToSurveyPoint(values);
                    etCircleCenterPoint.setText(circleCenterPoint.pointName, false);
                }
                // Runs after any slot change, so the label follows the new point even when the
                // changed slot is not used by the current mode.
                calRadius();
            }
        }
    };

    /**
     * Handles a point built in the create-point dialog; unlike the other sources it also saves the
     * point with the type_input_point type before refreshing the radius.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            if (selectType == SELECT_START_POINT) {
                startPoint = point;
                etStartPoint.setText(startPoint.pointName, false);
            } else if (selectType == SELECT_END_POINT) {
                endPoint = point;
                etEndPoint.setText(endPoint.pointName, false);
            } else if (selectType == SELECT_ARC_POINT) {
                arcPoint = point;
                etArcPoint.setText(arcPoint.pointName, false);
            } else if (selectType == SELECT_CIRCLE_CENTER_POINT) {
                circleCenterPoint = point;
                etCircleCenterPoint.setText(circleCenterPoint.pointName, false);
            }
            ControlGlobalConstant.saveData(point, SurveyPointType.type_input_point);
            calRadius();
        }
    };

    /**
     * Handles typed coordinates; the field shows the inputPointName resource string rather than
     * the point's own name.
     */
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint sp) {
            if (selectType == SELECT_START_POINT) {
                startPoint = sp;
                etStartPoint.setText(getString(R.string.inputPointName), false);
            } else if (selectType == SELECT_END_POINT) {
                endPoint = sp;
                etEndPoint.setText(getString(R.string.inputPointName), false);
            } else if (selectType == SELECT_ARC_POINT) {
                arcPoint = sp;
                etArcPoint.setText(getString(R.string.inputPointName), false);
            } else if (selectType == SELECT_CIRCLE_CENTER_POINT) {
                circleCenterPoint = sp;
                etCircleCenterPoint.setText(getString(R.string.inputPointName), false);
            }
            calRadius();
        }
    };

    OnSelectSourceListener onSelectSourceListener = new OnSelectSourceListener() {
        @Override
        public void onSelect(int i) {
            // i is the index of the source chosen in the data source dialog
            switch (i) {
                // Indices 3 and 4 leave the fragment: the chosen point comes back later through
                // onActivityResult under the matching request code, while selectType still holds
                // the slot set before the dialog opened.
                case 0:
                    showSelectPointDialog();
                    break;
                case 1:
                    showCreatePointDialog();
                    break;
                case 2:
                    showInputPointDialog();
                    break;
                case 3:
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity")
                            .navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                case 4:
                    ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity")
                            .withInt("Enter", 8)
                            .withBoolean("IsSelectPoint", true)
                            .navigation(getActivity(), REQUEST_CODE_GNSS);
                    break;
                case 5:
                    showProjectSelectPointDialog();
                    break;
            }
        }
    };

    /**
     * Reuses selectListener, so a project point goes through the same ContentValues conversion and
     * slot handling as the point list; the list index is passed along as the unused tag.
     */
    private void showProjectSelectPointDialog() {
        DialogFactory.createDialog(getActivity(),
                R.layout.skin_stakeout_dialog_project_select_point,
                new ProjectSelectPointView(getActivity(), (list, i) -> selectListener.onSelect(list.get(i), i)),
                Gravity.CENTER).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the collect-point screen an empty point name is replaced in the field by the
        // surveyPointName resource string; the GNSS branch below shows the name as returned,
        // without that substitution.
        if (resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            if (selectType == SELECT_START_POINT) {
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(startPoint.pointName)) {
                    etStartPoint.setText(getString(R.string.surveyPointName), false);
                } else {
                    etStartPoint.setText(startPoint.pointName, false);
                }
            } else if (selectType == SELECT_END_POINT) {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(endPoint.pointName)) {
                    etEndPoint.setText(getString(R.string.surveyPointName), false);
                } else {
                    etEndPoint.setText(endPoint.pointName, false);
                }
            } else if (selectType == SELECT_ARC_POINT) {
                arcPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(arcPoint.pointName)) {
                    etArcPoint.setText(getString(R.string.surveyPointName), false);
                } else {
                    etArcPoint.setText(arcPoint.pointName, false);
                }
            } else if (selectType == SELECT_CIRCLE_CENTER_POINT) {
                circleCenterPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(circleCenterPoint.pointName)) {
                    etCircleCenterPoint.setText(getString(R.string.surveyPointName), false);
                } else {
                    etCircleCenterPoint.setText(circleCenterPoint.pointName, false);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            if (selectType == SELECT_START_POINT) {
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                etStartPoint.setText(startPoint.pointName, false);
            } else if (selectType == SELECT_END_POINT) {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                etEndPoint.setText(endPoint.pointName, false);
            } else if (selectType == SELECT_CIRCLE_CENTER_POINT) {
                circleCenterPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                etCircleCenterPoint.setText(circleCenterPoint.pointName, false);
            } else if (selectType == SELECT_ARC_POINT) {
                arcPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                etArcPoint.setText(arcPoint.pointName, false);
            }
        }
        // Runs for every result, including cancelled ones, so the radius label always matches the
        // current points. dialogService is assigned only in showDataSourceDialog, so it stays null
        // until that dialog has been opened, and the result is then not forwarded to it.
        calRadius();
        if (dialogService != null) {
            dialogService.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delegates the list to dialogService, which showDataSourceDialog must already have set; this
     * is reached only from the source listener registered there, so that order holds. The picked
     * row comes back through selectListener.
     */
    private void showSelectPointDialog() {
        dialogService.setOnClickSelectPoint(selectListener, getActivity(), REQUEST_CODE_DATA);
    }

    /**
     * Builds the input view for the current slot and hands it the point already in that slot,
     * which may be null. The layout id comes from dialogService, so this also depends on
     * showDataSourceDialog having run first.
     */
    private void showInputPointDialog() {
        InputPointView view = null;
        if (selectType == SELECT_START_POINT) {
            InputPointView inputPointView = new InputPointView(onInputPointListener, startPoint);
            view = inputPointView;
        } else if (selectType == SELECT_END_POINT) {
            InputPointView inputPointView = new InputPointView(onInputPointListener, endPoint);
            view = inputPointView;
        } else if (selectType == SELECT_ARC_POINT) {
            InputPointView inputPointView = new InputPointView(onInputPointListener, arcPoint);
            view = inputPointView;
        } else if (selectType == SELECT_CIRCLE_CENTER_POINT) {
            InputPointView inputPointView = new InputPointView(onInputPointListener, circleCenterPoint);
            view = inputPointView;
        }
        DialogFactory.createDialog(getActivity(), dialogService.returnInputPointView(), view, Gravity.CENTER).show();
    }

    /**
     * Fetches a fresh provider each time the dialog opens and keeps it in dialogService, which the
     * select, input and create helpers and onActivityResult use afterwards. The create, input and
     * survey sources are always enabled.
     */
    private void showDataSourceDialog() {
        dialogService = ImlProviderCreator.getDialogSourceProvider();
        dialogService.showDialog(getActivity());
        dialogService.visibleCreate(true);
        dialogService.visibleInput(true);
        dialogService.visibleSurvey(true);
        // The GNSS source is offered only when the program config is not a total station and
        // app_identifier is not 52.
        if (!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            dialogService.visibleGnss(true);
        }
        // Registered after the dialog is shown and its options are set; the index the listener
        // receives picks the source.
        dialogService.setSourceListener(onSelectSourceListener);
    }

    /**
     * Follows the same pattern as the input dialog: the layout id comes from dialogService and the
     * content is a new CreatePointView whose result goes to onCreatePointListener.
     */
    private void showCreatePointDialog() {
        DialogFactory.createDialog(getActivity(), dialogService.returnCreatePointView(),
                new CreatePointView(onCreatePointListener), Gravity.CENTER).show();
    }

    /**
     * Binds the views and wires the listeners. Every view field must be assigned before the final
     * onCheckedChanged call, because clearData writes to the four point fields and calRadius reads
     * rgType and tvRadius.
     */
    private void initView(View view) {
        llCircleCenter = view.findViewById(R.id.llCircleCenter);
        llArc = view.findViewById(R.id.llArc);
        llStartPoint = view.findViewById(R.id.llStartPoint);
        llEndPoint = view.findViewById(R.id.llEndPoint);
        llRadian = view.findViewById(R.id.llRadian);
        llRadian2 = view.findViewById(R.id.llRadian2);

        tvRadius = view.findViewById(R.id.tvRadius);

        etCircleCenterPoint = view.findViewById(R.id.etCircleCenter);
        // onItemSelect fills the slot from a chosen suggestion and rewrites the text with its
        // name; onDefaultSelect replaces the slot with the supplied row, or clears it when given
        // null, without touching the text. The same pair is repeated for the other three fields.
        etCircleCenterPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                circleCenterPoint = contentValuesToSurveyPoint(contentValues);
                etCircleCenterPoint.setText(circleCenterPoint.pointName, false);
                calRadius();
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if (contentValues != null) {
                    circleCenterPoint = contentValuesToSurveyPoint(contentValues);
                } else {
                    circleCenterPoint = null;
                }
                calRadius();
            }
        });
        etStartPoint = view.findViewById(R.id.etStartPoint);
        etStartPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                startPoint = contentValuesToSurveyPoint(contentValues);
                etStartPoint.setText(startPoint.pointName, false);
                calRadius();
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if (contentValues != null) {
                    startPoint = contentValuesToSurveyPoint(contentValues);
                } else {
                    startPoint = null;
                }
                calRadius();
            }
        });
        etEndPoint = view.findViewById(R.id.etEndPoint);
        etEndPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                endPoint = contentValuesToSurveyPoint(contentValues);
                etEndPoint.setText(endPoint.pointName, false);
                calRadius();
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if (contentValues != null) {
                    endPoint = contentValuesToSurveyPoint(contentValues);
                } else {
                    endPoint = null;
                }
                calRadius();
            }
        });
        etArcPoint = view.findViewById(R.id.etArcPoint);
        etArcPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                arcPoint = contentValuesToSurveyPoint(contentValues);
                etArcPoint.setText(arcPoint.pointName, false);
                calRadius();
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if (contentValues != null) {
                    arcPoint = contentValuesToSurveyPoint(contentValues);
                } else {
                    arcPoint = null;
                }
                calRadius();
            }
        });

        etRadius = view.findViewById(R.id.etRadius);

        // Each get button must set selectType before opening the dialog, because every later
        // callback routes its point by that value.
        view.findViewById(R.id.tvGetCircleCenter).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = SELECT_CIRCLE_CENTER_POINT;
                showDataSourceDialog();
            }
        });
        view.findViewById(R.id.tvGetStartPoint).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = SELECT_START_POINT;
                showDataSourceDialog();
            }
        });
        view.findViewById(R.id.tvGetEndPoint).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = SELECT_END_POINT;
                showDataSourceDialog();
            }
        });
        view.findViewById(R.id.tvGetArcPoint).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = SELECT_ARC_POINT;
                showDataSourceDialog();
            }
        });

        tvNext1 = view.findViewById(R.id.tvNext1);
        tvNext2 = view.findViewById(R.id.tvNext2);
        tvNext3 = view.findViewById(R.id.tvNext3);
        tvNext1.setOnClickListener(this);
        tvNext2.setOnClickListener(this);
        tvNext3.setOnClickListener(this);

        // rgType must be bound before calRadius can run, since calRadius reads its checked id.
        rgType = (RadioGroup) view.findViewById(R.id.rgType);
        rgType.setOnCheckedChangeListener(this);

        // Applies the first mode's visibility directly instead of checking a radio button, so it
        // does not change which button the RadioGroup reports as checked.
        onCheckedChanged(rgType, R.id.rbType1);
    }

    /**
     * Empties all four slots and their fields, then refreshes the label, which becomes empty in
     * both modes that compute a radius.
     */
    private void clearData() {
        arcPoint = null;
        circleCenterPoint = null;
        endPoint = null;
        startPoint = null;

        etStartPoint.setText("", false);
        etEndPoint.setText("", false);
        etCircleCenterPoint.setText("", false);
        etArcPoint.setText("", false);

        calRadius();
    }

    /**
     * Fills the radius label for the three-point mode (rbType3) and the centre mode (rbType1); in
     * the start/end/radius mode no branch runs and the label is not written. A missing point, or
     * two points that coincide within 1e-4 in both N and E, blanks the label instead.
     */
    private void calRadius() {
        int id = rgType.getCheckedRadioButtonId();
        if (id == R.id.rbType3) {
            if (startPoint == null) {
                tvRadius.setText("");
                return;
            }
            if (endPoint == null) {
                tvRadius.setText("");
                return;
            }
            if (arcPoint == null) {
                tvRadius.setText("");
                return;
            }
            // Two points count as the same only when both coordinate differences are below 1e-4;
            // for start (100.00005, 200) and arc (100, 200) the differences are 0.00005 and 0, so
            // the label is blanked.
            if (Math.abs(startPoint.N - arcPoint.N) < 1e-4 && Math.abs(startPoint.E - arcPoint.E) < 1e-4) {
                tvRadius.setText("");
                return;
            }
            if (Math.abs(startPoint.N - endPoint.N) < 1e-4 && Math.abs(startPoint.E - endPoint.E) < 1e-4) {
                tvRadius.setText("");
                return;
            }
            if (Math.abs(arcPoint.N - endPoint.N) < 1e-4 && Math.abs(arcPoint.E - endPoint.E) < 1e-4) {
                tvRadius.setText("");
                return;
            }
            double[] startPt = new double[]{startPoint.N, startPoint.E};
            double[] arcPt = new double[]{arcPoint.N, arcPoint.E};
            double[] endPt = new double[]{endPoint.N, endPoint.E};
            // The centre comes from the second fragment's static helper and uses only N and E. The
            // radius is the plane distance from that centre to the start point: centre (2, 1) and
            // start (5, 5) give sqrt(9 + 16) = 5.
            double[] center = ReferenceArcStakeout2Fragment.calCircleCenterByThreePoint(startPt, arcPt, endPt);

            double radius = Math.sqrt(Math.pow(center[0] - startPt[0], 2) + Math.pow(center[1] - startPt[1], 2));
            tvRadius.setText(ControlGlobalConstant.showDistanceText(radius) + ControlGlobalConstant.getDistanceUnit());
        } else if (id == R.id.rbType1) {
            if (circleCenterPoint == null) {
                tvRadius.setText("");
                return;
            }
            if (startPoint == null) {
                tvRadius.setText("");
                return;
            }
            if (Math.abs(startPoint.N - circleCenterPoint.N) < 1e-4 && Math.abs(startPoint.E - circleCenterPoint.E) < 1e-4) {
                tvRadius.setText("");
                return;
            }
            // Plane distance from centre to start, ignoring Z; centre (0, 0) and start (3, 4) give
            // sqrt(9 + 16) = 5, shown through showDistanceText followed by the distance unit.
            double radius = Math.sqrt(Math.pow(circleCenterPoint.N - startPoint.N, 2) + Math.pow(circleCenterPoint.E - startPoint.E, 2));
            tvRadius.setText(ControlGlobalConstant.showDistanceText(radius) + ControlGlobalConstant.getDistanceUnit());
        }
    }

    /**
     * Maps the row's geo_x to N, geo_y to E and geo_z to Z, plus PointName; the casts require
     * those values to be stored as Double and String.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint sp = new SurveyData.SurveyPoint();
        sp.N = (Double) contentValues.get("geo_x");
        sp.E = (Double) contentValues.get("geo_y");
        sp.Z = (Double) contentValues.get("geo_z");
        sp.pointName = (String) contentValues.get("PointName");
        return sp;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        clearData();
        if (id == R.id.rbType1) {
            // Centre mode shows the centre and start rows and uses tvNext1.
            llCircleCenter.setVisibility(View.VISIBLE);
            llStartPoint.setVisibility(View.VISIBLE);
            llArc.setVisibility(View.GONE);
            llRadian.setVisibility(View.GONE);
            llEndPoint.setVisibility(View.GONE);
            
            tvNext1.setVisibility(View.VISIBLE);
            tvNext2.setVisibility(View.INVISIBLE);
            tvNext3.setVisibility(View.INVISIBLE);

            llRadian2.setVisibility(View.VISIBLE);
        } else if (id == R.id.rbType2) {
            // Start/end/radius mode shows llRadian and the end row and uses tvNext3.
            llCircleCenter.setVisibility(View.GONE);
            llStartPoint.setVisibility(View.VISIBLE);
            llArc.setVisibility(View.GONE);
            llRadian.setVisibility(View.VISIBLE);
            llEndPoint.setVisibility(View.VISIBLE);

            tvNext1.setVisibility(View.INVISIBLE);
            tvNext2.setVisibility(View.INVISIBLE);
            tvNext3.setVisibility(View.VISIBLE);

            llRadian2.setVisibility(View.INVISIBLE);
        } else if (id == R.id.rbType3) {
            // Three-point mode shows the arc and end rows and uses tvNext2.
            llCircleCenter.setVisibility(View.GONE);
            llStartPoint.setVisibility(View.VISIBLE);
            llArc.setVisibility(View.VISIBLE);
            llRadian.setVisibility(View.GONE);
            llEndPoint.setVisibility(View.VISIBLE);
            
            tvNext1.setVisibility(View.INVISIBLE);
            tvNext2.setVisibility(View.VISIBLE);
            tvNext3.setVisibility(View.INVISIBLE);

            llRadian2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Centre mode needs a centre and a start that differ by at least 1e-4 in N or E, and then
     * sends both as [N, E, Z] arrays. All three Next handlers send launchType 6; they differ only
     * in which extras they add.
     */
    private void onClickNext1() {
        if (circleCenterPoint == null) {
            Toast.makeText(getActivity(), R.string.circleCenterPointEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (startPoint == null) {
            Toast.makeText(getActivity(), R.string.startPointEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Math.abs(startPoint.N - circleCenterPoint.N) < 1e-4 && Math.abs(startPoint.E - circleCenterPoint.E) < 1e-4) {
            Toast.makeText(getActivity(), R.string.startAndCenterSame, Toast.LENGTH_SHORT).show();
            return;
        }

        double[] center = new double[]{circleCenterPoint.N, circleCenterPoint.E, circleCenterPoint.Z};
        double[] start = new double[]{startPoint.N, startPoint.E, startPoint.Z};
        Intent intent = new Intent(getActivity(), StakeoutGuideActivity.class);
        intent.putExtra("circleCenterPoint", center);
        intent.putExtra("startPoint", start);
        intent.putExtra("launchType", 6);
        startActivity(intent);
    }

    /**
     * Three-point mode checks the points in the same order as calRadius and shows a specific toast
     * for the first missing or coinciding pair, then sends the start, arc and end arrays.
     */
    private void onClickNext2() {
        if (startPoint == null) {
            Toast.makeText(getActivity(), R.string.startPointEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (endPoint == null) {
            Toast.makeText(getActivity(), R.string.endPointEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (arcPoint == null) {
            Toast.makeText(getActivity(), R.string.arcPointEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Math.abs(startPoint.N - arcPoint.N) < 1e-4 && Math.abs(startPoint.E - arcPoint.E) < 1e-4) {
            Toast.makeText(getActivity(), R.string.startAndAcrSame, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Math.abs(startPoint.N - endPoint.N) < 1e-4 && Math.abs(startPoint.E - endPoint.E) < 1e-4) {
            Toast.makeText(getActivity(), R.string.startAndEndSame, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Math.abs(arcPoint.N - endPoint.N) < 1e-4 && Math.abs(arcPoint.E - endPoint.E) < 1e-4) {
            Toast.makeText(getActivity(), R.string.arcAndEndSame, Toast.LENGTH_SHORT).show();
            return;
        }

        double[] end = new double[]{endPoint.N, endPoint.E, endPoint.Z};
        double[] start = new double[]{startPoint.N, startPoint.E, startPoint.Z};
        double[] arc = new double[]{arcPoint.N, arcPoint.E, arcPoint.Z};
        Intent intent = new Intent(getActivity(), StakeoutGuideActivity.class);
        intent.putExtra("endPoint", end);
        intent.putExtra("startPoint", start);
        intent.putExtra("arcPoint", arc);
        intent.putExtra("launchType", 6);
        startActivity(intent);
    }

    /**
     * Start/end/radius mode reads the radius from etRadius only here; it is never shown in
     * tvRadius. Its sign is kept, so -25 passes the check and is sent as -25, while any value
     * under 1e-4 in absolute size is rejected.
     */
    private void onClickNext3() {
        if (startPoint == null) {
            Toast.makeText(getActivity(), R.string.startPointEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (endPoint == null) {
            Toast.makeText(getActivity(), R.string.endPointEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Math.abs(startPoint.N - endPoint.N) < 1e-4 && Math.abs(startPoint.E - endPoint.E) < 1e-4) {
            Toast.makeText(getActivity(), R.string.startAndEndIsSame, Toast.LENGTH_SHORT).show();
            return;
        }
        double radius = DoubleUtil.valueOf(etRadius.getText().toString());
        if (Math.abs(radius) < 1e-4) {
            Toast.makeText(getActivity(), R.string.radianIsZero, Toast.LENGTH_SHORT).show();
            return;
        }

        double[] end = new double[]{endPoint.N, endPoint.E, endPoint.Z};
        double[] start = new double[]{startPoint.N, startPoint.E, startPoint.Z};
        Intent intent = new Intent(getActivity(), StakeoutGuideActivity.class);
        intent.putExtra("endPoint", end);
        intent.putExtra("startPoint", start);
        intent.putExtra("radius", radius);
        intent.putExtra("launchType", 6);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the three Next buttons are registered with this listener in
        // initView.
        int id = view.getId();
        if (id == R.id.tvNext1) {
            onClickNext1();
        } else if (id == R.id.tvNext2) {
            onClickNext2();
        } else if (id == R.id.tvNext3) {
            onClickNext3();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout id comes from a provider looked up on each call and is inflated without a
        // parent; initView has to finish before the view is returned, so that all fields are
        // bound.
        service = ImlProviderCreator.getReferenceArcStakeout1FragmentProvider();
        View view = inflater.inflate(service.getRootViewID(), null);
        initView(view);
        return view;
    }
}
