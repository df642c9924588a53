/*
 * Collects survey points into a selectable list and runs a triangulated volume calculation against
 * a typed height. Points come from four sources chosen in a dialog: the whole coordinate library,
 * one picked library point, a typed point, or a point collected by another activity and returned
 * through onActivityResult. The calculation reads the height and runs GridMath on an io thread.
 * Then, on the main thread, it packs the four returned numbers, the triangles and the point list
 * into an OnResultEvent posted over EventBus. A progress dialog made in onCreate is shown during
 * the run and dismissed on success, on error, or when the view is torn down mid-run.
 */
package com.garnovex.moudleTool.volume.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.GetVolumeDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleTool.volume.GridMath;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;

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

public class VolumeCalculateFragment extends Fragment implements View.OnClickListener {

    private RecyclerView rvPoints;
    /**
     * Request code that ties the collect-point launch to the result handled in onActivityResult.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private PointAdapter pointAdapter;
    private DoDialog doDialog;
    /**
     * Kept so onDestroyView can cancel a calculation that is still running.
     */
    private Disposable calculateDisposable;
    private EditText etHeight;
    private TextView tvUnit;
    /**
     * Root kept so the background step can read the height field by view id.
     */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getContentView(inflater);

        view.findViewById(R.id.tvDelete).setOnClickListener(this);
        view.findViewById(R.id.tvCalculate).setOnClickListener(this);
        view.findViewById(R.id.tvAdd).setOnClickListener(this);
        tvUnit = view.findViewById(R.id.tvUnit);
        tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
        etHeight = view.findViewById(R.id.etHeight);

