/*
 * Builds a horizontal row with a key label and two image buttons, one for GPS and one for
 * selecting a coordinate, and passes their clicks to a SelectListener. Each constructor runs
 * initView, which inflates the layout into this view and wires both buttons to onClick. When XML
 * attributes are present, initView also applies padding, the key text and the button visibility
 * mode. The listener is optional and can be set at any time; clicks that arrive before it is set
 * are dropped.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.garnovex.ui.R;

//坐标选择控件：有两个按钮，一个是GPS坐标，另一个是选择坐标
public class SelectCoordinateView extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    private ImageView mGPSIv;
    private TextView mKeyTV;
    private ImageView mSelectIV;

    /**
     * Null until setSelectListener is called; onClick checks for null before dispatching.
     */
    private SelectListener mSelectListener;

    public SelectCoordinateView(Context context) {
        super(context);
        initView(context, null);
    }

    public SelectCoordinateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SelectCoordinateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Runs from every constructor. The code-only constructor passes null attrs, so that path keeps
     * the layout's own padding, an empty key and the layout's button visibility.
     */
    public void initView(Context context, AttributeSet attrs) {
        this.mContext = context;

        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.sthlib_ui_white));
        // With attachToRoot true the layout's children sit directly under this LinearLayout, so
        // the findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_select_coordinate_view, this, true);
        mGPSIv = findViewById(R.id.iv_gps);
        mSelectIV = findViewById(R.id.iv_select);

        mGPSIv.setOnClickListener(this);
        mSelectIV.setOnClickListener(this);

        mKeyTV = findViewById(R.id.tv_key);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_select_coordinate_view);
            int start = ta.getDimensionPixelSize(R.styleable.sthlib_ui_select_coordinate_view_sthlib_ui_padding_start, -1);
            int end = ta.getDimensionPixelSize(R.styleable.sthlib_ui_select_coordinate_view_sthlib_ui_padding_end, -1);
            // The -1 default marks an attribute that was not set. Any negative value falls back to
            // SizeUtils.dp2px(12f).
            if (start < 0) {
                start = SizeUtils.dp2px(12f);
            }
            if (end < 0) {
                end = SizeUtils.dp2px(12f);
            }
            // Top and bottom padding are kept; only start and end are replaced. For example, with
            // neither attribute set, both sides become dp2px(12f).
            setPadding(start, getPaddingTop(), end, getPaddingBottom());
            setPadding(getPaddingStart(), getPaddingTop(), end, getPaddingBottom());
            String key = ta.getString(R.styleable.sthlib_ui_select_coordinate_view_sthlib_ui_key);
            mKeyTV.setText(key);
            // The mode defaults to 2, which shows both buttons.
            int mode = ta.getInt(R.styleable.sthlib_ui_select_coordinate_view_sthlib_ui_gps_and_select, 2);
            setGPSAndSelect(mode);
            ta.recycle();
        }
    }


    @Override
    public void onClick(View v) {
        if (mSelectListener == null) {
            return;
        }
        // Dispatches by view id and passes this view to the listener, so one listener can serve
        // several instances.
        int id = v.getId();
        if (id == R.id.iv_gps) {
            mSelectListener.toGPS(this);
        } else if (id == R.id.iv_select) {
            mSelectListener.toSelect(this);
        }

    }

    /**
     * 0 shows only GPS, 1 only select, 2 both and 3 neither; any other value leaves both buttons
     * as they were.
     */
    public void setGPSAndSelect(int mode) {
        switch (mode) {
            case 0:
                mGPSIv.setVisibility(VISIBLE);
                mSelectIV.setVisibility(GONE);
                break;

            case 1:
                mGPSIv.setVisibility(GONE);
                mSelectIV.setVisibility(VISIBLE);
                break;

            case 2:
                mGPSIv.setVisibility(VISIBLE);
                mSelectIV.setVisibility(VISIBLE);
                break;

            case 3:
                mGPSIv.setVisibility(GONE);
                mSelectIV.setVisibility(GONE);
                break;

            default:
                break;
        }
    }

    public void setKey(String s) {
        mKeyTV.setText(s);
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * Each callback receives the view that was clicked.
     */
    public interface SelectListener {
        void toGPS(SelectCoordinateView selectCoordinateView);

        void toSelect(SelectCoordinateView selectCoordinateView);
    }

}
