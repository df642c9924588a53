/*
 * An auto-complete field that suggests survey points by name. It merges locally entered points
 * from LocalPointManager with points from PointManager into one list of ContentValues. A nested
 * adapter filters this list by case-insensitive name prefix, then reports the point whose name
 * equals the typed text exactly through OnItemClickCallBack.onDefaultSelect. The view registers
 * with EventBus and as a PointManager change listener during construction, and both registrations
 * are removed on detach. Point inserts, deletes and clears rebuild the adapter's data, and a
 * soft-input setting event changes whether focusing the field shows the keyboard.
 */
package com.peldeno.ui.activity.custom.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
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

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.data.survey.fragment.LocalPointBean;
import com.peldeno.ui.activity.custom.data.survey.fragment.LocalPointManager;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.setting.keyFunc.SoftInputFunc;
import com.peldeno.utils.KeyBoardUtil;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomSkinAutoCompleteEditText1 extends AppCompatAutoCompleteTextView {
    /**
     * Set only when the view is built with an Activity context, so it can be null. It is passed to
     * PointManager and used for keyboard checks.
     */
    private Activity bindActivity;

    /**
     * pointUpdate leaves the list as it is. The other three callbacks rebuild the merged list and
     * set it as both the shown and the unfiltered list, which drops any filter applied so far.
     */
    private final PointManager.IPointChangeListener iPointChangeListner = new PointManager.IPointChangeListener() {
        public void pointInsert(Object userData) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }

        public void pointUpdate(Object userData) {

        }

        public void pointDelete(Object userData) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }

        public void clear(Object userData) {
            adapter.setmList(getAllCoordinatePoint());
            adapter.notifyDataSetChanged();
        }
    };

    public CustomSkinAutoCompleteEditText1(Context context) {
        super(context);
        // Only an Activity context is kept in bindActivity; any other context leaves it null.
        if (context instanceof Activity) {
            this.bindActivity = (Activity) context;
        }
        // initData runs after bindActivity is assigned, because it passes bindActivity to
        // PointManager and the program config.
        initData();
    }

    public CustomSkinAutoCompleteEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            this.bindActivity = (Activity) context;
        }

        initData();
    }

    public CustomSkinAutoCompleteEditText1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            this.bindActivity = (Activity) context;
        }

        initData();
    }

    /**
     * With filter false, the text is set without starting a filtering pass or opening the
     * drop-down.
     */
    public void setText(CharSequence text, boolean filter) {
        super.setText(text, filter);
    }

    /**
     * Builds a new list on each call. Local points come first, mapped to geo_x/geo_y/geo_z from
     * N/E/Z plus PointName and Code, and tagged as input points. Every point PointManager returns
     * is appended after them. The result is an ArrayList, which the cast in setmList depends on.
     */
    private List<ContentValues> getAllCoordinatePoint() {
        List<ContentValues> valuesList = new ArrayList<>();
        List<LocalPointBean> pointBeans = LocalPointManager.getInstance().getLocalPointBeans();
        for (LocalPointBean localPointBean : pointBeans) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("geo_x", localPointBean.getN());
            contentValues.put("geo_y", localPointBean.getE());
            contentValues.put("geo_z", localPointBean.getZ());
            contentValues.put("PointName", localPointBean.getPointName());
            contentValues.put("Code", localPointBean.getCode());
            contentValues.put("Type", SurveyPointType.type_input_point);
            valuesList.add(contentValues);
        }
        List<ContentValues> values = PointManager.getInstance(bindActivity).getAllCoordinatePoint();
        valuesList.addAll(values);
        return valuesList;
    }

    /**
     * EventBus calls this on the main thread when the soft-input setting changes. It re-reads the
     * setting and applies it. When the keyboard is turned off and an Activity is bound, a visible
     * keyboard is hidden. When it is turned on, the keyboard is shown only if this field has
     * focus. Below API 21 nothing happens.
     */
    public void onEventMainThread(SoftInputFunc.OnSoftInputChangedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean isShowSoftInputOnFocus = ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus();
            setShowSoftInputOnFocus(isShowSoftInputOnFocus);
            if (bindActivity != null && !isShowSoftInputOnFocus) {
                if (KeyBoardUtil.isKeyBoardShowing(bindActivity)) {
                    KeyBoardUtil.hideKeyBoard(getContext(), this);
                }
            } else if (isShowSoftInputOnFocus && hasFocus()) {
                KeyBoardUtil.showKeyBoard(getContext(), this);
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Undoes both registrations made in initData, so neither the bus nor the point manager
        // keeps calling this view.
        EventBus.getDefault().unregister(this);
        PointManager.getInstance(bindActivity).removePointChangeListener(iPointChangeListner);
        super.onDetachedFromWindow();
    }

    private void initData() {
        EventBus.getDefault().register(this);
        setFitsSystemWindows(false);
        // Keeps the input method from switching to its full-screen editor, for example in
        // landscape.
        setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(bindActivity).getSoftInputOnFocus());
        }
        // A threshold of 1 starts suggestions after the first typed character.
        setThreshold(1);
        adapter = new CustomAdapter(getAllCoordinatePoint());
        setAdapter(adapter);
        // The drop-down height is given in pixels.
        setDropDownHeight(300);
        setSelectAllOnFocus(true);
        PointManager.getInstance(bindActivity).addPointChangeListener(iPointChangeListner);
        // A click passes on the ContentValues at that position of the adapter's current, possibly
        // filtered, list.
        setOnItemClickListener((parent, view, position, id) -> {
            ContentValues values = (ContentValues) parent.getItemAtPosition(position);
            if (onItemClickCallBack != null) {
                onItemClickCallBack.onItemSelect(values);
            }
        });
    }

    /**
     * A key-down of the pound key is handed to KeyFuncManager, and its return value decides
     * whether the event is consumed. All other keys and actions take the default path.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_POUND:
                    return KeyFuncManager.getInstance(getContext().getApplicationContext()).responseKeyEvent(keyCode);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private CustomAdapter adapter;

    /**
     * mList is what the drop-down shows, and mUnfilteredData is the full list that filtering
     * starts from. setmList replaces both, while a filter result replaces only mList.
     */
    public class CustomAdapter extends BaseAdapter implements Filterable {
        private List<ContentValues> mList;
        private final LayoutInflater inflater;
        private ArrayFilter mFilter;
        private ArrayList<ContentValues> mUnfilteredData;

        public class ViewHolder {
            public TextView tv_name;
        }

        public CustomAdapter(List<ContentValues> list) {
            this.mList = list;
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Both fields end up pointing at the same list, so the drop-down shows everything until
         * the next filter pass.
         */
        public void setmList(List<ContentValues> mList) {
            this.mList = mList;
            mUnfilteredData = (ArrayList<ContentValues>) mList;
        }

        @Override
        public int getCount() {
            if (null == mList) {
                return 0;
            }
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // The position indexes the currently shown list, not the unfiltered one.
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and its holder cached in the tag only when no view is given for
            // reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.skin_autocomplete_dropdown_item, null);
                holder = new ViewHolder();
                holder.tv_name = convertView.findViewById(R.id.tv1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row text comes from PointManager.getPointName for that point.
            holder.tv_name.setText(PointManager.getInstance(bindActivity).getPointName(mList.get(position)));
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // Created on first use; the same filter instance is returned afterwards.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        private class ArrayFilter extends Filter {
            // Found on the filter thread, reported from publishResults on the UI thread.
            private ContentValues mDefaultSelected;

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                // Before any setmList call, the full list is a copy of the initial list. Later
                // passes therefore start from all points and not from an already filtered mList.
                if (mUnfilteredData == null) {
                    mUnfilteredData = new ArrayList<>(mList);
                }

                ContentValues defaultValues = null;
                // Empty text shows every point and clears the default selection to null.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<ContentValues> list = mUnfilteredData;
                    results.values = list;
                    results.count = list.size();

                    mDefaultSelected = defaultValues;
                } else {
                    // The prefix match ignores case: typing "pt" keeps "PT1" and "pt2" but not
                    // "A-PT".
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<ContentValues> unfilteredValues = mUnfilteredData;
                    int count = unfilteredValues.size();

                    final ArrayList<ContentValues> newValues = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        ContentValues value = unfilteredValues.get(i);
                        // Null entries and points without a name are left out.
                        if (value != null && PointManager.getInstance(bindActivity).getPointName(value) != null && PointManager.getInstance(bindActivity).getPointName(value).toLowerCase().startsWith(prefixString)) {
                            newValues.add(value);
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();

                    // Pick the point whose name matches the typed text exactly
                    for (ContentValues contentValues : mUnfilteredData) {
                        // The exact match is case-sensitive, unlike the prefix filter. Typing
                        // "pt1" selects a point named "pt1" but not "PT1", although both are
                        // listed. The first such point in unfiltered order wins.
                        if (prefix.toString().equals(PointManager.getInstance(bindActivity).getPointName(contentValues))) {
                            defaultValues = contentValues;
                            break;
                        }
                    }

                    mDefaultSelected = defaultValues;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // onDefaultSelect fires after every filter pass. It receives null when the text is
                // empty or no name matches exactly.
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.onDefaultSelect(mDefaultSelected);
                }
                // Only the shown list is replaced, so the next pass still starts from the full
                // list.
                mList = (List<ContentValues>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    // An empty result invalidates the data set instead of only reporting a change.
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    /**
     * onItemSelect follows a click on a suggestion; onDefaultSelect follows each filter pass with
     * the exactly matching point or null.
     */
    public interface OnItemClickCallBack {
        void onItemSelect(ContentValues values);

        void onDefaultSelect(ContentValues values);
    }

    private OnItemClickCallBack onItemClickCallBack;

    /**
     * One callback is held at a time; a new one replaces the old, and null stops both
     * notifications.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }
}
