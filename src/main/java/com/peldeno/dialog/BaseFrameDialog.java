/*
 * Dialog shell that wraps a caller's content view in a frame with a title bar, an optional "more"
 * text, and confirm and cancel buttons. The constructors only store settings; onCreate inflates
 * the frame, adds the content view and wires the buttons. Confirm calls
 * ICoverContainLayer.onPositiveClick and then dismisses only while isDismiss is true, while cancel
 * always calls onNegativeClick and dismisses. The click handlers read their fields when clicked,
 * so setDismiss and setCoverContainLayer still take effect after construction.
 */
package com.peldeno.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.custombasicui.R;

public class BaseFrameDialog extends BaseKeyBroadDialog {
    private final Context mContext;
    private final String title;

    private final boolean showConfirm;
    private TextView tvMore;
    private boolean showMore;
    private final View contain;
    private ICoverContainLayer iCoverContainLayer = null;
    private IMoreOperation iMoreOperation;
    private boolean hideTitle = false;
    /**
     * Defaults to true, so confirm closes the dialog unless a caller turns this off.
     */
    private boolean isDismiss = true;

    public BaseFrameDialog(@NonNull Context context, int themeResId, String title, boolean showConfirm,
                           View contain) {
        super(context, themeResId);
        mContext = context;
        this.contain = contain;
        this.title = title;
        this.showConfirm = showConfirm;
    }

    public BaseFrameDialog(@NonNull Context context, int themeResId, String title, boolean showConfirm,
                           View contain, ICoverContainLayer coverContainLayer) {
        super(context, themeResId);
        mContext = context;
        this.contain = contain;
        this.title = title;
        this.showConfirm = showConfirm;
        this.iCoverContainLayer = coverContainLayer;
    }

    public BaseFrameDialog(@NonNull Context context, int themeResId, String title, boolean showConfirm,
                           boolean hideTitle, View contain) {
        super(context, themeResId);
        mContext = context;
        this.contain = contain;
        this.hideTitle = hideTitle;
        this.title = title;
        this.showConfirm = showConfirm;
    }

    public BaseFrameDialog(@NonNull Context context, int themeResId, String title, boolean showConfirm,
                           boolean hideTitle, View contain, ICoverContainLayer coverContainLayer) {
        super(context, themeResId);
        mContext = context;
        this.contain = contain;
        this.hideTitle = hideTitle;
        this.title = title;
        this.showConfirm = showConfirm;
        this.iCoverContainLayer = coverContainLayer;
    }

    /**
     * showMore comes before showConfirm here, the reverse of the other flag orders, and only this
     * constructor sets showMore or iMoreOperation.
     */
    public BaseFrameDialog(@NonNull Context context, int themeResId, String title, boolean showMore,
                           boolean showConfirm, View contain, IMoreOperation moreOperation) {
        super(context, themeResId);
        mContext = context;
        this.contain = contain;
        this.title = title;
        this.showMore = showMore;
        this.showConfirm = showConfirm;
        this.iMoreOperation = moreOperation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first created or shown, so this replaces any content
        // view set before that.
        setContentView(View.inflate(mContext, R.layout.base_dialog_frame, null));
        LinearLayout llTitle = findViewById(R.id.llTitle);
        if (hideTitle) {
            llTitle.setVisibility(View.GONE);
        }
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        tvMore = findViewById(R.id.tvDialogMore);
        if (showMore) {
            tvMore.setVisibility(View.VISIBLE);
        }
        // Set on every dialog, but it does nothing unless iMoreOperation was passed in.
        tvMore.setOnClickListener(v -> {
            if (iMoreOperation != null) {
                iMoreOperation.onClickMore(tvMore);
            }
        });

        LinearLayout llContain = findViewById(R.id.layoutContain);
        if (contain != null) {
            // The content view must not already have a parent, or addView throws
            // IllegalStateException.
            llContain.addView(contain);
        }
        // Outside touches never close the dialog; only the buttons and the back key can.
        setCanceledOnTouchOutside(false);
        TextView tvConfirm = findViewById(R.id.tv_dialog_confirm);
        TextView tvCancel = findViewById(R.id.tv_dialog_cancel);

        tvConfirm.setOnClickListener(v -> {
            // The callback runs before the isDismiss check, so it can call setDismiss(true) to
            // close the dialog in the same click.
            if (iCoverContainLayer != null) {
                iCoverContainLayer.onPositiveClick();
            }
            if (isDismiss) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (iCoverContainLayer != null) {
                iCoverContainLayer.onNegativeClick();
            }
            // Cancel dismisses whatever isDismiss holds.
            dismiss();
        });
        // The divider line is shown or hidden together with the confirm button.
        if (showConfirm) {
            findViewById(R.id.divideLine).setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.divideLine).setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        }
    }

    public interface ICoverContainLayer {
        void onPositiveClick();

        void onNegativeClick();
    }

    public interface IMoreOperation {
        void onClickMore(TextView tvMore);
    }

    public void setDismiss(boolean dismiss) {
        isDismiss = dismiss;
    }

    public void setCoverContainLayer(ICoverContainLayer coverContainLayer) {
        this.iCoverContainLayer = coverContainLayer;
    }
}
