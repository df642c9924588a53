/*
 * Shows a bottom popup keyboard that edits its own copy of a target EditText's text and writes
 * that copy back when the popup closes. Touching the target field hides the system input method
 * and opens the popup. Key views that carry a String tag insert that tag at the cursor of the
 * inner field, while the delete, move and complete keys edit the text, move the cursor or close
 * the popup. Long presses clear the text, jump to the start or end, or paste from the clipboard.
 * onDismiss is the only path back to the target, so no edit reaches it until the popup is
 * dismissed.
 */
package com.peldeno.ui.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.KeyBoardUtil;

public class RegisterKeyboard implements PopupWindow.OnDismissListener {

    private Context context;

    private EditText editText;
    /**
     * Working field inside the popup. Every key acts on this field, never on the target directly.
     */
    private EditText etSn;
    /**
     * Its long press pastes clipboard text into etSn.
     */
    private TextView tvText;

    private PopupWindow popupWindow;

    public RegisterKeyboard(Context context, EditText editText) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.register_keyboard, null);
        this.editText = editText;
        etSn = (EditText) view.findViewById(R.id.etSn);
        // The copy is seeded only here. Later shows reuse whatever etSn already holds, and
        // onDismiss keeps the target in step with it.
        etSn.setText(editText.getText());
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置popupWindow的宽
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置pop的高
        popupWindow.setTouchable(true);//设置可触摸
        popupWindow.setOutsideTouchable(true);//设置外部空间可以触摸然后被销毁。
        popupWindow.setFocusable(true);//设置可获取焦点
        // Gives the popup a background drawable that holds no bitmap, so nothing visible is drawn
        // behind the key layout.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));//设置显示内容外的背景
        popupWindow.update();
        //控制键盘是否可以获得焦点
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);//设置view能够接收事件

        // The dismiss callback is where etSn's text flows back into the target field.
        popupWindow.setOnDismissListener(this);
        initEditText(editText);
        initKeyboard(view);

        tvText = (TextView) view.findViewById(R.id.tvText);
        //长按粘贴剪贴板中的文字
        tvText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The cursor is read before the paste so the text lands where the user left it.
                int selectIndex = etSn.getSelectionStart();

                if(clipboardManager != null && !TextUtils.isEmpty(clipboardManager.getText())){

                    String text =clipboardManager.getText().toString();

                    //      获取EditText的文字
                    Editable num = etSn.getEditableText();
                    //      在光标位置插入，否则追加到末尾
                    if(selectIndex >= 0 && selectIndex < num.length()) {
                        num.insert(selectIndex, text);
                    } else {
                        num.append(text);
                    }
                    // After any paste the cursor moves to the end, even when the text went into
                    // the middle.
                    etSn.setSelection(etSn.getText().length());
                }

                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    /**
     * Makes the target open the popup on touch and keeps the system keyboard away from both
     * fields.
     */
    private void initEditText(final EditText editText){

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                etSn.setFocusable(true);//让etSn获取焦点
                etSn.setFocusableInTouchMode(true);
                etSn.requestFocus();

                //隐藏输入法键盘
                KeyBoardUtil.hideKeyBoard(context, editText);

                // This runs for every touch event the target receives, and anchors the popup to
                // the bottom of the target's window with no offset.
                popupWindow.showAtLocation(editText, Gravity.BOTTOM, 0, 0);

                // Returning false lets the target still handle the touch itself.
                return false;
            }
        });

        etSn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                etSn.setFocusable(true);//让etSn获取焦点
                etSn.setFocusableInTouchMode(true);
                etSn.requestFocus();

                //隐藏输入法键盘
                KeyBoardUtil.hideKeyBoard(context, editText);

                // Returning false lets etSn place its cursor from the touch as usual.
                return false;
            }
        });

    }

    /**
     * Only direct children of the row are scanned. A child needs to be a TextView with a String
     * tag to become a key, and nested views get no listener.
     */
    private void initKey(ViewGroup viewGroup){
        for(int index = 0; index < viewGroup.getChildCount(); index++){
            final View view = viewGroup.getChildAt(index);
            final Object tag = view.getTag();
            if(tag != null){
                if(view instanceof TextView && tag instanceof String) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            /**
                             * 按键的tag即为要输入的文字
                             */
//                            获取EditText的文字
                            Editable num = etSn.getText();
//                            获取光标的位置
                            int numIndex = etSn.getSelectionStart();
//                            在光标位置插入按键文字
                            num.insert(numIndex, (String) tag);

                        }
                    });
                }
            }
        }
    }

    private void initKeyboard(View view){

        View tvComplete = view.findViewById(R.id.tvComplete);
        tvComplete.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Dismissing triggers onDismiss, which copies the text into the target.
                popupWindow.dismiss();
            }
        });

        final View ivDelete = view.findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                int selectIndex = etSn.getSelectionStart();
                Editable edit = etSn.getText();// 获取EditText里面的内容
                if(edit != null && edit.length() > 0) {// 当 EditText 中内容不为空的时候
                    if(selectIndex > 0) {// 当选中位置 不为 0 的时候
                        // Removes the single character before the cursor. With "ABC" and the
                        // cursor at 2, the result is "AC"; a cursor at 0 deletes nothing.
                        edit.delete(selectIndex - 1, selectIndex);
                    }
                }
            }
        });

        ivDelete.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View view) {
                if(!TextUtils.isEmpty(etSn.getText())){
                    //      清空输入
                    etSn.setText("");
                }

                return true;
            }
        });

        View tvMovePre = view.findViewById(R.id.tvMovePre);
        tvMovePre.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                int selectIndex = etSn.getSelectionStart();

                Editable edit = etSn.getText();// 获取EditText里面的内容
                if(edit != null && edit.length() > 0) {// 当 EditText 中内容不为空的时候
                    if(selectIndex > 0) {// 当选中位置 不为 0 的时候
                        // Moves the cursor one place left and stops at the start.
                        etSn.setSelection(selectIndex - 1);
                    }
                }
            }
        });

        tvMovePre.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View view) {

                if(!TextUtils.isEmpty(etSn.getText())){
                    // A long press jumps the cursor to the start.
                    etSn.setSelection(0);
                }

                return true;
            }
        });

        View tvMoveNext = view.findViewById(R.id.tvMoveNext);
        tvMoveNext.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                int selectIndex = etSn.getSelectionStart();

                Editable edit = etSn.getText();// 获取EditText里面的内容
                if(edit != null && edit.length() > 0) {// 当 EditText 中内容不为空的时候
                    // Moves the cursor one place right and stops at the length. With "AB" and the
                    // cursor at 2, nothing changes.
                    if(selectIndex < edit.length()) {// 当选中位置 小于 文本长度 的时候
                        etSn.setSelection(selectIndex + 1);
                    }
                }
            }
        });

        tvMoveNext.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View view) {

                if(!TextUtils.isEmpty(etSn.getText())){
                    // A long press jumps the cursor to the end.
                    etSn.setSelection(etSn.getText().length());
                }

                return true;
            }
        });

        // The three key rows are cast to ViewGroup, so each layout id must name a container.
        ViewGroup llOne = (ViewGroup) view.findViewById(R.id.llOne);
        initKey(llOne);
        ViewGroup llTwo = (ViewGroup) view.findViewById(R.id.llTwo);
        initKey(llTwo);
        ViewGroup llThree = (ViewGroup) view.findViewById(R.id.llThree);
        initKey(llThree);

    }

    @Override
    public void onDismiss() {

        Editable editable = etSn.getText();
        // The target is overwritten on every dismiss, even when nothing was edited.
        editText.setText(editable);

        // The cursor is placed at the end only when there is text to place it in.
        if(!TextUtils.isEmpty(editable)){
            editText.setSelection(editable.length());
        }
    }
}
