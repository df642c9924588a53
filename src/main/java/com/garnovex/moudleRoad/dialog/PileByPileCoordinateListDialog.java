/*
 * Dialog for entering a filter value in one of two styles. The style field starts at the first
 * entry of list and decides which characters a text watcher lets stay in the input. The first
 * style allows letters, '+', digits and '.'; the other allows digits and '.'. On confirm, the
 * input text goes to OnBackFilterResultListener and the dialog closes. Only the Activity
 * constructor installs this behaviour; the other constructors hand their arguments straight to
 * DialogFrame.
 */
package com.garnovex.moudleRoad.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleRoad.R;

import java.util.ArrayList;

public class PileByPileCoordinateListDialog extends DialogFrame {

    private SkinCustomEditext et_lineStyle;
    private ImageView iv_lineStyle;
    private LinearLayout ll_lineStyle;
    private SkinCustomEditext etSc;
    /**
     * Set only by the Activity constructor.
     */
    private Activity context;
    private TextView tvUnit;
    private String[] list = {"桩号", "里程"};
    /**
     * Characters allowed while the style field shows the first style.
     */
    private String string1 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ+0123456789.";
    /**
     * Characters allowed for any other style.
     */
    private String string2 = "0123456789.";
    private void showLineStyles() {
        final ArrayList<String> strings = new ArrayList<>();
        for (String s : list) {
            strings.add(s);
        }

        new SelectWindow(context, strings, new SelectWindow.OnCodeSelectListener() {

            @Override
            public void onCodeSelected(int position, String string) {
                et_lineStyle.setText(strings.get(position));
                etSc.setText("");
                if (position == 0) {
                    tvUnit.setVisibility(View.GONE);
                    etSc.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    tvUnit.setVisibility(View.VISIBLE);
                    etSc.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }
        }).show(ll_lineStyle);
    }


    public PileByPileCoordinateListDialog(Context context) {
        super(context);
    }

    public PileByPileCoordinateListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PileByPileCoordinateListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PileByPileCoordinateListDialog(Context context, String title, int width, int height, ICoverContainLayer iCoverContainLayer) {
        super(context, title, width, height, iCoverContainLayer);
    }

    /**
     * The listener is built and set after super because the anonymous class refers to this dialog,
     * which the super call cannot do.
     */
    public PileByPileCoordinateListDialog(Activity context, String title, int width, int height) {
        super(context, title, width, height, null);
        this.context = context;
        ICoverContainLayer iCoverContainLayer = new ICoverContainLayer() {
            @Override
            public void coverView(View view) {

                // These three views are looked up through the dialog's own findViewById, while
                // etSc and tvUnit come from the covered view.
                et_lineStyle = (SkinCustomEditext) findViewById(R.id.et_lineStyle);
                iv_lineStyle = (ImageView) findViewById(R.id.iv_lineStyle);
                ll_lineStyle = (LinearLayout) findViewById(R.id.ll_lineStyle);
                iv_lineStyle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                etSc = (SkinCustomEditext) view.findViewById(R.id.textViewControlCollectValue_1);
                // The style field starts at the first style and cannot take focus, so only code
                // changes it. Its text is what afterTextChanged checks.
                et_lineStyle.setText(list[0]);
                et_lineStyle.setFocusable(false);
                et_lineStyle.setFocusableInTouchMode(false);
                tvUnit = (TextView) view.findViewById(R.id.tvUnit);
                tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
                etSc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // drop any character that is not allowed for the selected style
                    @Override
                    public void afterTextChanged(Editable s) {
                        // One disallowed character is removed per pass. Deleting it re-enters this
                        // watcher with the shorter text, which then checks the remaining text.
                        if (!s.toString().equals("")) {
                            String temp = s.toString();
                            // Any style text other than list[0] falls back to the digits-and-point
                            // set.
                            if (et_lineStyle.getText().toString().equals(list[0])){
                                // Scans from the end and deletes the last disallowed character.
                                // With the first style, "K1+2#" loses '#' and then passes. With
                                // the other style, "12a.5" becomes "12.5".
                                for (int i = temp.length() - 1; i >= 0; i--) {
                                    if (!string1.contains(String.valueOf(temp.charAt(i)))) {
                                        s.delete(i, i + 1);
                                        break;
                                    }
                                }
                            }else {
                                for (int i = temp.length() - 1; i >= 0; i--) {
                                    if (!string2.contains(String.valueOf(temp.charAt(i)))) {
                                        s.delete(i, i + 1);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                });
            }

            @Override
            public void onPositiveClick() {
                // setOnBackFilterResultListener must be called before confirm, as the listener is
                // called without a check. The text passed on may be empty.
                onBackFilterResultListener.onBackFilterResult(etSc.getText().toString());
                dismiss();
            }

            @Override
            public void onNegtiveClick() {

            }
        };
        this.setiCoverContainLayer(iCoverContainLayer);
    }


    /**
     * Receives the confirmed text; set through setOnBackFilterResultListener.
     */
    OnBackFilterResultListener onBackFilterResultListener;

    public void setOnBackFilterResultListener(OnBackFilterResultListener onBackFilterResultListener) {
        this.onBackFilterResultListener = onBackFilterResultListener;
    }


    /**
     * Callback for the confirmed filter text, passed as it stands after the watcher's filtering.
     */
    public interface OnBackFilterResultListener {
        void onBackFilterResult(String string);
    }
}
