package com.garnovex.moudleTool.transform.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;

/**
 * Result page of the parameter calculation screens: a column of labels beside a column of
 * values, and a save button that asks for confirmation first, as the transform result page does.
 */
public abstract class ToolCustomCalculateParamResultTextFragment extends Fragment {

    public interface OnOptionListener {
        void onSave();
    }

    private OnOptionListener listener;
    private TextView mLeft;
    private TextView mRight;
    private CharSequence mLabels = "";
    private CharSequence mValues = "";

    /**
     * Root layout of the page; the columns and the button are added to it.
     */
    protected abstract int getLayoutId();

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows labels and values side by side, one line each. Kept when called before the view
     * exists, and shown once it is created.
     */
    public void setResult(CharSequence labels, CharSequence values) {
        mLabels = labels == null ? "" : labels;
        mValues = values == null ? "" : values;
        if (mLeft != null) {
            mLeft.setText(mLabels);
            mRight.setText(mValues);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        LinearLayout root = view instanceof LinearLayout ? (LinearLayout) view : new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout body = new LinearLayout(inflater.getContext());
        body.setOrientation(LinearLayout.HORIZONTAL);
        mLeft = new TextView(inflater.getContext());
        mRight = new TextView(inflater.getContext());
        body.addView(mLeft, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        body.addView(mRight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        scrollView.addView(body);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button btSave = new Button(inflater.getContext());
        btSave.setText(R.string.save);
        btSave.setOnClickListener(v -> {
            // Confirming calls onSave; cancelling finishes the host, as on the transform result
            // page.
            SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip),
                    getResources().getString(R.string.TitleApplyToProject), info -> {
                if (listener != null) {
                    listener.onSave();
                }
            });
            dialog.setCancleListener(() -> getActivity().finish());
            dialog.setEdiable(false);
            dialog.show();
        });
        root.addView(btSave, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLeft.setText(mLabels);
        mRight.setText(mValues);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLeft = null;
        mRight = null;
    }
}