        initRv(view);
        return view;
    }

    private void initRv(View rootView) {
        rvPoints = rootView.findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(getActivity()));

        pointAdapter = new PointAdapter();
        // Tapping a row selects it for deletion and takes focus off the height field.
        pointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pointAdapter.setSelectPosition(position);
                etHeight.clearFocus();
            }
        });

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.skin_point_list_empty, null);
        pointAdapter.bindToRecyclerView(rvPoints);
        pointAdapter.setEmptyView(emptyView);
        // An empty, mutable list is set so that later adds can append to getData() directly.
        pointAdapter.setNewData(new ArrayList<SurveyData.SurveyPoint>());
    }

    public View getContentView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.skin_calculate_fragment_volume_calculate, null);

        return mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for the collect request adds a point. An empty name is replaced
        // by the default survey point name.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == COLLECT_POINT_REQUEST_CODE) {
                SurveyData.SurveyPoint point = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if (TextUtils.isEmpty(point.pointName)) {
                    point.pointName = getString(R.string.surveyPointName);
                }
                pointAdapter.addSurveyData(point);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showDataSourceDialog() {
        // The dialog's choice is handled by onSelectSourceListener below.
        GetVolumeDataSourceView volumeDataSourceView = new GetVolumeDataSourceView(onSelectSourceListener);

        Dialog dialog = DialogFactory.createDialog(getActivity(),
                R.layout.skin_tool_dialog_volume_get_point,
                volumeDataSourceView,
                Gravity.CENTER);

        dialog.show();
    }

    private void showSelectPointDialog() {
        // The picker is given every coordinate-library point, and onSelectPointListener adds the
        // one picked.
        SelectPointView selectPointView = new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(),
                R.layout.skin_stakeout_dialog_select_point,
                selectPointView,
                Gravity.CENTER);

        dialog.show();
    }
    private void showInputPointDialog() {
        InputPointView inputPointView = new InputPointView(onInputPointListener);

        Dialog dialog = DialogFactory.createDialog(getActivity(),
                com.garnovex.moudleTool.R.layout.skin_stakeout_dialog_input_point,
                inputPointView,
                Gravity.CENTER);

        dialog.show();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tvDelete) {
            pointAdapter.delete();
        } else if (id == R.id.tvAdd) {
            showDataSourceDialog();
        } else if (id == R.id.tvCalculate) {
            // Only an exactly empty height is rejected here. Any other text is parsed later, and a
            // failure there is shown by onError as a toast.
            if (etHeight.getText().toString().equals("")) {
                Toast.makeText(getActivity(), R.string.please_input_height, Toast.LENGTH_SHORT).show();
            } else {
                onClickCalculate();
            }
        }
    }

    public void onClickCalculate() {
        // Zero points and one or two points get different messages; three is the smallest count
        // allowed to calculate.
        if (pointAdapter.getData().size() == 0) {
            Toast.makeText(getActivity(), R.string.SurfaceManagerOperationDenyForNoData, Toast.LENGTH_SHORT).show();
            return;
        } else if (pointAdapter.getData().size() < 3){
            Toast.makeText(getActivity(), R.string.at_least_three_points, Toast.LENGTH_SHORT).show();
            return;
        }

        doDialog.show();
        // Each point becomes a Coordinate with N as x, E as y and Z as z. The list is built before
        // the background run, so the io thread never reads the adapter.
        final List<Coordinate> coordinateList = new ArrayList<>();
        for (SurveyData.SurveyPoint point : pointAdapter.getData()) {
            Coordinate coordinate = new Coordinate(point.N, point.E, point.Z);
            coordinateList.add(coordinate);
        }

        Observable.create(new ObservableOnSubscribe<double[]>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<double[]> observableEmitter) {
                try {
                    // The height is parsed here on the io thread, so any exception from parsing or
                    // from GridMath is sent to onError instead of crashing.
                    double z = ControlGlobalConstant.StringToDouble(mRootView, R.id.etHeight);
                    GridMath gridMath = new GridMath();
                    // The returned array must hold at least four values, because onNext reads
                    // indices 0 to 3 as sum, dig, fill and area_sum in that order.
                    double[] result = gridMath.calculateTriangular(coordinateList, z);

                    observableEmitter.onNext(result);
                    observableEmitter.onComplete();
                } catch (Exception e) {
                    observableEmitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<double[]>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        calculateDisposable = disposable;
                    }

                    @Override
                    public void onNext(double[] result) {
                        OnResultEvent event = new OnResultEvent(result[0], result[1], result[2], result[3]);
                        GridMath gridMath = new GridMath();
                        // Triangles are computed again from the same coordinates, on the main
                        // thread, so they can travel with the event.
                        event.setTriangles(gridMath.getTriangles(coordinateList));
                        // The adapter's data list is passed as the event's points, cast to
                        // ArrayList.
                        event.setPoints((ArrayList<SurveyData.SurveyPoint>) pointAdapter.getData());

                        // Posting reaches every registered onEventMainThread handler for this
                        // type, including the host activity, which switches to the result page.
                        EventBus.getDefault().post(event);
                        doDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        doDialog.dismiss();
                        // The error's toString text is shown as it is.
                        Toast.makeText(getActivity(), throwable.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String info = getString(R.string.calculating);
        // Created here, before any view exists, so onClickCalculate always has a dialog to show.
        doDialog = new DoDialog(getActivity(), info);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops onNext and onError from running after the view is gone, so the dialog is
        // dismissed here instead. A finished run leaves nothing to cancel.
        if (calculateDisposable != null && !calculateDisposable.isDisposed()) {
            calculateDisposable.dispose();
            doDialog.dismiss();
        }
        calculateDisposable = null;
        super.onDestroyView();
    }

    private static class PointAdapter extends BaseQuickAdapter<SurveyData.SurveyPoint, BaseViewHolder> {
        /**
         * Index of the highlighted row, or -1 when no row is selected.
         */
        private int selectPosition = -1;

        public PointAdapter() {
            super(R.layout.skin_calculate_fragment_volume_calculate_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SurveyData.SurveyPoint item) {
            if (helper.itemView != null) {
                // The position comes from looking the item up in the data list, and the number
                // shown is that position plus one.
                int position = getData().indexOf(item);

                View llContainer = helper.itemView.findViewById(R.id.llContainer);
                // The selected row gets the highlight colour; other rows alternate between two
                // shades by odd and even position.
                if (position == selectPosition) {
                    llContainer.setBackgroundColor(Color.parseColor("#e6bf6c"));
                } else if (position % 2 != 0) {
                    llContainer.setBackgroundColor(Color.parseColor("#d9d9d9"));
                } else {
                    llContainer.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }

                TextView tvNum = helper.itemView.findViewById(R.id.tvNum);
                TextView tvName = helper.itemView.findViewById(R.id.tvName);
                TextView tvN = helper.itemView.findViewById(R.id.tvN);
                TextView tvE = helper.itemView.findViewById(R.id.tvE);
                TextView tvZ = helper.itemView.findViewById(R.id.tvZ);

                tvNum.setText(String.valueOf(position + 1));
                tvName.setText(item.pointName);

                // Coordinate order 0 shows N in the N column and E in the E column. Any other
                // order swaps the two values between those columns, while Z always stays in its
                // own column.
                boolean isEast = ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0;
                if (isEast){
                    tvN.setText(ControlGlobalConstant.showDistanceText(item.N));
                    tvE.setText(ControlGlobalConstant.showDistanceText(item.E));
                }else{
                    tvN.setText(ControlGlobalConstant.showDistanceText(item.E));
                    tvE.setText(ControlGlobalConstant.showDistanceText(item.N));
                }
                tvZ.setText(ControlGlobalConstant.showDistanceText(item.Z));
            }
        }

        public void addSurveyData(SurveyData.SurveyPoint item) {
            getData().add(item);
            // The whole list is redrawn because row striping and row numbers depend on position.
            notifyDataSetChanged();
        }

        public void addSurveyDataList(List<SurveyData.SurveyPoint> list) {
            for (SurveyData.SurveyPoint temp : list){
                getData().add(temp);
            }
            notifyDataSetChanged();
        }

        public void delete() {
            // Nothing happens when no row is selected.
            if (selectPosition == -1) {
                return;
            }

            // When a row above the last one is removed, the selection index stays the same and now
            // points at the next row; removing the last row moves the selection up one. Example:
            // with three rows and row 2 selected, row 2 is removed and row 1 becomes selected.
            // Removing the only row leaves -1.
            if (selectPosition < getData().size() - 1) {
                remove(selectPosition);
            } else {
                remove(selectPosition);
                selectPosition--;
            }

            // The newly selected row is redrawn with the highlight and scrolled into view; with no
            // rows left, nothing is refreshed.
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
                getRecyclerView().smoothScrollToPosition(selectPosition);
            }
        }

        public void setSelectPosition(int position) {
            // Re-tapping the selected row is ignored. Otherwise the whole list is redrawn so the
            // old highlight clears and the new one shows.
            if (position == selectPosition) {
                return;
            }

            selectPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Result carried over EventBus. The four numbers come from the calculation array, and the
     * sender sets the points and triangles afterwards.
     */
    public static class OnResultEvent {
        public double sum;
        public double dig;
        public double fill;
        public double area_sum;
        private ArrayList<SurveyData.SurveyPoint> points;
        private Geometry triangles;

        public OnResultEvent(double sum, double dig, double fill, double area_sum) {
            this.sum = sum;
            this.dig = dig;
            this.fill = fill;
            this.area_sum = area_sum;
        }

        public ArrayList<SurveyData.SurveyPoint> getPoints() {
            return points;
        }

        public Geometry getTriangles() {
            return triangles;

        }

        public void setPoints(ArrayList<SurveyData.SurveyPoint> points) {
            this.points = points;
        }

        public void setTriangles(Geometry triangles) {
            this.triangles = triangles;

        }
    }

    //数据源
    GetVolumeDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetVolumeDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int selectIndex) {
            // Index 0 adds every library point at once, 1 opens the point picker, 2 opens the
            // manual input dialog and 3 launches point collection for a result. Other indices do
            // nothing.
            switch (selectIndex) {
                case 0://坐标库
                    pointAdapter.addSurveyDataList(contentValuesToSurveyPoint(PointManager.getInstance(getActivity()).getAllCoordinatePoint()));
                    return;
                case 1: {
                    showSelectPointDialog();
                    return;
                }
                case 2:{
                    showInputPointDialog();
                    return;
                }
                case 3:
                    // Launched with the host activity, so the result goes to the activity's
                    // onActivityResult, which hands it to the current pager page.
                    ARouter.getInstance()
                            .build("/MoudleCollect/CollectPointActivity")
                            .navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    return;
            }
        }
    };

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> pointValues, int index) {
            // Only the picked entry at index is converted and added.
            pointAdapter.addSurveyData(contentValuesToSurveyPoint(pointValues.get(index)));
        }
    };

    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint point) {
            // A typed point is always given the fixed input point name, overwriting any name it
            // had.
            point.pointName = getString(R.string.inputPointName);
            pointAdapter.addSurveyData(point);
        }
    };

    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues){
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        // Library rows store geo_x as N and geo_y as E, matching the N-to-x and E-to-y mapping
        // used in the calculation.
        point.N = (Double) contentValues.get("geo_x");
        point.E = (Double) contentValues.get("geo_y");
        point.Z = (Double) contentValues.get("geo_z");
        point.pointName = (String) contentValues.get("PointName");

        return point;
    }

    /**
     * Same field mapping as the single-row version, applied to each row in order.
     */
    private List<SurveyData.SurveyPoint> contentValuesToSurveyPoint(List<ContentValues> listContentValues){
        List<SurveyData.SurveyPoint> list = new ArrayList<>();
        for (ContentValues contentValues : listContentValues){
            SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
            point.N = (Double) contentValues.get("geo_x");
            point.E = (Double) contentValues.get("geo_y");
            point.Z = (Double) contentValues.get("geo_z");
            point.pointName = (String) contentValues.get("PointName");
            list.add(point);
        }

        return list;
    }
}
