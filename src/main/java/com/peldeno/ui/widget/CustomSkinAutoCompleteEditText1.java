/*
 * An auto-complete text field whose drop-down lists survey points by name, combining local input
 * points with the coordinate points held by PointManager. Each constructor records the Activity
 * when the context is one, then calls initData, which builds the adapter and registers the view
 * with EventBus and as a PointManager change listener; onDetachedFromWindow undoes both
 * registrations. Point inserts, deletes and clears rebuild the adapter's full list. Typed text is
 * filtered by name prefix, each filter result reports an exact-name match as the default
 * selection, and tapping a row reports that row through the callback.
 */
package com.peldeno.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.peldeno.bean.LocalPointBean;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.KeyBoardUtil;
import com.peldeno.utils.LocalPointManager;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.keyFunc.SoftInputFunc;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomSkinAutoCompleteEditText1 extends AppCompatAutoCompleteTextView {

    private CustomAdapter adapter;
    private Activity bindActivity;
    private OnItemClickCallBack onItemClickCallBack;

    /**
     * onItemSelect receives the tapped row. onDefaultSelect runs after every filter pass and
     * receives null when the text is empty or when no point name equals it exactly.
     */
    public interface OnItemClickCallBack {
        void onItemSelect(ContentValues contentValues);
        void onDefaultSelect(ContentValues contentValues);
    }

    /**
     * Insert, delete and clear rebuild the whole list and, through setmList, also reset the
     * filter's source, so the next typed character filters the new set. pointUpdate has an empty
     * body, so an update alone does not rebuild the list.
     */
    private final PointManager.IPointChangeListener iPointChangeListner = new PointManager.IPointChangeListener() {
        @Override
        public void pointInsert(Object messageObject) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void pointDelete(Object messageObject) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void pointUpdate(Object messageObject) {
        }

        @Override
        public void clear(Object messageObject) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Local points come first, each mapped to the keys geo_x from N, geo_y from E and geo_z from
     * Z, plus name, code and the input-point type; the PointManager points are appended after
     * them. Because the default selection takes the first exact name match, a local point wins
     * over a PointManager point of the same name. The result is an ArrayList, which setmList
     * relies on when it casts.
     */
    private List<ContentValues> getAllCoordinatePoint() {
        //坐标点
        List<ContentValues> list = new ArrayList<>();
        for (LocalPointBean localPointBean : LocalPointManager.getInstance().getLocalPointBeans()) {
            ContentValues values = new ContentValues();
            values.put("geo_x", localPointBean.getN());
            values.put("geo_y", localPointBean.getE());
            values.put("geo_z", localPointBean.getZ());
            values.put("PointName", localPointBean.getPointName());
            values.put("Code", localPointBean.getCode());
            values.put("Type", SurveyPointType.type_input_point);
            list.add(values);
        }
        list.addAll(PointManager.getInstance(bindActivity).getAllCoordinatePoint());
        return list;
    }

    /**
     * A threshold of 1 starts filtering after the first typed character, and the drop-down height
     * is set in pixels. Soft-input-on-focus is applied only on API 21 and above, where
     * setShowSoftInputOnFocus exists.
     */
    private void initData() {
        EventBus.getDefault().register(this);
        setFitsSystemWindows(false);
        setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(bindActivity).getSoftInputOnFocus());
        }
        this.setThreshold(1);
        this.setAdapter(adapter = new CustomAdapter(getAllCoordinatePoint()));
        this.setDropDownHeight(300);
        this.setSelectAllOnFocus(true);
        PointManager.getInstance(bindActivity).addPointChangeListener(iPointChangeListner);
        this.setOnItemClickListener((parent, view, position, id) -> {
            // getItemAtPosition reads from the adapter's current, filtered list, so position
            // refers to the rows on screen.
            ContentValues contentValues = (ContentValues) parent.getItemAtPosition(position);
            if (onItemClickCallBack != null) {
                onItemClickCallBack.onItemSelect(contentValues);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both registrations hold a reference to this view; dropping them here stops EventBus and
        // PointManager from calling into a detached view.
        EventBus.getDefault().unregister(this);
        PointManager.getInstance(bindActivity).removePointChangeListener(iPointChangeListner);
        super.onDetachedFromWindow();
    }

    /***
     *
     * 编辑框获取焦点时 对软键盘进行拉起和隐藏操作
     * @param event
     */
    public void onEventMainThread(SoftInputFunc.OnSoftInputChangedEvent event){
        // Older API levels ignore the event. The setting is re-read on every event, from
        // getContext(), so reading it does not depend on bindActivity.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //get软键盘处理模式
            boolean softInputOnFocus = ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus();
            this.setShowSoftInputOnFocus(softInputOnFocus);
            // Hides the keyboard only when the setting is off, the keyboard is showing and
            // bindActivity is known. Shows it only when the setting is on and this field has
            // focus. With the setting on but the field unfocused, neither branch runs.
            if (bindActivity !=null && !softInputOnFocus && KeyBoardUtil.isKeyBoardShowing(bindActivity)){
                //隐藏软键盘
                KeyBoardUtil.hideKeyBoard(getContext(),this);
            }else if (softInputOnFocus && hasFocus()){
                //显示软键盘
                KeyBoardUtil.showKeyBoard(getContext(),this);
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_POUND){
            return KeyFuncManager.getInstance(getContext().getApplicationContext()).responseKeyEvent(keyCode);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public CustomSkinAutoCompleteEditText1(Context context) {
        super(context);
        // With a non-Activity context, such as a wrapper, bindActivity stays null, and initData
        // passes that null on to PointManager and the program config.
        if (context instanceof Activity) {
            this.bindActivity = (Activity) context;
        }
        // bindActivity must be set before initData, because PointManager and the program config
        // receive it.
        initData();
    }

    public CustomSkinAutoCompleteEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            this.bindActivity = (Activity) context;
        }
        initData();
    }

    public CustomSkinAutoCompleteEditText1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (context instanceof Activity) {
            this.bindActivity = (Activity) context;
        }
        initData();
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public void setText(CharSequence text, boolean filter) {
        super.setText(text, filter);
    }

    /**
     * mList is what the drop-down shows, and mUnfilteredData is the full set the filter searches,
     * so filtered results never shrink the source.
     */
    public class CustomAdapter extends BaseAdapter implements Filterable {

        private List<ContentValues> mList;
        private final LayoutInflater inflater;
        private ArrayFilter mFilter;
        private ArrayList<ContentValues> mUnfilteredData;

        public CustomAdapter(List<ContentValues> mList) {
            this.mList = mList;
            this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public class ViewHolder {
            public TextView tv_name;
        }

        /**
         * Sets both the shown list and the filter source to the same object. The cast needs an
         * ArrayList, which getAllCoordinatePoint returns; any other List type throws
         * ClassCastException.
         */
        public void setmList(List<ContentValues> mList) {
            this.mList = mList;
            this.mUnfilteredData = (ArrayList<ContentValues>) mList;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Filter getFilter() {
            // Created once and reused, so mDefaultSelected carries over between filter passes
            // until the next pass overwrites it.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.skin_autocomplete_dropdown_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_name = view.findViewById(R.id.tv1);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_name.setText(PointManager.getInstance(bindActivity).getPointName(mList.get(position)));
            return view;
        }

        private class ArrayFilter extends Filter {
            // Found on the filter thread, reported from publishResults on the UI thread.
            private ContentValues mDefaultSelected;

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {

                FilterResults results = new FilterResults();

                // Copies into a new list on the first pass, so later replacing mList with filtered
                // results leaves the source unchanged.
                if (mUnfilteredData == null) {
                    mUnfilteredData = new ArrayList<>(mList);
                }

                // Empty text shows the full set and clears the default selection.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<ContentValues> list = mUnfilteredData;
                    results.values = list;
                    results.count = list.size();
                    mDefaultSelected = null;
                } else {
                    // Lower-casing both sides makes the prefix test case-insensitive: typing pt
                    // matches PT12 and pt3 but not APT1. Rows whose name is null are skipped.
                    String prefixString = prefix.toString().toLowerCase();
                    ArrayList<ContentValues> unfilteredValues = mUnfilteredData;
                    int count = unfilteredValues.size();
                    ArrayList<ContentValues> newValues = new ArrayList<>(count);

                    for (int i = 0; i < count; i++) {
                        ContentValues contentValues = unfilteredValues.get(i);
                        if (contentValues != null && PointManager.getInstance(bindActivity).getPointName(contentValues)!=null && PointManager.getInstance(bindActivity).getPointName(contentValues).toLowerCase().startsWith(prefixString)) {
                            newValues.add(contentValues);
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                    // The default selection is the first point whose name equals the whole typed
                    // text exactly and with case. This is stricter than the prefix match above.
                    ContentValues defaultSelected = null;
                    for (ContentValues contentValues : mUnfilteredData) {
                        if (prefix.toString().equals(PointManager.getInstance(bindActivity).getPointName(contentValues))) {
                            defaultSelected = contentValues;
                            break;
                        }
                    }
                    mDefaultSelected = defaultSelected;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The callback fires on every pass, even with a null
                // default, and before the list is swapped; an empty result invalidates the adapter
                // instead of reporting a change.
                if (onItemClickCallBack !=null)
                    onItemClickCallBack.onDefaultSelect(mDefaultSelected);

                mList = (List<ContentValues>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
}
