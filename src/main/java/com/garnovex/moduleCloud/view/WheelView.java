/*
 * Draws a vertical scroll picker that shows an odd number of strings and reports the list index of
 * the string in its highlighted middle band. onMeasure derives row heights from dimension
 * resources, builds showCount + 2 WheelItem slots (one hidden above and one below the visible
 * rows) and a WheelSelect band, and onDraw paints the band and then each slot. A touch move shifts
 * every slot, and adjust rotates a slot from one end to the other once the rows drift half a row,
 * recomputes select and rewrites slot texts. On release the slots snap back to their resting
 * offsets. By default texts wrap around the list; setBanWheel(true) stops at the ends and blanks
 * slots past them.
 */
package com.garnovex.moduleCloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garnovex.moduleCloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * lists, select and showCount are read when onMeasure builds the slots, so set them before the
 * view is first measured.
 */
public class WheelView extends View {
    public static final int SHOW_COUNT = 3;
    public static final int SELECT = 0;
    public static final int FONT_COLOR = Color.BLACK;
    public static final int FONT_SIZE = 30;

    private int width;
    private int height;

    /**
     * Resting height of every row except the middle one, set from a dimension resource in
     * onMeasure.
     */
    private int itemHeight;

    /**
     * Taller height of the middle, selected row and of the highlight band.
     */
    private int centerItemHeight;

    /**
     * Pointer Y of the previous touch event, so each move applies only the change since then.
     */
    private float mTouchY;

    private int fontColor = FONT_COLOR;
    private int fontSize = FONT_SIZE;

    /**
     * Slots ordered top to bottom, showCount + 2 of them after onMeasure; the middle slot at index
     * size / 2 holds the selected text.
     */
    private List<WheelItem> wheelItems = new ArrayList<>();
    private WheelSelect wheelSelect = null;


    private List<String> lists;

    private int showCount = SHOW_COUNT;
    /**
     * Index into lists of the string in the middle slot.
     */
    private int select = SELECT;
    /**
     * Starts at -1 so the first selection is reported.
     */
    private int last_select = -1;
    private OnWheelViewItemSelectListener listener;
    /**
     * When true the wheel stops at the first and last string instead of wrapping.
     */
    private boolean isBan;

    //----- Life Cycle --------------------------------------------------------------------------------------------------
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //----- 函数 ----------------------------------------------------------------------------------------------------
    private void adjust() {
        // The first slot rests at -itemHeight. With itemHeight 35, -itemHeight / 2 is -17. A
        // first-slot start of -17 or more (dragged down) moves the bottom slot to the top, and -52
        // or less (dragged up) moves the top slot to the bottom.
        if (wheelItems.get(0).getStartY() >= -itemHeight / 2) {
            // With the ban on and the second string selected, no rotation happens while the first
            // slot starts at less than -centerItemHeight.
            if (isBan && select == 1 && wheelItems.get(0).getStartY() < -centerItemHeight) {
                return;
            }
            // Captured before rotating because select changes below; when set, the slots are
            // snapped to resting offsets after the rotation.
            boolean b = false;
            if (isBan && select == 1) {
                b = true;
            }
            WheelItem wheelItem = wheelItems.remove(wheelItems.size() - 1); // 删除最后一个元素,并且获取
            // The recycled slot goes one row above the current first slot so spacing stays
            // continuous mid-drag.
            wheelItem.setStartY(wheelItems.get(0).getStartY() - itemHeight);
            wheelItems.add(0, wheelItem);

            changeItems(wheelItems);
            if (b) {
                changeStartY(wheelItems);
            }
            // The selection is read back from the middle slot's text; indexOf returns the first
            // match, so duplicate strings resolve to the earliest index.
            select = lists.indexOf(wheelItems.get(wheelItems.size() / 2).getText());
            // Texts are then rewritten from select so every slot matches the new center.
            changeWheelItemsText();
            invalidate();

        } else if (wheelItems.get(0).getStartY() <= (-itemHeight / 2 - itemHeight)) {
            // Mirror of the check above for the second-to-last string with the ban on.
            if (isBan && select == lists.size() - 2 && wheelItems.get(0).getStartY() < -itemHeight - centerItemHeight){
                return;
            }
            boolean b = false;
            if (isBan && select == lists.size() - 2) {
                b = true;
            }
            // The top slot is recycled one row below the current last slot.
            WheelItem wheelItem = wheelItems.remove(0);
            wheelItem.setStartY(wheelItems.get(wheelItems.size() - 1).getStartY() + itemHeight);
            wheelItems.add(wheelItem);
            changeItems(wheelItems);
            if (b) {
                changeStartY(wheelItems);
            }
            select = lists.indexOf(wheelItems.get(wheelItems.size() / 2).getText());
            changeWheelItemsText();
            invalidate();
        }
    }

