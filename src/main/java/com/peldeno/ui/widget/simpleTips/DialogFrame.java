/*
 * Builds a dialog whose outer layout comes from a provider service and whose inner container can
 * hold a content layout given by resource id. The constructors only store the title, content
 * resource, callback and service. onCreate inflates the views, attaches the content, and hands the
 * container to the ICoverContainLayer callback so it can fill it. It then routes the confirm and
 * cancel buttons back to that callback, so the title and enable flag must be set before the dialog
 * is first shown.
 */
package com.peldeno.ui.widget.simpleTips;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IDialogFrameService;

public class DialogFrame extends Dialog {
    protected ImageView ivAddPoint;
    /**
     * Layout resource inflated into the container; the default -1, or any value not above zero,
     * means no content is added.
     */
    private int containRes = -1;
    private FrameLayout linearLayout;
    private Context mContext;
    private String mTitle = "";
    private ICoverContainLayer iCoverContainLayer;
    private TextView tvTitle;
    private boolean isEnabled = false;
    private TextView tv_confirm;
    private TextView tv_cancel;

    /**
     * Supplies the outer layout resource id; every constructor sets it because onCreate reads it
     * without a check.
     */
    private IDialogFrameService service ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = View.inflate(mContext, service.getDialogFrameView(), null);
        setContentView(v);

        linearLayout = (FrameLayout) v.findViewById(R.id.layoutContain);
        if (containRes > 0) {
            View view = View.inflate(mContext, containRes, null);
            linearLayout.addView(view);
        }
        // Runs after the content is attached, so the callback can find views inside it.
        if (null != iCoverContainLayer)
            iCoverContainLayer.coverView(linearLayout);
        setCanceledOnTouchOutside(false);
        // Confirm only notifies the callback and does not dismiss, so closing is left to the
        // callback.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCoverContainLayer != null) {
                    iCoverContainLayer.onPositiveClick();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCoverContainLayer != null) {
                    iCoverContainLayer.onNegtiveClick();
                }
                // Cancel notifies the callback first, then closes the dialog even when no callback
                // is set.
                dismiss();
            }
        });

        ivAddPoint = (ImageView) this.findViewById(R.id.iv_addPoint);
        if (mTitle.equals("增加元素") || mTitle.equals("增加坐标")) {
            ivAddPoint.setVisibility(View.VISIBLE);
        }
        tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        tvTitle.setText(mTitle);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // The flag can only switch confirm on; with false the button keeps whatever state the
        // layout gives it.
        if (isEnabled)
            tv_confirm.setEnabled(true);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

    }

    /**
     * Has an effect only if called before onCreate, since the flag is read once there.
     */
    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public DialogFrame(@NonNull Context context) {
        super(context);
        mContext = context;
        service = ImlProviderCreator.getDialogFrameProvider();
    }

    /**
     * Clicks read this field when they happen, so replacing it later redirects them, but coverView
     * has already run on the earlier callback.
     */
    public void setiCoverContainLayer(ICoverContainLayer iCoverContainLayer) {
        this.iCoverContainLayer = iCoverContainLayer;
    }

    public DialogFrame(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        service = ImlProviderCreator.getDialogFrameProvider();
    }

    protected DialogFrame(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        service = ImlProviderCreator.getDialogFrameProvider();
    }

    /**
     * Only this constructor sets a title and content layout; the others leave an empty title and
     * no content.
     */
    public DialogFrame(Context context, String title, int layoutRes, int themeId, ICoverContainLayer iCoverContainLayer) {
        super(context, themeId);
        mContext = context;
        mTitle = title;
        containRes = layoutRes;
        this.iCoverContainLayer = iCoverContainLayer;
        service = ImlProviderCreator.getDialogFrameProvider();
    }


    public interface ICoverContainLayer {
        void coverView(View view);

        void onNegtiveClick();

        void onPositiveClick();
    }

}
