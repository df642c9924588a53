package com.garnovex.moudleTool.transform.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;

/**
 * Data page of the parameter calculation screens: the control point pairs held by the host
 * activity, one row each, with add and calculate buttons below. The rows are read from the host
 * every time the list is drawn, so refresh() after the host changed its points.
 */
public abstract class ToolCustomCalculateParamDataListFragment extends Fragment {

    public interface OnOptionListener {
        void onAdd();

        void onCalculate();

        void onItemClick(int index);
    }

    private OnOptionListener listener;
    private final PointAdapter adapter = new PointAdapter();

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the rows from the host's current points; does nothing before the view exists.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Item layout of one row.
     */
    protected abstract int getItemLayout();

    /**
     * Ids of the row's text views, in the order getItemText fills them.
     */
    protected abstract int[] getItemViewIds();

    /**
     * Number of points the host holds; 0 while the host is not attached.
     */
    protected abstract int getPointCount();

    /**
     * Texts of row index, one per id of getItemViewIds.
     */
    protected abstract String[] getItemText(int index);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout layoutOption = new LinearLayout(inflater.getContext());
        layoutOption.setOrientation(LinearLayout.HORIZONTAL);
        Button btAdd = new Button(inflater.getContext());
        btAdd.setText(R.string.add);
        btAdd.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdd();
            }
        });
        Button btCalculate = new Button(inflater.getContext());
        btCalculate.setText(R.string.calculate);
        btCalculate.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCalculate();
            }
        });
        layoutOption.addView(btAdd, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layoutOption.addView(btCalculate, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(layoutOption, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private class PointAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getPointCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
            int[] ids = getItemViewIds();
            String[] texts = getItemText(position);
            for (int i = 0; i < ids.length && i < texts.length; i++) {
                TextView textView = view.findViewById(ids[i]);
                if (textView != null) {
                    textView.setText(texts[i]);
                }
            }
            return view;
        }
    }
}