    /**
     * setHeight does not rebuild a slot's rect, so a new height shows only after that slot's next
     * adjust or setStartY call.
     */
    private void changeItems(List<WheelItem> wheelItems) {
        for (int i = 0; i < wheelItems.size(); i++) {
            // Styling depends only on the slot's distance from the middle slot.
            if (Math.abs(i - wheelItems.size() / 2) > 1) {
                wheelItems.get(i).setHeight(itemHeight);
                wheelItems.get(i).setFontColor(getResources().getColor(R.color.cloud_res_9b9b9b));
                wheelItems.get(i).setFontSize(getResources().getDimensionPixelSize(R.dimen.normal_size_16sp));

            } else if (Math.abs(i - wheelItems.size() / 2) == 1) {
                wheelItems.get(i).setHeight(itemHeight);
                wheelItems.get(i).setFontColor(getResources().getColor(R.color.cloud_sub_text_7a));
                wheelItems.get(i).setFontSize(getResources().getDimensionPixelSize(R.dimen.normal_size_16sp));

            } else {
                wheelItems.get(i).setHeight(centerItemHeight);
                wheelItems.get(i).setFontColor(getResources().getColor(R.color.cloud_main_text_blk));
                wheelItems.get(i).setFontSize(getResources().getDimensionPixelSize(R.dimen.normal_size_18sp));

            }
        }

    }

    /**
     * Resting layout that handleUp snaps to; the middle slot then starts at itemHeight *
     * (showCount / 2), the top of the highlight band.
     */
    private void changeStartY(List<WheelItem> wheelItems) {
        for (int i = 0; i < wheelItems.size(); i++) {
            // Slots up to the middle slot are spaced by itemHeight, and later slots are pushed down by
            // centerItemHeight. With itemHeight 35 and centerItemHeight 50 the starts are -35, 0,
            // 35, 85, 120.
            int startY = i <= wheelItems.size() / 2 ? itemHeight * (i - 1) : centerItemHeight + itemHeight * (i - 2);
            wheelItems.get(i).setStartY(startY);
        }
    }

    private void changeWheelItemsText() {
        if (isBan) {
            int index = 0;
            for (int i = 0; i < showCount + 2; i++) {
                // Slot i maps to select minus the slots above the middle; with showCount 3 and
                // select 0 the indices run -2 to 2.
                index = select - showCount / 2 - 1 + i;
                // With the ban on, indices past either end show an empty string instead of
                // wrapping.
                if (index < 0 || index >= lists.size()) {
                    wheelItems.get(i).setText("");
                } else {
                    wheelItems.get(i).setText(lists.get(index));
                }
            }
        } else {
            int index = 0;
            for (int i = 0; i < showCount + 2; i++) {

                index = select - showCount / 2 - 1 + i;
                // Wrapping adds or subtracts one list length; with 10 strings, -2 and -1 become 8
                // and 9. A single correction needs at least showCount / 2 + 1 strings to land in
                // range.
                if (index < 0) {
                    index += lists.size();
                } else if (index >= lists.size()) {
                    index -= lists.size();
                }
                wheelItems.get(i).setText(lists.get(index));

            }
        }

    }

    private void handleMove(float dy) {
        // With the ban on, a drag down (positive dy) at the first string or up at the last is
        // ignored, so the wheel cannot scroll past its ends.
        if (isBan) {
            if (select == 0 && dy > 0) {
                return;
            } else if (select == lists.size() - 1 && dy < 0) {
                return;
            }
        }
        // Every slot moves by the same delta before adjust checks whether a rotation is due.
        for (WheelItem item : wheelItems) {
            item.adjust(dy);
        }

        invalidate();
        adjust();
        setSelectListener();
    }

