package com.garnovex.ui.activity.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Load-more footer of ZrcListView: a spinner while the next part loads, hidden otherwise.
 */
public class SimpleFooter extends LinearLayout implements ZrcListView.Footable {
    private final ProgressBar progressBar;

    public SimpleFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        setState(STATE_REST);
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
    public void setState(int state) {
        setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
    }
}
