package com.garnovex.ui.drawer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines for a grid of spanCount columns: each cell keeps lineWidth on its right (except the
 * last column) and at its bottom, and the lines are painted there in color.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int lineWidth;
    private final int spanCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDivider(Context context, int lineWidth, int color, int spanCount) {
        this.lineWidth = lineWidth;
        this.spanCount = Math.max(1, spanCount);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isLastColumn(int position) {
        return (position + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, isLastColumn(position) ? 0 : lineWidth, lineWidth);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // bottom line, running under the right line too so the crossings are filled
            canvas.drawRect(left, bottom, right + lineWidth, bottom + lineWidth, paint);
            if (!isLastColumn(position)) {
                canvas.drawRect(right, top, right + lineWidth, bottom, paint);
            }
        }
    }
}
