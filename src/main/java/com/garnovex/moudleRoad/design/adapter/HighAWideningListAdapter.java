package com.garnovex.moudleRoad.design.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.bean.UltraHighListItemBean;
import com.garnovex.road.ChangeSectionMark;
import com.garnovex.road.Plate;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.VectorDouble;
import com.garnovex.road.VectorPlate;
import com.garnovex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the superelevation / widening entry screens: one row per plate of the standard cross
 * section, left plate beside right plate. Each side shows the plate name, the value typed for the
 * change section and the standard value of the plate (slope ratio in % for superelevation, width
 * for widening). The typed values are written back to the road design by updateResult.
 */
public class HighAWideningListAdapter extends RecyclerView.Adapter<HighAWideningListAdapter.ViewHolder> {

    private static final SectionDirection LEFT = SectionDirection.SECTION_DIRECTION_LEFT;
    private static final SectionDirection RIGHT = SectionDirection.SECTION_DIRECTION_RIGHT;

    private final List<UltraHighListItemBean> listBeans;
    private int leftCount;
    private int rightCount;

    public HighAWideningListAdapter(List<UltraHighListItemBean> listBeans) {
        this.listBeans = listBeans;
    }

    /**
     * Builds the rows from the standard cross sections. With flag 1 (edit) the values of the
     * change section at mileage pileNum are filled in; otherwise the value cells start empty.
     */
    public ArrayList<UltraHighListItemBean> initData(Context context, int flag, String pileNum, ChangeSectionMark mark) {
        VectorPlate left = new VectorPlate();
        VectorPlate right = new VectorPlate();
        RoadDesignManage.GetInstance().getStandardSection(LEFT, left);
        RoadDesignManage.GetInstance().getStandardSection(RIGHT, right);
        leftCount = left.size();
        rightCount = right.size();

        VectorDouble leftValue = null;
        VectorDouble rightValue = null;
        if (flag == 1 && pileNum != null && !pileNum.trim().isEmpty()) {
            double mileage = Double.parseDouble(pileNum.trim());
            int leftIndex = findChangeSection(LEFT, mark, mileage);
            int rightIndex = findChangeSection(RIGHT, mark, mileage);
            if (leftIndex >= 0) {
                leftValue = new VectorDouble();
                RoadDesignManage.GetInstance().getChangeSection(LEFT, mark, leftIndex, new double[1], leftValue);
            }
            if (rightIndex >= 0) {
                rightValue = new VectorDouble();
                RoadDesignManage.GetInstance().getChangeSection(RIGHT, mark, rightIndex, new double[1], rightValue);
            }
        }

        ArrayList<UltraHighListItemBean> beans = new ArrayList<>();
        for (int i = 0; i < Math.max(leftCount, rightCount); i++) {
            UltraHighListItemBean bean = new UltraHighListItemBean();
            if (i < leftCount) {
                Plate plate = left.get(i);
                bean.setlTv(plate.getName());
                bean.setlStander(CommonFunction.GetValueString(standardValue(plate, mark)));
                bean.setlEt(leftValue != null && i < leftValue.size() ? CommonFunction.GetValueString(leftValue.get(i)) : "");
            }
            if (i < rightCount) {
                Plate plate = right.get(i);
                bean.setrTv(plate.getName());
                bean.setrStander(CommonFunction.GetValueString(standardValue(plate, mark)));
                bean.setrEt(rightValue != null && i < rightValue.size() ? CommonFunction.GetValueString(rightValue.get(i)) : "");
            }
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Writes the rows as the change section at mileage: added with flag 0, with flag 1 it replaces
     * the change section found at pileNum on each side (added when that side had none). An empty
     * value cell takes the standard value. False, with a tip, when a value is not a number or the
     * road design refuses it.
     */
    public boolean updateResult(Context context, int flag, String pileNum, double mileage, ChangeSectionMark mark) {
        VectorDouble leftValue = new VectorDouble();
        VectorDouble rightValue = new VectorDouble();
        try {
            for (UltraHighListItemBean bean : listBeans) {
                if (bean.getlTv() != null) {
                    leftValue.add(parse(bean.getlEt(), bean.getlStander()));
                }
                if (bean.getrTv() != null) {
                    rightValue.add(parse(bean.getrEt(), bean.getrStander()));
                }
            }
        } catch (NumberFormatException e) {
            ToastUtil.showToast(context, R.string.ST_INVALID_FIX);
            return false;
        }

        double oldMileage = mileage;
        if (flag == 1 && pileNum != null && !pileNum.trim().isEmpty()) {
            oldMileage = Double.parseDouble(pileNum.trim());
        }
        boolean ok = true;
        if (leftValue.size() > 0) {
            ok = write(flag, LEFT, mark, oldMileage, mileage, leftValue);
        }
        if (rightValue.size() > 0) {
            ok &= write(flag, RIGHT, mark, oldMileage, mileage, rightValue);
        }
        if (!ok) {
            ToastUtil.showToast(context, R.string.ST_INVALID_FIX);
        }
        return ok;
    }

    private boolean write(int flag, SectionDirection direction, ChangeSectionMark mark, double oldMileage, double mileage, VectorDouble value) {
        int index = flag == 1 ? findChangeSection(direction, mark, oldMileage) : -1;
        if (index >= 0) {
            return RoadDesignManage.GetInstance().setChangeSection(direction, mark, value, mileage, index);
        }
        return RoadDesignManage.GetInstance().addChangeSection(mileage, direction, mark, value);
    }

    /**
     * Index of the change section at mileage on that side, or -1.
     */
    private int findChangeSection(SectionDirection direction, ChangeSectionMark mark, double mileage) {
        int count = RoadDesignManage.GetInstance().getChangeSectionCount(direction, mark);
        double[] sectionMileage = new double[1];
        for (int i = 0; i < count; i++) {
            if (RoadDesignManage.GetInstance().getChangeSection(direction, mark, i, sectionMileage, new VectorDouble())
                    && Math.abs(sectionMileage[0] - mileage) < 1e-6) {
                return i;
            }
        }
        return -1;
    }

    private static double standardValue(Plate plate, ChangeSectionMark mark) {
        return mark == ChangeSectionMark.CHANGESECTION_MARK_WIDEN ? plate.getWidth() : plate.getSlopeRatio();
    }

    private static double parse(String value, String standard) {
        String text = value == null || value.trim().isEmpty() ? standard : value.trim();
        return Double.parseDouble(text);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(listBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView lTv;
        private final EditText lEt;
        private final TextView lStander;
        private final TextView rTv;
        private final EditText rEt;
        private final TextView rStander;
        private UltraHighListItemBean bean;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lTv = addText(row, context);
            lEt = addEdit(row, context);
            lStander = addText(row, context);
            rTv = addText(row, context);
            rEt = addEdit(row, context);
            rStander = addText(row, context);
            lEt.addTextChangedListener(new AfterChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) {
                        bean.setlEt(s.toString());
                    }
                }
            });
            rEt.addTextChangedListener(new AfterChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) {
                        bean.setrEt(s.toString());
                    }
                }
            });
        }

        void bind(UltraHighListItemBean item) {
            bean = null;
            lTv.setText(item.getlTv());
            lEt.setText(item.getlEt());
            lEt.setEnabled(item.getlTv() != null);
            lStander.setText(item.getlStander());
            rTv.setText(item.getrTv());
            rEt.setText(item.getrEt());
            rEt.setEnabled(item.getrTv() != null);
            rStander.setText(item.getrStander());
            bean = item;
        }

        private static TextView addText(LinearLayout row, Context context) {
            TextView view = new TextView(context);
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return view;
        }

        private static EditText addEdit(LinearLayout row, Context context) {
            EditText view = new EditText(context);
            view.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return view;
        }
    }

    private abstract static class AfterChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int before) {
        }
    }
}