    private void handleUp() {
        // At rest, with itemHeight 35, the first slot starts at -35, between the -17 and -52
        // thresholds, so adjust rotates nothing and only the listener check remains.
        changeStartY(wheelItems);
        invalidate();
        adjust();
        setSelectListener();
    }

    private void initWheelItems(int width, int height) {
        // Rebuilt from scratch on each call, so any scroll offset is dropped and the wheel
        // restarts at select.
        wheelItems.clear();
        int index = 0;
        for (int i = 0; i < showCount + 2; i++) {

            index = select - showCount / 2 - 1 + i;
            if (index < 0) {
                index += lists.size();
            }
            if (index >= lists.size()) {
                index -= lists.size();
            }

            // Provisional offset; changeStartY below replaces it.
            int startY = getResources().getDimensionPixelSize(R.dimen.dimen_35dp) * (i - 1);
            WheelItem wheelItem = new WheelItem(startY, width, height, fontColor, fontSize, lists.get(index));
            wheelItems.add(wheelItem);
        }
        changeWheelItemsText();
        changeStartY(wheelItems);
        changeItems(wheelItems);
        // adjust(0) rebuilds each rect so it picks up the heights changeItems just set.
        for (WheelItem item : wheelItems) {
            item.adjust(0);
        }

    }

    private void setSelectListener() {
        if (last_select == select) {
            return;
        }

        last_select = select;

        if (listener != null) {
            listener.onItemSelect(select);
        }
    }

    //----- Setter/Getter --------------------------------------------------------------------------------------------------

    public WheelView build() {
        // Only checks that lists was supplied; it builds nothing itself.
        if (lists == null) {
            throw new IllegalStateException("this method must invoke after the method [lists]");
        }
        return this;
    }

    /**
     * @param select 默认选中值
     */
    public WheelView select(int select) {
        // Taken as an index into lists and read when onMeasure builds the slots.
        this.select = select;
        return this;
    }

    public int getSelectItem() {
        return select;
    }

    /**
     * @param showCount 可见条目数 必须为奇数
     */
    public WheelView showCount(int showCount) {
        // An odd count gives one middle row with equal rows above and below.
        if (showCount % 2 == 0) {
            throw new IllegalStateException("the showCount must be odd");
        }

        this.showCount = showCount;

        return this;
    }

    public WheelView listener(OnWheelViewItemSelectListener itemSelectListener) {
        listener = itemSelectListener;
        return this;
    }

    public WheelView lists(List<String> lists) {
        this.lists = lists;
        return this;
    }

    public void resetLists(List<String> lists) {
        // Keeps select and rewrites the texts of existing slots, so it depends on slots already
        // built by onMeasure and on select being a usable index into the new list.
        this.lists = lists;
        //重置wheelItems
        changeWheelItemsText();
        invalidate();
    }

    public WheelView fontColor(int fontColor) {
        // Only the starting color of new slots; changeItems then applies resource colors by
        // position.
        this.fontColor = fontColor;
        return this;
    }

    public WheelView fontSize(int fontSize) {
        // Only the starting size of new slots; changeItems then applies resource sizes by
        // position.
        this.fontSize = fontSize;
        return this;
    }

    public void setBanWheel(boolean isBan) {
        // Slot texts are not rewritten here; the mode shows on the next move or text refresh.
        this.isBan = isBan;
    }

    //----- Item --------------------------------------------------------------------------------------------------

    public static class WheelItem {
        /**
         * Drawing bounds, rebuilt from startY, width and height by adjust and setStartY.
         */
        private RectF rect = new RectF();

        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private float startY;

        private int width;
        private int height;

        private int fontColor;
        private int fontSize;
        private String text;

        public WheelItem(float startY, int width, int height,
                         int fontColor, int fontSize, String text) {
            this.startY = startY;
            this.width = width;
            this.height = height;
            this.fontColor = fontColor;
            this.fontSize = fontSize;
            this.text = text;

            adjust(0);
        }

        public void adjust(float dy) {
            // Accumulates the drag delta; adjust(0) only refreshes the rect.
            startY += dy;

            rect.left = 0;
            rect.top = startY;
            rect.right = width;
            rect.bottom = startY + height;
        }

        public float getStartY() {
            return startY;
        }

