/*
 * A popup that lists the "Code" values of every row in "CodeTable" and hands a tapped code to
 * OnCodeSelectListener before closing. The constructor builds the window through PopupWindowUtil,
 * which calls back onViewInflated to set up the RecyclerView and load the codes. show anchors the
 * popup under a view and matches its width. If the keyboard is showing, a call to show only hides
 * the keyboard, and a second call is needed to open the popup.
 */
package com.peldeno.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.KeyBoardUtil;
import com.peldeno.utils.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;

/**
 * 选择编码的弹窗
 */
public class PointCodeSelectWindow implements PopupWindowUtil.OnViewInflatedListener{
    private final Context context;
    private final PopupWindow window;
    private final OnCodeSelectListener listener;
    private CodesAdapter codesAdapter;

    public PointCodeSelectWindow(Context context, OnCodeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.window = PopupWindowUtil.createWindow(context,
                R.layout.skin_pop_window_point_code_select,
                this);
    }

    /**
     * A null query result is treated as no rows. Each value is cast to String, so a null Code is
     * added as null and a non-string value throws ClassCastException.
     */
    private ArrayList<String> getAllCodes() {
        ArrayList<String> codes = new ArrayList<>();
        List<AttributesRow> pointsList = SurveyManager.InstanceManger(context.getApplicationContext()).getAllPoint("CodeTable");
        if(pointsList == null)
            pointsList = new ArrayList<>();
        for(int i = 0;i < pointsList.size();i++){
            AttributesRow attributesRow = pointsList.get(i);
            String code = (String) attributesRow.getValue("Code");
            codes.add(code);
        }
        return codes;
    }

    /**
     * Follows the ContextWrapper chain down to an Activity and returns null if the chain ends
     * without one.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return context instanceof ContextWrapper ? scanForActivity(((ContextWrapper) context).getBaseContext()) : null;
        }
    }

    @Override
    public void onViewInflated(View view, PopupWindow window) {
        RecyclerView rvCodes = view.findViewById(R.id.rvCodes);
        rvCodes.setLayoutManager(new LinearLayoutManager(context));
        codesAdapter = new CodesAdapter();
        codesAdapter.bindToRecyclerView(rvCodes);
        // The code is looked up by position in the adapter's current data, and the window always
        // closes even without a listener.
        codesAdapter.setOnItemClickListener((adapter, v, position) -> {
            if(listener != null)
                listener.onCodeSelected(codesAdapter.getData().get(position));
            this.window.dismiss();
        });
        codesAdapter.setNewData(getAllCodes());
    }

    @TargetApi(19)
    public void show(View targetView) {
        // This branch hides the keyboard and returns without showing the popup.
        if(KeyBoardUtil.isKeyBoardShowing(scanForActivity(context))) {
            KeyBoardUtil.hideKeyBoard(context, targetView);
        } else {
            window.setWidth(targetView.getWidth());
            window.update();
            window.showAsDropDown(targetView, 0, 0, 17);
        }
    }

    /**
     * 编码选中监听
     */
    public interface OnCodeSelectListener {
        void onCodeSelected(String code);
    }

    /**
     * Each row shows one code string in tvCode.
     */
    private static class CodesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CodesAdapter() {
            super(R.layout.skin_pop_window_point_code_select_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String code) {
            View item = baseViewHolder.itemView;
            if(item == null)
                return;
            TextView tvCode = item.findViewById(R.id.tvCode);
            tvCode.setText(code);
        }
    }
}
