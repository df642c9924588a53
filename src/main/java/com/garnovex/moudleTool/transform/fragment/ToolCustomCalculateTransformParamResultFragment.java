/*
 * Shows up to four titled result rows, each a title above a left/right value pair, and offers a
 * save action to the hosting screen. After the view is inflated and its widgets are bound, the
 * host fills the rows through the numbered setResult methods and registers an OnOptionListener.
 * Tapping save opens a confirmation dialog: confirming calls the listener's onSave, and cancelling
 * finishes the host activity.
 */
package com.garnovex.moudleTool.transform.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;

/**
 * Each group of fields with the same number (title, left, right and body) backs one result row.
 * They are null until onViewCreated binds them.
 */
public class ToolCustomCalculateTransformParamResultFragment extends Fragment {

    private TextView mTitle1;

    private TextView mLeft1;
    private TextView mRight1;

    /**
     * Container for the left/right pair of row 1; hiding it hides both values together.
     */
    private LinearLayout mBody1;

    private TextView mTitle2;

    private TextView mLeft2;
    private TextView mRight2;

    private LinearLayout mBody2;

    private TextView mTitle3;

    private TextView mLeft3;
    private TextView mRight3;

    private LinearLayout mBody3;

    private TextView mTitle4;

    private TextView mLeft4;
    private TextView mRight4;

    private LinearLayout mBody4;

    private LinearLayout mLayoutTransformParamResult;
    private LinearLayout mLayoutOption;
    private TextView mIvSave;

    /**
     * Set by the host through setOnOptionListener. It may stay null, in which case confirming the
     * save dialog does nothing.
     */
    private OnOptionListener listener;

    public interface OnOptionListener {
        void onSave();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tool_custom_calculate_transform_param_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every setResult method depends on these lookups, so those methods must not be called
        // before this method has run.
        mLayoutTransformParamResult = view.findViewById(R.id.layoutTransformParamResult);

        mTitle1 = view.findViewById(R.id.title1);
        mBody1 = view.findViewById(R.id.body1);
        mLeft1 = view.findViewById(R.id.left1);
        mRight1 = view.findViewById(R.id.right1);

        mTitle2 = view.findViewById(R.id.title2);
        mBody2 = view.findViewById(R.id.body2);
        mLeft2 = view.findViewById(R.id.left2);
        mRight2 = view.findViewById(R.id.right2);

        mTitle3 = view.findViewById(R.id.title3);
        mBody3 = view.findViewById(R.id.body3);
        mLeft3 = view.findViewById(R.id.left3);
        mRight3 = view.findViewById(R.id.right3);

        mTitle4 = view.findViewById(R.id.title4);
        mBody4 = view.findViewById(R.id.body4);
        mLeft4 = view.findViewById(R.id.left4);
        mRight4 = view.findViewById(R.id.right4);

        mLayoutOption = view.findViewById(R.id.layoutOption);
        mIvSave = view.findViewById(R.id.ivSave);
        mIvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's input text is not used; completing the dialog only acts as a
                // confirmation that triggers onSave.
                SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.TitleApplyToProject), new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String info) {
                        if (listener != null) {
                            listener.onSave();
                        }
                    }
                });
                dialog.setCancleListener(new SimpleInputDialog.OnCancleListener() {
                    @Override
                    public void onCancleInput() {
                        // Cancelling does more than close the dialog: it ends the whole host
                        // activity.
                        getActivity().finish();
                    }
                });
                // With editing turned off, the input dialog shows only the prompt and its buttons.
                dialog.setEdiable(false);
                dialog.show();
            }
        });
    }

    /**
     * May be called before or after the view exists, because the listener is read only when the
     * dialog is confirmed.
     */
    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    /**
     * The title and the left/right pair are shown or hidden independently. For example, ("", "a",
     * "b") hides the title and shows a | b. ("T", null, "b") shows only T, because right is
     * ignored whenever left is null or empty.
     */
    public void setResult1(CharSequence title, CharSequence left, CharSequence right) {
        if (title != null && title.length() != 0) {
            mTitle1.setVisibility(View.VISIBLE);
            mTitle1.setText(title);
        } else {
            mTitle1.setVisibility(View.GONE);
        }
        // Visibility depends on left alone, so a non-empty left with a null right still shows the
        // row with an empty right cell.
        if (left != null && left.length() != 0) {
            mBody1.setVisibility(View.VISIBLE);
            mLeft1.setText(left);
            mRight1.setText(right);
        } else {
            mBody1.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as setResult1, applied to row 2.
     */
    public void setResult2(CharSequence title, CharSequence left, CharSequence right) {
        if (title != null && title.length() != 0) {
            mTitle2.setVisibility(View.VISIBLE);
            mTitle2.setText(title);
        } else {
            mTitle2.setVisibility(View.GONE);
        }
        if (left != null && left.length() != 0) {
            mBody2.setVisibility(View.VISIBLE);
            mLeft2.setText(left);
            mRight2.setText(right);
        } else {
            mBody2.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as setResult1, applied to row 3.
     */
    public void setResult3(CharSequence title, CharSequence left, CharSequence right) {
        if (title != null && title.length() != 0) {
            mTitle3.setVisibility(View.VISIBLE);
            mTitle3.setText(title);
        } else {
            mTitle3.setVisibility(View.GONE);
        }
        if (left != null && left.length() != 0) {
            mBody3.setVisibility(View.VISIBLE);
            mLeft3.setText(left);
            mRight3.setText(right);
        } else {
            mBody3.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as setResult1, applied to row 4.
     */
    public void setResult4(CharSequence title, CharSequence left, CharSequence right) {
        if (title != null && title.length() != 0) {
            mTitle4.setVisibility(View.VISIBLE);
            mTitle4.setText(title);
        } else {
            mTitle4.setVisibility(View.GONE);
        }
        if (left != null && left.length() != 0) {
            mBody4.setVisibility(View.VISIBLE);
            mLeft4.setText(left);
            mRight4.setText(right);
        } else {
            mBody4.setVisibility(View.GONE);
        }
    }
}
