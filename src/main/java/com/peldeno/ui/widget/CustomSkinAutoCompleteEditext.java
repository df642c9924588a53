/*
 * An auto-complete text field that suggests survey points by name. It draws on the local points
 * from LocalPointManager plus the coordinate points from PointManager, each turned into a
 * ContentValues row. The inner adapter holds those rows, and its filter keeps the rows whose point
 * name starts with the typed text, ignoring case. The filter also looks for an exact name match,
 * which publishResults passes to the callback's onDefaultSelect. The rows are reloaded on attach
 * and whenever PointManager reports an insert, delete or clear, while EventBus soft-input events
 * switch whether the keyboard appears on focus.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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

public class CustomSkinAutoCompleteEditext extends AppCompatAutoCompleteTextView {

    /**
     * Set only when the context is an Activity. It is passed to PointManager and
     * ProgramConfigWrapper.
     */
    private Activity bindActivity;

    public CustomSkinAutoCompleteEditext(Context context) {
        super(context);
        if (context instanceof Activity) {
            bindActivity = (Activity) context;
        }
        initData();
    }

    private CustomAdapter adapter;
    private OnItemClickCallBack onItemClickCallBack;

    public CustomSkinAutoCompleteEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            bindActivity = (Activity) context;
        }
        initData();
    }

    public CustomSkinAutoCompleteEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            bindActivity = (Activity) context;
        }
        initData();
    }

    /**
     * Builds a new list on every call: one row per local point, with geo_x taken from N, geo_y
     * from E, plus geo_z, name, code and Type fixed to type_input_point, followed by all rows that
     * PointManager returns for the bound activity.
     */
    private List<ContentValues> getAllCoordinatePoint() {
        List<ContentValues> arrayList = new ArrayList<ContentValues>();
        List<LocalPointBean> localPointBeans = LocalPointManager.getInstance().getLocalPointBeans();
        for (LocalPointBean localPointBean : localPointBeans) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("geo_x", localPointBean.getN());
            contentValues.put("geo_y", localPointBean.getE());
            contentValues.put("geo_z", localPointBean.getZ());
            contentValues.put("PointName", localPointBean.getPointName());
            contentValues.put("Code", localPointBean.getCode());
            contentValues.put("Type", SurveyPointType.type_input_point);
            arrayList.add(contentValues);
        }
        arrayList.addAll(PointManager.getInstance(bindActivity).getAllCoordinatePoint());
        return arrayList;
    }

    /**
     * The EventBus registration and the point-change listener taken here are released in
     * onDetachedFromWindow and taken again in onAttachedToWindow.
     */
    private void initData() {
        EventBus.getDefault().register(this);
        setFitsSystemWindows(false);
        setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(bindActivity).getSoftInputOnFocus());
        }
        // A threshold of 1 opens suggestions as soon as one character has been typed.
        setThreshold(1);
        adapter = new CustomAdapter(getAllCoordinatePoint());
        setAdapter(adapter);
        // setDropDownHeight takes pixels, so the drop-down is a fixed 300 pixels tall whatever the
        // screen density.
        setDropDownHeight(300);
        setSelectAllOnFocus(true);
        //设置列表点击后事件
        PointManager.getInstance(bindActivity).addPointChangeListener(iPointChangeListner);
        // The row handed to onItemSelect comes from the adapter's current, possibly filtered, list
        // at the tapped position; nothing happens when no callback has been set.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 通过parent拿到item的数据
                ContentValues selectContentValues = (ContentValues) parent.getItemAtPosition(position);
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.onItemSelect(selectContentValues);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initData already registered in the constructor and EventBus rejects a second
        // registration of the same subscriber, so registration happens here only after a detach
        // has dropped it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Removing first stops the listener from being added a second time after initData has
        // already added it.
        PointManager.getInstance(bindActivity).removePointChangeListener(iPointChangeListner);
        PointManager.getInstance(bindActivity).addPointChangeListener(iPointChangeListner);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(bindActivity).getSoftInputOnFocus());
        }
        // Reloads the rows because point changes made while the view was detached were not heard.
        adapter.setmList(getAllCoordinatePoint());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        PointManager.getInstance(bindActivity).removePointChangeListener(iPointChangeListner);
        super.onDetachedFromWindow();
    }

    /**
     * EventBus delivers this on the main thread. It re-reads the soft-input setting, hides a
     * visible keyboard when the setting is off, and shows the keyboard when the setting is on and
     * this field has focus.
     */
    public void onEventMainThread(SoftInputFunc.OnSoftInputChangedEvent evt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean softInputOnFocus = ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus();
            setShowSoftInputOnFocus(softInputOnFocus);
            if (bindActivity != null && !softInputOnFocus && KeyBoardUtil.isKeyBoardShowing(bindActivity)) {
                KeyBoardUtil.hideKeyBoard(getContext(), this);
            } else if (softInputOnFocus && hasFocus()) {
                KeyBoardUtil.showKeyBoard(getContext(), this);
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only a key-down of the pound key is taken before the input method sees it;
        // KeyFuncManager's return value decides whether the event is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_POUND) {
            return KeyFuncManager.getInstance(getContext().getApplicationContext()).responseKeyEvent(keyCode);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Insert, delete and clear each reload the full row list, while an update changes nothing
     * here.
     */
    private PointManager.IPointChangeListener iPointChangeListner = new PointManager.IPointChangeListener() {
        @Override
        public void pointInsert(Object obj) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void pointUpdate(Object obj) {

        }

        @Override
        public void pointDelete(Object obj) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void clear(Object obj) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }
    };

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * mList is what the drop-down shows, possibly narrowed by the filter, while mUnfilteredData is
     * the full set the filter searches.
     */
    public class CustomAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater inflater;
        private List<ContentValues> mList;

        public CustomAdapter(List<ContentValues> mList) {
            this.mList = mList;
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Both fields point at the same list, and the cast needs an ArrayList, which
         * getAllCoordinatePoint supplies. The drop-down shows every row until the next filter
         * pass.
         */
        public void setmList(List<ContentValues> mList) {
            this.mList = mList;
            mUnfilteredData = (ArrayList<ContentValues>) mList;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.skin_autocomplete_dropdown_item, null);
                holder = new ViewHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The label is PointManager's name for the row, the same name the filter matches
            // against.
            String name = PointManager.getInstance(bindActivity).getPointName(mList.get(position));
            holder.tv_name.setText(name);
            return convertView;
        }

        public class ViewHolder {
            public TextView tv_name;
        }

        private ArrayList<ContentValues> mUnfilteredData;
        private ArrayFilter mFilter;

        @Override
        public Filter getFilter() {
            if (mFilter == null) {
                mFilter = new CustomAdapter.ArrayFilter();
            }
            return mFilter;
        }

        private class ArrayFilter extends Filter {
            // Found on the filter thread, reported from publishResults on the UI thread.
            private ContentValues mDefaultSelected;

            @Override
            protected Filter.FilterResults performFiltering(CharSequence prefix) {
                Filter.FilterResults results = new Filter.FilterResults();
                // On the first pass after construction setmList has not yet run, so the full set
                // is taken as a copy of the current list.
                if (mUnfilteredData == null) {
                    mUnfilteredData = new ArrayList<ContentValues>(mList);
                }
                // Empty input shows the full set and reports no default selection.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<ContentValues> list = mUnfilteredData;
                    results.values = list;
                    results.count = list.size();
                    ContentValues selectContentValues = null;
                    mDefaultSelected = selectContentValues;
                } else {
                    // Matching ignores case: typing "st" keeps "ST1" and "st2" but not "A-st".
                    String prefixString = prefix.toString().toLowerCase();
                    ArrayList<ContentValues> unfilteredValues = mUnfilteredData;
                    int count = unfilteredValues.size();
                    ArrayList<ContentValues> newValues = new ArrayList<ContentValues>(count);
                    for (int i = 0; i < count; i++) {
                        ContentValues pc = unfilteredValues.get(i);
                        if (pc == null) {
                            continue;
                        }
                        if ((PointManager.getInstance(bindActivity).getPointName(pc) != null) &&
                                PointManager.getInstance(bindActivity).getPointName(pc).toLowerCase().startsWith(prefixString)) {
                            newValues.add(pc);
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                    // Looks for a point whose name equals the typed text exactly,
                    // case-sensitively, across the full set. The first match is reported, or null
                    // when none matches.
                    ContentValues selectContentValues = null;
                    //这个地方是输入改变的时候获取与输入一致的结果
                    for (ContentValues pc : mUnfilteredData) {
                        // Typing "st1" lists "ST1" but reports no default, because equals compares
                        // case.
                        if (pc != null && prefix.toString().equals(
                                PointManager.getInstance(bindActivity).getPointName(pc))) {
                            selectContentValues = pc;
                            break;
                        }
                    }
                    mDefaultSelected = selectContentValues;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Runs after every filter pass, so onDefaultSelect also receives null when nothing
                // matches exactly.
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.onDefaultSelect(mDefaultSelected);
                }
                // For empty input this makes mList the very same list object as mUnfilteredData.
                mList = (List<ContentValues>) results.values;
                // With zero matches the data set is invalidated rather than changed, so the list
                // treats its data as gone.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    @Override
    public void setText(CharSequence text, boolean filter) {
        // On releases below this level, the plain setText runs instead and the filter flag is not
        // used.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            super.setText(text, filter);
        } else {
            setText(text);
        }
    }

    /**
     * onItemSelect gets the tapped suggestion; onDefaultSelect gets, after each filter pass, the
     * exact-name match or null.
     */
    public interface OnItemClickCallBack {
        void onItemSelect(ContentValues selectContentValues);

        void onDefaultSelect(ContentValues selectContentValues);
    }


}
