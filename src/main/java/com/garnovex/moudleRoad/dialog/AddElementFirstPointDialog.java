/*
 * A dialog for entering a north/east pair, plus an azimuth when editing an Element, and saving the
 * result to RoadDesignManage. When editType is 0 it saves an Element; otherwise it saves a
 * point-type Coordinate. The constructor that takes no listener installs its own Listener, whose
 * coverView binds the input views. refreshUI and setEditType touch those views, so they need
 * coverView to have run first. Coordinates can be typed, or picked through a source chooser that
 * fills north and east from stored points, project points or a newly created point. Confirm is
 * enabled only while both north and east hold text. Saving posts a refresh event on EventBus and
 * closes the dialog.
 */
package com.garnovex.moudleRoad.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.Coordinate;
import com.garnovex.road.Element;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AddElementFirstPointDialog extends DialogFrame {

    /**
     * The confirm button, bound in coverView; the text watcher checks it for null because it may
     * fire before binding.
     */
    TextView mButtonPositive;
    private SkinCustomDistanceEditext mEditTextNorth, mEditTextEast;
    private CustomEditTextForNumeral mEditTextAzimuth;

    private View layoutAmuize;
    private TextView[] tvUnits;

    /**
     * This constructor installs no content listener, so the input views are never bound.
     */
    public AddElementFirstPointDialog(Context context) {
        super(context);
    }

    /**
     * Instance field initialisers run only after the superclass constructor returns, so this is
     * still null during super(...). The four-argument constructor therefore passes null and
     * installs the listener afterwards.
     */
    private ICoverContainLayer layer = new Listener();

    /**
     * A caller-supplied layer replaces Listener entirely, so the fields Listener binds stay unset.
     */
    public AddElementFirstPointDialog(Context context, String title, int layoutID,
                                      int themeResId, ICoverContainLayer iCoverContainLayer) {
        super(context, title, layoutID, themeResId, iCoverContainLayer);
    }

    public AddElementFirstPointDialog(Context context, String title, int layoutID,
                                      int themeResId) {
        super(context, title, layoutID, themeResId, null);
        setiCoverContainLayer(layer);
    }

    private class Listener implements ICoverContainLayer {
        @Override
        public void coverView(View view) {
            if ( view == null )
            {
                return;
            }
            setEnabled(true);
            mButtonPositive = (TextView) findViewById(R.id.tv_confirm);
            mEditTextNorth = (SkinCustomDistanceEditext) view
                    .findViewById(R.id.textViewControlCollectValue_1);
            mEditTextEast = (SkinCustomDistanceEditext) view
                    .findViewById(R.id.textViewControlCollectValue_2);
            // Both coordinate fields accept only digits, the decimal point and signs.
            mEditTextNorth
                    .setKeyListener(DigitsKeyListener
                            .getInstance("0123456789.-+"));
            mEditTextEast
                    .setKeyListener(DigitsKeyListener
                            .getInstance("0123456789.-+"));

            mEditTextAzimuth = (CustomEditTextForNumeral) view.findViewById(R.id.textViewControlCollectValue_3);
            // The azimuth field's display format follows ControlGlobalConstant.textDegreeShowDiff.
            mEditTextAzimuth.SetShowString(ControlGlobalConstant.textDegreeShowDiff());

            mEditTextNorth.addTextChangedListener(editWatcher);
            mEditTextEast.addTextChangedListener(editWatcher);
            // Confirm starts disabled until the watcher sees text in both north and east.
            findViewById(R.id.tv_confirm).setEnabled(false);
            layoutAmuize = view.findViewById(R.id.layoutAmus);
            tvUnits = new TextView[3];
            tvUnits[0] = view.findViewById(R.id.tvUnit0);
            tvUnits[1] = view.findViewById(R.id.tvUnit1);
            tvUnits[2] = view.findViewById(R.id.tvUnit2);
            tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
            tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
            tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
            ivAddPoint = findViewById(R.id.iv_addPoint);
            ivAddPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPoint();
                }
            });

        }

        @Override
        public void onNegtiveClick() {
            dismiss();
        }

        @Override
        public void onPositiveClick() {
            // editType 0 saves an Element with an azimuth; any other value saves a Coordinate of
            // point type, and the azimuth is ignored.
            if ( editType == 0 ) {
                Element element = new Element();
                element.setNorth(ControlGlobalConstant.StringToDouble1(mEditTextNorth.getText().toString()));
                element.setEast(ControlGlobalConstant.StringToDouble1(mEditTextEast.getText().toString()));
                element.setAzimuth(ControlGlobalConstant.stringToTransAngle(mEditTextAzimuth.getText().toString()));

                // Adding an Element does not call designRoad here; only the edit path recomputes
                // the road.
                if ( !isedit )
                    RoadDesignManage.GetInstance().addElement(element);
                else {
                    RoadDesignManage.GetInstance().setElement(selectIndex, element);
                    RoadDesignManage.GetInstance().designRoad();
                }
            }
            else
            {
                Coordinate element = new Coordinate();
                element.setType(Element.ElementType.ELEMENT_TYPE_POINT);
                element.setNorth(ControlGlobalConstant.StringToDouble1(mEditTextNorth.getText().toString()));
                element.setEast(ControlGlobalConstant.StringToDouble1(mEditTextEast.getText().toString()));
                if ( !isedit )
                    RoadDesignManage.GetInstance().addCoordinate(element);
                else {
                    RoadDesignManage.GetInstance().setCoordinate(selectIndex, element);
                }
            }

            // Listeners of this EventBus event reload after any save, whether it was an add or an
            // edit.
            EventBus.getDefault().post( new EventRegister.RefreshActivityCallBack(114, 1));
            dismiss();
        }

    }

    /**
     * Defaults mean adding an Element until refreshUI or setEditType changes them.
     */
    private boolean isedit = false;
    private int selectIndex = -1;
    private int editType = 0;

    /**
     * Prefills the fields from an Element and places the cursor at the end of the north field.
     */
    public void refreshUI(Boolean edit, int selectIndex, Element element)
    {
        this.isedit = edit;
        this.selectIndex = selectIndex;
        this.editType = 0;
        mEditTextNorth.setText(ControlGlobalConstant.showDistanceText(element.getNorth()));
        mEditTextEast.setText(ControlGlobalConstant.showDistanceText(element.getEast()));
        mEditTextAzimuth.setText(ControlGlobalConstant.showAngleforDif(element.getAzimuth()));

        mEditTextNorth.setSelection(mEditTextNorth.getText().length());
    }

    /**
     * Only the value 1 hides the azimuth row; passing 0 later does not show it again.
     */
    public void setEditType(int editType)
    {
        this.editType = editType;
        if ( editType == 1 )
        {
            layoutAmuize.setVisibility(View.GONE);
        }
    }

    /**
     * The Coordinate variant forces editType to 1 and hides the azimuth row, because coordinates
     * carry no azimuth.
     */
    public void refreshUI(Boolean edit, int selectIndex, Coordinate coordinate)
    {
        this.isedit = edit;
        this.selectIndex = selectIndex;
        this.editType = 1;
        mEditTextNorth.setText(ControlGlobalConstant.showDistanceText(coordinate.getNorth()));
        mEditTextEast.setText(ControlGlobalConstant.showDistanceText(coordinate.getEast()));
        mEditTextNorth.setSelection(mEditTextNorth.getText().length());
        layoutAmuize.setVisibility(View.GONE);
    }





    /**
     * Opens the point-source chooser with its manual input button hidden; the choice arrives in
     * onSelectSourceListener.
     */
    private void onClickPoint(){
        GetDataSourceView point = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getContext(), R.layout.skin_stakeout_dialog_get_stakeout_point,
                point, Gravity.CENTER);
        point.setInputButtonVisible(false);
        dialog.show();
    }



    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int mode) {
            // Modes 0, 1 and 5 are handled; any other mode is ignored.
            switch(mode) {
                case 0: {//实时库选点
                    showSelectPointDialog(onSelectPointListener);
                    break;
                }
                case 1:{//新建点
                    showCreatePointDialog(onCreatePointListener);
                    break;
                }
                case 5: { //工程选点
                    showProjectSelectPointDialog(onSelectPointListener);
                    break;
                }
                default: {

                }
            }
        }
    };

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> points, int mode) {
            // The mode argument is used as the index of the chosen point in the list. North is
            // taken from the point's Y value and east from its X value.
            ContentValues values = points.get(mode);
            double N = PointManager.getInstance(getContext()).getY(values);
            double E = PointManager.getInstance(getContext()).getX(values);
            mEditTextNorth.setText(ControlGlobalConstant.showDistanceText(N));
            mEditTextEast.setText(ControlGlobalConstant.showDistanceText(E));
        }
    };

    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
        // The fields are filled only when the new point is saved to the survey table as an input
        // point; if saving fails, the dialog is left unchanged.
        if(PointManager.getInstance(getContext()).savePointInfoToSurveyTable(point.pointName, point.pointCode,
                "", SurveyPointType.type_input_point, point.N, point.E, point.Z) == true) {
              //添加成功后display界面
                double N = point.N;
                double E = point.E;
                mEditTextNorth.setText(ControlGlobalConstant.showDistanceText(N));
                mEditTextEast.setText(ControlGlobalConstant.showDistanceText(E));
            }
        }
    };



    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener){
        // Offers every coordinate point known to PointManager.
        SelectPointView selectPointView = new SelectPointView(getContext(), PointManager.getInstance(getContext()).getAllCoordinatePoint(),
                onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getContext(), R.layout.skin_stakeout_dialog_select_point, selectPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showCreatePointDialog(CreatePointView.OnCreatePointListener listener) {
        CreatePointView createPointsView = new CreatePointView(listener);
        Dialog dialog = DialogFactory.createDialog(getContext(), R.layout.skin_stakeout_dialog_create_point, createPointsView, Gravity.CENTER);
        dialog.show();
    }

    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener listener) {
        ProjectSelectPointView projectSelectPointView = new ProjectSelectPointView(getContext(), listener);
        Dialog dialog = DialogFactory.createDialog(getContext(), R.layout.skin_stakeout_dialog_project_select_point, projectSelectPointView, Gravity.CENTER);
        dialog.show();
    }


    /**
     * Attached only to north and east, so the azimuth never affects whether confirm is enabled.
     */
    protected TextWatcher editWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @TargetApi(16)
        @Override
        public void afterTextChanged(Editable s) {
            // Any text, even a lone sign or point, counts as filled; parsing happens only on save.
            if (mEditTextNorth.getText().toString().length() > 0
                    && mEditTextEast.getText().toString().length() > 0) {
                if (mButtonPositive != null) {
                    mButtonPositive.setEnabled(true);
                }
            } else {
                if (mButtonPositive != null) {
                    mButtonPositive.setEnabled(false);
                }
            }
        }
    };
}
