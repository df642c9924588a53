/*
 * Shows a grid of buttons, each with an icon and a label taken from a ButtonData.
 * setButtonDataList builds a fresh RecyclerView with the current column count, adopts the given
 * list and refreshes the one shared adapter. A tap goes to the listener set with
 * setOnItemClickLinsener or, when none is set, starts the activity class stored on that row's
 * data. Call setCol before setButtonDataList, since the column count is read only when the grid is
 * built.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnovex.ui.R;

import java.util.LinkedList;
import java.util.List;

public class GridViewOnRecyclerView extends LinearLayout implements View.OnClickListener {

    /**
     * Column count read when init builds the grid layout manager. Changing it has no effect until
     * setButtonDataList runs again.
     */
    private int counts = 3;
    /**
     * The same list object the caller passed in, not a copy. It is null until the first
     * setButtonDataList, which is also when the adapter first gets attached.
     */
    private List<ButtonData> mButtonDataList;
    /**
     * One adapter kept for the life of the view and attached to each RecyclerView that init
     * builds.
     */
    private RecyclerView.Adapter<ButtonViewHolder> mAdapter = new RecyclerView.Adapter<ButtonViewHolder>() {

        @Override
        public int getItemCount() {
            return mButtonDataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {
            ButtonData buttonData = mButtonDataList.get(position);
            final Bitmap bitmap = buttonData.getIcon();
            // Image source precedence: first an image URL loaded by Glide, then a Bitmap, then the
            // icon resource id.
            if (buttonData.getImageUrl() != null) {
                Glide.with(getContext()).asBitmap().load(buttonData.imageUrl).into(holder.mIcon);
            } else if (bitmap != null) {
                holder.mIcon.setImageBitmap(bitmap);
            } else {
                holder.mIcon.setImageResource(buttonData.getIconId());
            }

            // A String name takes precedence over the name resource id.
            final String name = buttonData.getName();
            if (name != null) {
                holder.mTextView.setText(name);
            } else {
                holder.mTextView.setText(buttonData.getNameId());
            }

            // The tag carries the bound position so onClick can find the row's data.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(GridViewOnRecyclerView.this);

            final GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setLayoutParams(lp);
        }

        @NonNull
        @Override
        public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sthlib_ui_layout_main_fragment_button_grid, parent, false);
            return new ButtonViewHolder(v);
        }
    };
    private OnClickListener listener;
    private RecyclerView recyclerView;

    /**
     * The constructors add no child views, so the grid appears only after setButtonDataList.
     */
    public GridViewOnRecyclerView(Context context) {
        super(context);
    }

    public GridViewOnRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewOnRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GridViewOnRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds a RecyclerView with the current column count and adds it to this layout in place of
     * the one an earlier call added. It runs from setButtonDataList, not from the constructors.
     */
    private void init(Context context) {
        // This empty list is replaced right away by setButtonDataList, the only caller of init.
        mButtonDataList = new LinkedList<>();
        removeView(recyclerView);
        recyclerView = new RecyclerView(context);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, counts);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(mAdapter);

        LinearLayout.LayoutParams lp = new LayoutParams(-1, -1);

        addView(recyclerView, lp);

    }

    /**
     * Exposes the shared adapter so callers can notify it after editing the list returned by
     * getmButtonDataList.
     */
    public RecyclerView.Adapter<ButtonViewHolder> getmAdapter() {
        return mAdapter;
    }

    public List<ButtonData> getmButtonDataList() {
        return mButtonDataList;
    }

    /**
     * A set listener takes over every tap and receives the row view. Otherwise the tag gives the
     * index, and a row with no activity class does nothing.
     */
    @Override
    public void onClick(View v) {
        if (listener!=null){
            listener.onClick(v);
            return;
        }
        int index = (int) v.getTag();
        Class<?> clazz = mButtonDataList.get(index).getActivity();
        if (clazz != null) {
            Intent intent = new Intent(getContext(), clazz);
            getContext().startActivity(intent);
        }
    }

    /**
     * Rebuilds the grid before adopting the list, so any setCol call made since the last build
     * takes effect.
     */
    public void setButtonDataList(List<ButtonData> buttonDataList) {
        init(getContext());
        mButtonDataList = buttonDataList;
        mAdapter.notifyDataSetChanged();
    }

    public void setCol(int col) {
        counts = col;
    }

    public void setOnItemClickLinsener(OnClickListener listener) {
        this.listener= listener;
    }

    /**
     * Launches a row's activity without a tap. An out-of-range index, or a row without a class,
     * does nothing.
     */
    public void startActivity(int index) {
        if (index >= 0 && index < mButtonDataList.size()) {
            Class<?> clazz = mButtonDataList.get(index).getActivity();
            if (clazz != null) {
                Intent intent = new Intent(getContext(), clazz);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Data for one button: either a Bitmap or an icon resource id, and either a name String or a
     * name resource id. Constructors without an activity leave it null, so such buttons launch
     * nothing unless a listener handles taps.
     */
    public static class ButtonData {
        private Class<?> mActivity;
        private Bitmap mIcon;
        private int mIconId;
        private int mNameId;
        private String mName;
        private String imageUrl;
        private String extraData;
        private boolean mShow = true;

        public ButtonData(Bitmap icon, String name, Class<?> activity) {
            mIcon = icon;
            mName = name;
            mActivity = activity;
        }

        public ButtonData(int iconId, int nameId, Class<?> activity) {
            mIconId = iconId;
            mNameId = nameId;
            mActivity = activity;
        }

        public ButtonData(Bitmap icon, int nameId) {
            mIcon = icon;
            mNameId = nameId;
        }

        public ButtonData(int iconId, int nameId) {
            mIconId = iconId;
            mNameId = nameId;
        }

        public ButtonData() {
        }

        public Class<?> getActivity() {
            return mActivity;
        }

        public String getExtraData() {
            return extraData;
        }

        public Bitmap getIcon() {
            return mIcon;
        }

        public int getIconId() {
            return mIconId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return mName;
        }

        public int getNameId() {
            return mNameId;
        }

        public boolean isShow() {
            return mShow;
        }

        public void setActivity(Class<?>  activity) {
            mActivity = activity;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void setIcon(Bitmap icon) {
            mIcon = icon;
        }

        public void setIconId(int iconId) {
            mIconId = iconId;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setNameId(int nameId) {
            mNameId = nameId;
        }

        public void setShow(boolean show) {
            mShow = show;
        }
    }

    /**
     * Looks up the icon and label views once for each inflated row.
     */
    class ButtonViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mTextView;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mTextView = (TextView) itemView.findViewById(R.id.textView);
        }
    }
}
