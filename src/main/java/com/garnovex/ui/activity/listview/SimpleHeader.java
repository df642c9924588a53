package com.garnovex.ui.activity.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Refresh header of ZrcListView: a spinner while loading and a line of text (pull, release,
 * loading, or the result message). Hidden while at rest.
 */
public class SimpleHeader extends LinearLayout implements ZrcListView.Headable {
    private final ProgressBar progressBar;
    private final TextView textView;

    public SimpleHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        addView(textView, textParams);
        setState(STATE_REST, null);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Colour of the loading spinner.
     */
    public void setCircleColor(int color) {
        if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setTint(color);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setState(int state, String msg) {
        switch (state) {
            case STATE_PULL:
                show(false, "↓");
                break;
            case STATE_RELEASE:
                show(false, "↑");
                break;
            case STATE_LOADING:
                show(true, "…");
                break;
            case STATE_SUCCESS:
            case STATE_FAIL:
                show(false, msg == null ? "" : msg);
                break;
            default:
                // Rest: nothing to show, and no height taken.
                progressBar.setVisibility(GONE);
                textView.setVisibility(GONE);
                setVisibility(GONE);
                break;
        }
    }

    private void show(boolean loading, String text) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }
}
