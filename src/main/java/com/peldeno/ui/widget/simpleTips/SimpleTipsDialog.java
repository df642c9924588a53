/*
 * Turns the framed dialog into a tip prompt. An inner callback captures the content text and
 * button views when the frame fills its container, then forwards confirm and cancel clicks to an
 * optional OnClickListner. The text setters use views captured in coverView, which runs from
 * onCreate, so they work only after the dialog has been shown.
 */
package com.peldeno.ui.widget.simpleTips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.R;

public class SimpleTipsDialog extends DialogFrame {


    private TextView tvConfim;
    private OnClickListner onClickListner;
    private TextView textTips;
    private TextView tvCancel;

    public void setOnClickListner(OnClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }

    /**
     * Throws NullPointerException if called before coverView has run, because textTips is still
     * null then.
     */
    public void setTextTips(String text) {
        textTips.setText(text);
    }

    public void setTvCancelText(String text) {
        tvCancel.setText(text);
    }

    public void setTvConfirmText(String text) {
        tvConfim.setText(text);
    }

    /**
     * Created by the instance initializers right after the superclass constructor returns, so it
     * already exists when the four-argument constructor body installs it.
     */
    private ICoverContainLayer layer = new UiViewListner();

    public class UiViewListner implements ICoverContainLayer {
        @Override
        public void coverView(View view) {
            textTips = view.findViewById(R.id.tv_content);
            // Fixed starting text, replaced by any later setTextTips call.
            textTips.setText("xxx");
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvConfim = view.findViewById(R.id.tv_confirm);
        }

        @Override
        public void onNegtiveClick() {
            if (null != onClickListner) {
                onClickListner.onCancle();
            }
        }

        @Override
        public void onPositiveClick() {
            if (null != onClickListner) {
                onClickListner.onComfirm();
            }
        }
    }

    public SimpleTipsDialog(@NonNull Context context) {
        super(context);
    }

    public SimpleTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SimpleTipsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Uses the caller's callback, so the fields behind the text setters stay null and
     * OnClickListner is never called, since only UiViewListner sets and uses them.
     */
    public SimpleTipsDialog(Context context, String title, int layoutRes, int themeId, ICoverContainLayer iCoverContainLayer) {
        super(context, title, layoutRes, themeId, iCoverContainLayer);
    }

    public SimpleTipsDialog(Context context, String title, int layoutRes, int themeId) {
        // Passes null because layer cannot be referenced before super returns; it is installed
        // right after.
        super(context, title, layoutRes, themeId, null);
        setiCoverContainLayer(layer);
    }


    public interface OnClickListner {
        void onComfirm();

        void onCancle();
    }

}
