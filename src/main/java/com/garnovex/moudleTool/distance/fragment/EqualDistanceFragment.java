/*
 * Divides the straight line between two chosen survey points into equal parts and produces the
 * intermediate points, with heights interpolated between the two ends. The user picks point A and
 * point B from one of several dialog sources; selectType, set by the button that was tapped, tells
 * each shared callback which of aPoint or bPoint to fill. Calculation runs on an io thread and
 * writes into a local list, which is copied into resultCoordinates on the main thread. The copy is
 * then shown in ResultAdapter and posted over EventBus with both endpoints added. Saving writes
 * resultCoordinates into the survey table in one database transaction, so a calculation must
 * succeed before saving does anything.
 */
package com.garnovex.moudleTool.distance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.j256.ormlite.misc.TransactionManager;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISavePointListener;
import com.garnovex.toolposition.CPositionOffset_1Pt1Line1Angle;
import com.garnovex.toolposition.ToolAngle;
import com.garnovex.toolposition.ToolCoordinate;
import com.garnovex.toolposition.ToolDistance;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class EqualDistanceFragment extends Fragment implements View.OnClickListener {

    /**
     * SELECT_A_POINT and SELECT_B_POINT are the two values selectType takes after a button tap.
     * COLLECT_POINT_REQUEST_CODE ties the collect activity launch to its handling in
     * onActivityResult.
     */
    private static final int SELECT_A_POINT = 1;
    private static final int SELECT_B_POINT = 2;
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;

    DoDialog doDialog;

    CustomSkinAutoCompleteEditext etAPoint;
    CustomSkinAutoCompleteEditext etBPoint;
    EditText etSplitNumber;

    RecyclerView rvResult;
    ResultAdapter resultAdapter;

    View insertView;
    View insertView2;

    NestedScrollView nsvResult;

    /**
     * Both stay null until a source supplies a point, and onDefaultSelect can reset them to null.
     * onClickCalculate refuses to run while either is null.
     */
    private SurveyData.SurveyPoint aPoint;
    private SurveyData.SurveyPoint bPoint;
    /**
     * Stays -1 until tvGetAPoint or tvGetBPoint is tapped. With -1, the point callbacks match
     * neither branch and drop the chosen point.
     */
    int selectType = -1;

    /**
     * Holds only the intermediate points, never A or B. The same list instance is handed to the
     * adapter, and it is cleared and refilled on each successful calculation.
     */
    List<ToolCoordinate> resultCoordinates = new ArrayList<>();

    /**
     * Checks run in order, and only the first missing input is reported. The split field is
     * checked only for emptiness; its numeric value is read later, inside asyncCalculate.
     */
    private void onClickCalculate() {
        if (aPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectAPoint, Toast.LENGTH_SHORT).show();

            return;
        }


        if (bPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectBPoint, Toast.LENGTH_SHORT).show();

            return;
        }

        if (TextUtils.isEmpty(etSplitNumber.getText().toString())) {
            Toast.makeText(getActivity(), R.string.pleaseInputSlitNumber, Toast.LENGTH_SHORT).show();

            return;
        }

        asyncCalculate();
    }

    private void asyncCalculate() {
        // Filled on the io thread and copied into resultCoordinates only in onNext on the main
        // thread, so the list the adapter shows is never changed off the UI thread.
        final List<ToolCoordinate> computed = new ArrayList<>();
        doDialog.show(getString(R.string.calculating));
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Each run replaces the previous result rather than adding to it.
                // The field holds the number of points to insert, so the segment count is one
                // more. An input of 3 gives 4 segments and 3 new points. A fractional input is
                // truncated first, so "2.7" also gives 3 segments. An input of 0 gives one segment
                // and an empty result.
                int splitNumber = (int) DoubleUtil.parse(etSplitNumber.getText().toString()) + 1;

                ToolCoordinate coorP1 = new ToolCoordinate();
                ToolCoordinate coorP2 = new ToolCoordinate();

                coorP1.setBValidity(true);
                coorP2.setBValidity(true);
                coorP1.setDCoorN(aPoint.N);
                coorP1.setDCoorE(aPoint.E);
                coorP1.setDCoorH(aPoint.Z);

                coorP2.setDCoorN(bPoint.N);
                coorP2.setDCoorE(bPoint.E);
                coorP2.setDCoorH(bPoint.Z);

                // Worked example: A at N 0, E 0, height 10 and B at N 0, E 100, height 20, with an
                // input of 3. That gives splitNumber 4, distance 100, singleDistance 25 and
                // singleHeight 2.5, so the loop places points at 25, 50 and 75 along the A-to-B
                // azimuth with height offsets 2.5, 5 and 7.5.
                double distance = CommonFunction.GetDistance(coorP1.getDCoorN(), coorP1.getDCoorE(), coorP2.getDCoorN(), coorP2.getDCoorE());
                double singleDistance = distance / splitNumber;
                double angle = CommonFunction.GetAzimuth(coorP1.getDCoorN(), coorP1.getDCoorE(), coorP2.getDCoorN(), coorP2.getDCoorE());
                double startHeight = coorP1.getDCoorH();
                double singleHeight = (coorP2.getDCoorH() - startHeight) / splitNumber;
                // One analysis object, angle and distance holder are reused for every iteration.
                // The known point is set once before the loop, and each pass overwrites the angle,
                // distance and height values before calling GetOffsetCoordinate.
                CPositionOffset_1Pt1Line1Angle lineAnalysis = new CPositionOffset_1Pt1Line1Angle();
                ToolAngle baseAngle = new ToolAngle();
                ToolDistance baseDistance = new ToolDistance();
                lineAnalysis.SetKnownPointP1(coorP1);
                // Runs splitNumber - 1 times, so the point at full distance (B itself) is never
                // produced.
                for (int i = 0; i < splitNumber - 1; i++) {
                    baseAngle.setDAngle(angle);
                    baseAngle.setDDHeight(singleHeight * (i + 1));
                    lineAnalysis.SetKnownAngleAndHeight1(baseAngle);
                    baseDistance.setDDistance(singleDistance * (i + 1));
                    baseDistance.setDDHeight(0d);
                    lineAnalysis.SetKnownDistanceAndHeight1(baseDistance);
                    ToolCoordinate result = lineAnalysis.GetOffsetCoordinate();
                    computed.add(result);
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                doDialog.dismiss();
                resultCoordinates.clear();
                resultCoordinates.addAll(computed);
                resultAdapter.setNewData(resultCoordinates);
                // Hides the input panel and shows the result scroll view. The scroll is posted so
                // insertView2's height is read after the visibility change has been laid out;
                // scrolling by that height brings the result list into view.
                insertView.setVisibility(View.GONE);
                nsvResult.setVisibility(View.VISIBLE);
                nsvResult.post(() -> {
                    int top = insertView2.getHeight();
                    nsvResult.scrollTo(0, top);
                });

                // Builds the full chain in order: A first, then every intermediate point, then B.
                // Subscribers to EqualDistanceResultEvent receive all the points, whereas the list
                // shows only the middle ones.
                ArrayList<ToolCoordinate> allOfCoordinates = new ArrayList<>();

                ToolCoordinate coorP1 = new ToolCoordinate();
                ToolCoordinate coorP2 = new ToolCoordinate();

                coorP1.setDCoorN(aPoint.N);
                coorP1.setDCoorE(aPoint.E);
                coorP1.setDCoorH(aPoint.Z);

                coorP2.setDCoorN(bPoint.N);
                coorP2.setDCoorE(bPoint.E);
                coorP2.setDCoorH(bPoint.Z);

                allOfCoordinates.add(coorP1);
                allOfCoordinates.addAll(resultCoordinates);
                allOfCoordinates.add(coorP2);

                EventBus.getDefault().post(new EqualDistanceResultEvent(allOfCoordinates));
            }

            // Only closes the progress dialog. No message is shown, and the previous results stay
            // in place.
            @Override
            public void onError(Throwable e) {
                doDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * An input of 0 leaves resultCoordinates empty, so saving is refused. The listener's y
     * argument is what asyncSaveResult stores as the point code, and x and z are not used.
     */
    private void onClickSave() {
        if (resultCoordinates.size() == 0) {
            Toast.makeText(getActivity(), R.string.noCalculateResult, Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_save_point, new SavePointView(getString(R.string.saveP1ToPn), (ISavePointListener) (pointName, x, y, z) -> {
            asyncSaveResult(pointName, y);
        }), Gravity.CENTER);
        dialog.show();
    }

    /**
     * The first result keeps pointName as given. Every later result gets
     * CommonFunction.GetNextName applied to the name before it, so the names form a chain starting
     * at pointName.
     */
    private void asyncSaveResult(String pointName, final String code) {
        final PointManager pointManager = PointManager.getInstance(getActivity().getApplicationContext());
        doDialog.show(getString(R.string.savinig));
        // The back key is disabled while the save runs so the progress dialog cannot be dismissed
        // early. Both the success path and the error path dismiss it.
        doDialog.enableKeyBack(false);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                try {
                    // All inserts run inside one ORMLite transaction. If any insert throws, the
                    // whole batch is rolled back and the exception reaches onError through the
                    // catch below.
                    TransactionManager tm = new TransactionManager(SurveyManager.geoPackage.getConnection().getConnectionSource());
                    tm.callInTransaction("SurveyTable", new Callable() {

                        @Override
                        public Object call() {
                            String tempPointName = pointName;
                            for (int i = 0; i != resultCoordinates.size(); i++) {
                                ToolCoordinate item = resultCoordinates.get(i);
                                if (i != 0) {
                                    tempPointName = CommonFunction.GetNextName(tempPointName, 1);
                                }
                                pointManager.savePointInfoToSurveyTable(tempPointName, code, "", SurveyPointType.type_calculate_point, item.getDCoorN(), item.getDCoorE(), item.getDCoorH());
                            }
                            return null;
                        }
                    });
                    emitter.onNext(true);
                    emitter.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    emitter.onError(ex);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                doDialog.dismiss();
                Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                // The error toast shows the exception's toString text to the user.
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                doDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Maps the row tapped in the data-source dialog to an action. Positions 0, 1, 2, 3 and 5 are
     * handled, and any other position does nothing. Position 3 launches the collect activity,
     * whose result arrives in onActivityResult.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {

        @Override
        public void onSelect(int pos) {
            switch (pos) {
                case 0: {
                    showSelectPointDialog();
                    break;
                }
                case 1: {
                    showCreatePointDialog();
                    break;
                }
                case 2: {
                    showInputPointDialog();
                    break;
                }
                case 3: {
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity")
                            .navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                }
                case 5: {
                    showProjectSelectPointDialog();
                    break;
                }
            }
        }
    };

    /**
     * Shared by the plain select dialog and the project select dialog. It converts the chosen row
     * and writes its name into the matching field.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> points, int index) {
            if (selectType == SELECT_A_POINT) {
                aPoint = contentValuesToSurveyPoint(points.get(index));
                etAPoint.setText(aPoint.pointName, false);
            } else if (selectType == SELECT_B_POINT) {
                bPoint = contentValuesToSurveyPoint(points.get(index));
                etBPoint.setText(bPoint.pointName, false);
            }
        }
    };

    /**
     * The created point is also stored through ControlGlobalConstant.saveData as an input point.
     * That happens even when selectType matches neither side.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            if (selectType == SELECT_A_POINT) {
                aPoint = point;
                etAPoint.setText(aPoint.pointName, false);
            } else if (selectType == SELECT_B_POINT) {
                bPoint = point;
                etBPoint.setText(bPoint.pointName, false);
            }
            ControlGlobalConstant.saveData(getActivity(), point, SurveyPointType.type_input_point);
        }
    };

    /**
     * The geo_x column becomes N, geo_y becomes E and geo_z becomes Z. The casts require the
     * values to be a Double and a String.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint pt = new SurveyData.SurveyPoint();

        pt.N = (Double) contentValues.get("geo_x");
        pt.E = (Double) contentValues.get("geo_y");
        pt.Z = (Double) contentValues.get("geo_z");
        pt.pointName = (String) contentValues.get("PointName");

        return pt;
    }

    /**
     * A typed-in point may have no name, so the field shows the generic inputPointName label
     * instead of the point's own name.
     */
    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint point) {
            if (selectType == SELECT_A_POINT) {
                aPoint = point;
                etAPoint.setText(getString(R.string.inputPointName), false);


            } else if (selectType == SELECT_B_POINT) {
                bPoint = point;
                etBPoint.setText(getString(R.string.inputPointName), false);
            }
        }
    };

    /**
     * Acts only on RESULT_OK for the collect request code. The point arrives as a serializable
     * extra, and a blank name is shown as the surveyPointName label. super is called in every
     * case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == COLLECT_POINT_REQUEST_CODE) {
                if (selectType == SELECT_A_POINT) {
                    aPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    if (TextUtils.isEmpty(aPoint.pointName)) {
                        etAPoint.setText(getString(R.string.surveyPointName), false);
                    } else {
                        etAPoint.setText(aPoint.pointName, false);
                    }
                } else if (selectType == SELECT_B_POINT) {
                    bPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    if (TextUtils.isEmpty(bPoint.pointName)) {
                        etBPoint.setText(getString(R.string.surveyPointName), false);
                    } else {
                        etBPoint.setText(bPoint.pointName, false);
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that both asyncCalculate and asyncSaveResult can show and dismiss the
        // same progress dialog.
        doDialog = new DoDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.skin_calculate_fragment_equal_distance, null);

        itemView.findViewById(R.id.tvGetAPoint).setOnClickListener(this);
        itemView.findViewById(R.id.tvGetBPoint).setOnClickListener(this);
        itemView.findViewById(R.id.tvCalculate).setOnClickListener(this);
        itemView.findViewById(R.id.tvSave).setOnClickListener(this);

        etAPoint = (CustomSkinAutoCompleteEditext) itemView.findViewById(R.id.etAPoint);
        // onDefaultSelect passing null clears aPoint, so onClickCalculate refuses until a valid
        // point is chosen again. onItemSelect sets the point and rewrites the text with
        // setText(name, false).
        etAPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues point) {
                if (point != null) {
                    aPoint = contentValuesToSurveyPoint(point);
                } else {
                    aPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues point) {
                aPoint = contentValuesToSurveyPoint(point);
                etAPoint.setText(aPoint.pointName, false);
            }
        });


        etBPoint = (CustomSkinAutoCompleteEditext) itemView.findViewById(R.id.etBPoint);
        etBPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues point) {
                if (point != null) {
                    bPoint = contentValuesToSurveyPoint(point);
                } else {
                    bPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues point) {
                bPoint = contentValuesToSurveyPoint(point);
                etBPoint.setText(bPoint.pointName, false);
            }
        });


        etSplitNumber = (EditText) itemView.findViewById(R.id.etSplitNumber);
        // Caps the count at 9999. Typing 12000 triggers setText("9999"), which fires this listener
        // again; 9999 is not greater than 9999, so the loop stops there.
        etSplitNumber.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (DoubleUtil.parse(s.toString()) > 9999) {
                    etSplitNumber.setText("9999");
                }
            }
        });

        rvResult = (RecyclerView) itemView.findViewById(R.id.rvResult);
        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultAdapter = new ResultAdapter();
        resultAdapter.bindToRecyclerView(rvResult);

        insertView = itemView.findViewById(R.id.insertView);
        insertView2 = itemView.findViewById(R.id.insertView2);
        nsvResult = (NestedScrollView) itemView.findViewById(R.id.nsvResult);
        // Starts with the input panel visible and the results hidden. Only onNext in
        // asyncCalculate swaps the two.
        insertView.setVisibility(View.VISIBLE);
        nsvResult.setVisibility(View.GONE);

        return itemView;
    }

    /**
     * selectType must be set before the data-source dialog opens, because every later point
     * callback reads it to decide which point to fill.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvGetAPoint) {
            selectType = SELECT_A_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvGetBPoint) {
            selectType = SELECT_B_POINT;
            showDataSourceDialog();
        } else if (id == R.id.tvCalculate) {
            onClickCalculate();
        } else if (id == R.id.tvSave) {
            onClickSave();
        }
    }

    private void showDataSourceDialog() {
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_get_stakeout_point, getDataSourceView, Gravity.CENTER);
        getDataSourceView.setSurveyButtonVisible(true);
        dialog.show();
    }

    private void showCreatePointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, new CreatePointView(onCreatePointListener), Gravity.CENTER);
        dialog.show();
    }

    /**
     * Pre-fills the input dialog with the point already held for the side being edited, which may
     * be null.
     */
    private void showInputPointDialog() {
        InputPointView view;
        if (selectType == SELECT_A_POINT) {
            view = new InputPointView(onInputPointListener, aPoint);

        } else {
            view = new InputPointView(onInputPointListener, bPoint);
        }
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_input_point, view, Gravity.CENTER);
        dialog.show();
    }

    private void showSelectPointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point, new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener), Gravity.CENTER);
        dialog.show();
    }

    private void showProjectSelectPointDialog() {
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(getActivity(), onSelectPointListener), Gravity.CENTER);
        dialog.show();
    }

    /**
     * Renders each intermediate coordinate as one row, labelled by its position in the list and
     * laid out in the configured coordinate order.
     */
    private class ResultAdapter extends BaseQuickAdapter<ToolCoordinate, BaseViewHolder> {

        public ResultAdapter() {
            super(R.layout.skin_calculate_fragment_equal_distance_result_list_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, ToolCoordinate item) {
            TextView tvPointName = (TextView) helper.itemView.findViewById(R.id.tvPointName);
            TextView tvNorth = (TextView) helper.itemView.findViewById(R.id.tvNorth);
            TextView tvEast = (TextView) helper.itemView.findViewById(R.id.tvEast);
            TextView tvZ = (TextView) helper.itemView.findViewById(R.id.tvZ);

            TextView tvNorthUnit = (TextView) helper.itemView.findViewById(R.id.tvNorthUnit);
            TextView tvEastUnit = (TextView) helper.itemView.findViewById(R.id.tvEastUnit);
            TextView tvZUnit = (TextView) helper.itemView.findViewById(R.id.tvZUnit);

            TextView tvNTitle = (TextView) helper.itemView.findViewById(R.id.tvNTitle);
            TextView tvETitle = (TextView) helper.itemView.findViewById(R.id.tvETitle);

            // A configured order of 0 gives coordinatesType 1, which shows N in the first column
            // and E in the second. Any other configured order swaps both the titles and the
            // values.
            int coordinatesType = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0 ? 1 : 0;
            // Rows are labelled P1, P2 and so on from the item's list position. These labels are
            // independent of the names used when saving.
            tvPointName.setText("P" + (getData().indexOf(item) + 1));
            if (coordinatesType == 0) {
                tvNTitle.setText(getString(R.string.targetE));
                tvETitle.setText(getString(R.string.targetN));
                tvNorth.setText(ControlGlobalConstant.showDistanceText(item.getDCoorE()));
                tvEast.setText(ControlGlobalConstant.showDistanceText(item.getDCoorN()));
            } else {
                tvNTitle.setText(getString(R.string.targetN));
                tvETitle.setText(getString(R.string.targetE));
                tvNorth.setText(ControlGlobalConstant.showDistanceText(item.getDCoorN()));
                tvEast.setText(ControlGlobalConstant.showDistanceText(item.getDCoorE()));
            }
            // Height, north and east all use showDistanceText, and all three unit labels use the
            // same getDistanceUnit value.
            tvZ.setText(ControlGlobalConstant.showDistanceText(item.getDCoorH()));

            tvNorthUnit.setText(ControlGlobalConstant.getDistanceUnit());
            tvEastUnit.setText(ControlGlobalConstant.getDistanceUnit());
            tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());
        }
    }

    /**
     * Carries the full ordered chain A, intermediate points, B. The list is kept as the reference
     * passed in.
     */
    public static class EqualDistanceResultEvent {
        private final ArrayList<ToolCoordinate> points;

        public EqualDistanceResultEvent(ArrayList<ToolCoordinate> points) {
            this.points = points;
        }

        public ArrayList<ToolCoordinate> getPoints() {
            return points;
        }
    }
}