        public void setStartY(float startY) {
            this.startY = startY;

            rect.left = 0;
            rect.top = startY;
            rect.right = width;
            rect.bottom = startY + height;
        }

        public void setHeight(int height) {
            // Leaves rect unchanged until the next adjust or setStartY.
            this.height = height;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setFontColor(int fontColor) {
            this.fontColor = fontColor;
        }


        public void onDraw(Canvas canvas) {
            mPaint.setTextSize(fontSize);
            mPaint.setColor(fontColor);

            int usedWidth = (int) mPaint.measureText(text);
            Paint.FontMetrics fmdata = mPaint.getFontMetrics();
            // Centers the text's top-to-bottom extent in rect; with metrics top -28 and bottom 7
            // the baseline is centerY + 17.5 - 7 = centerY + 10.5.
            int baseline = (int) (rect.centerY() + (fmdata.bottom - fmdata.top) / 2 - fmdata.bottom);

            // Horizontally centered by subtracting half the measured width from the rect's center.
            canvas.drawText(text, (rect.centerX() - usedWidth / 2), baseline, mPaint);
        }
    }

    public static class WheelSelect {
        public static final int COLOR_BACKGROUND = Color.parseColor("#f5f6fa");

        private Rect rect = new Rect();

        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private int startY;

        private int width;
        private int height;


        public WheelSelect(int startY, int width, int height,
                           int color, int fontSize, int fontColor) {
            this.startY = startY;
            this.width = width;
            this.height = height;

            // The band's rect is fixed here from startY, width and height.
            rect.left = 0;
            rect.top = startY;
            rect.right = width;
            rect.bottom = startY + height;
        }


        public void onDraw(Canvas canvas) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_BACKGROUND);

            canvas.drawRect(rect, mPaint);

        }

        public int getStartY() {
            return startY;
        }

        public void setStartY(int startY) {
            // Changes only the stored value; the band keeps the rect set by the constructor.
            this.startY = startY;
        }

    }

    //----- Listener ----------------------------------------------------------------------------------------------------

    public interface OnWheelViewItemSelectListener {
        void onItemSelect(int select);
    }
    //----- onDraw --------------------------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so row texts appear over the band; it is null until the first measure.
        if (wheelSelect != null) {
            wheelSelect.onDraw(canvas);
        }

        for (WheelItem item : wheelItems) {
            item.onDraw(canvas);
        }
    }

    //----- onTouchEvent --------------------------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Returning true claims the gesture so the later move and up events arrive.
                mTouchY = event.getY();

                return true;
            }

            case MotionEvent.ACTION_MOVE: {

                // Delta since the previous event, not since the down event.
                float dy = event.getY() - mTouchY;
                mTouchY = event.getY();

                handleMove(dy);

                break;
            }

            case MotionEvent.ACTION_UP: {
                // Delta since the last move, used only for the ban's edge check.
                float dy = event.getY() - mTouchY;
                if (isBan) {
                    if (select == 0 && dy > 0) {
                        break;
                    } else if (select == lists.size() - 1 && dy < 0) {
                        break;
                    }
                }

                handleUp();

                break;

            }
        }

        return super.onTouchEvent(event);
    }

    //----- onMeasure --------------------------------------------------------------------------------------------------

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Slots span the width inside horizontal padding.
        width = widthSize - getPaddingLeft() - getPaddingRight();

        //默认的条目高度
        itemHeight = getResources().getDimensionPixelSize(R.dimen.dimen_35dp);
        //中间部分被选中的条目高度
        centerItemHeight = getResources().getDimensionPixelSize(R.dimen.dimen_50dp);

        Paint mPaint = new Paint();
        mPaint.setTextSize(fontSize);

        initWheelItems(width, itemHeight);

        // One middle row plus itemHeight for each other visible row; with 35, 50 and showCount 3
        // that is 50 + 70 = 120.
        height = centerItemHeight + itemHeight * (showCount - 1);
        // The band starts below showCount / 2 normal rows, matching the middle slot's resting
        // start; with 35 and showCount 3 it spans 35 to 85.
        wheelSelect = new WheelSelect(itemHeight * (showCount / 2), width, centerItemHeight,  getResources().getColor(R.color.cloud_main_text_blk), getResources().getDimensionPixelSize(R.dimen.collect_normal_size), SELECT);

        // The computed height is imposed exactly, whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
