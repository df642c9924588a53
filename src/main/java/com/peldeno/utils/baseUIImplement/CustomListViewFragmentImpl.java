/*
 * Supplies the list layout, the row item layout and per-column styling for a list fragment,
 * registered as an ARouter service. Text size and color are chosen by column index, and the row
 * background alternates between two colors by row index.
 */
package com.peldeno.utils.baseUIImplement;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.ICustomListViewFragmentService;

@Route(path = "/BaseUI/CustomListViewFragmentImpl")
public class CustomListViewFragmentImpl implements ICustomListViewFragmentService {

    private Context context;

    @Override
    public int getRootViewID() {
        return R.layout.road_design_intersect_ele_list_layout0;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public int getAdapterID() {
        return R.layout.road_design_intersect_ele_list_item_layout;
    }

    @Override
    public int getTextSize(int index) {
        // Only column 0 gets a size of 20. Every other index returns 0.
        int textSize=0;
        if(index==0){
            textSize=20;
        }

        return textSize;
    }

    @Override
    public int getTextColor(int index) {
        // Values are color resource IDs, not ARGB colors, so callers must resolve them. Indexes
        // outside 0–3 return 0.
        int textColor=0;
        if(index==0){
            textColor=R.color.ui_signal_perference_text_color;
        }else if(index==1){
            textColor=R.color.ui_signal_perference_right_tips_text_color;
        }else if(index==2){
            textColor= R.color.textNewStation;
        }else if(index==3){
            textColor=R.color.black;
        }

        return textColor;
    }

    @Override
    public void setBackgroundColor(View view, int index) {
        // Odd rows are light grey and even rows are white. Row 3 gives #f2f2f2 and row 4 gives
        // #ffffff. A negative odd index also gives a nonzero remainder (-1 % 2 is -1), so it is
        // grey too.
        if(index%2 != 0) {
            view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }else{
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public boolean rebuild(FragmentActivity context) {

        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity context) {
        return false;
    }

    @Override
    public void init(Context context) {
        this.context=context;
    }
}
