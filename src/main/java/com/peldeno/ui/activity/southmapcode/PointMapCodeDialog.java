/*
 * Runs a modal dialog that picks a map code for a point. The code is either typed and checked
 * against the loaded code list, or taken from an earlier recorded code point and turned into a
 * code relative to that point. DialogFactory inflates the layout and calls onViewInflated, which
 * wires the views, pulls the shared code and point lists from PointMapCodeManager and fills in
 * defaults; every click then goes through onClick. The fields pointSelect, isLine and
 * isDirectionPositive hold the choices. The radio rows and the point picker update them, and the
 * confirm branch reads them. Listeners must be set before the get-code or confirm clicks can have
 * any effect.
 */
package com.peldeno.ui.activity.southmapcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SelectMapCodePointView;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDialogPointMapCodeService;
import com.garnovex.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves both as the inflation callback passed to DialogFactory and as the one click handler for
 * every clickable view in the layout.
 */
public class PointMapCodeDialog implements DialogFactory.DialogViewInflatedListener, View.OnClickListener {
    private View mRootView;

    private LinearLayout llLineDirection;
    private LinearLayout llSelectCode;
    private RadioButton rbLine;
    private RadioButton rbParallel;
    private RadioButton rbPositiveDirection;
    private RadioButton rbOppositeDirection;
    private EditText etJCode;
    private TextView tvPointName;
    private ImageView btnGetCode;

    private Dialog dialog;
    private List<String> mapCodes;
    private List<MapCodePoint> codePoints;
    /**
     * Reference point for a relative code; null means the typed code is used as is. It is set by
     * the point picker or defaults to the newest point, and cleared by the get-code and empty
     * buttons.
     */
    private MapCodePoint pointSelect = null;
    private OnChooseCodeListener chooseCodeListener = null;
    private OnConfirmListener confirmListener = null;

    private Context context;

    /**
     * True means an on-line relation with a signed direction, false means parallel ("p"). Both
     * flags only shape the result when pointSelect is set.
     */
    private boolean isLine = true;
    private boolean isDirectionPositive = true;


    private IDialogPointMapCodeService service;

    public PointMapCodeDialog(Context context) {
        this.context = context;
        // Supplies the layout used for the nested point-picker dialog.
        service = ImlProviderCreator.getDialogPointMapCodeProvider();
    }

    /**
     * Needs mRootView, so it only works after onViewInflated has stored it. Click listeners go on
     * the row containers rather than the radio buttons, so a tap anywhere in a row selects that
     * option.
     */
    private void findViews() {
        llLineDirection = mRootView.findViewById(R.id.llLineDirection);
        llSelectCode = mRootView.findViewById(R.id.llSelectCode);
        rbLine = mRootView.findViewById(R.id.rbLine);
        rbParallel = mRootView.findViewById(R.id.rbParallel);
        rbPositiveDirection = mRootView.findViewById(R.id.rbPositiveDirection);
        rbOppositeDirection = mRootView.findViewById(R.id.rbOppositeDirection);
        etJCode = mRootView.findViewById(R.id.etJCode);
        tvPointName = mRootView.findViewById(R.id.tvPointName);
        View ivSelectPoint = mRootView.findViewById(R.id.ivSelectPoint);
        btnGetCode = mRootView.findViewById(R.id.tvGetJCode);
        View llRgLine = mRootView.findViewById(R.id.llRgLine);
        View llRgParallel = mRootView.findViewById(R.id.llRgParallel);
        View llPositiveDirection = mRootView.findViewById(R.id.llPositiveDirection);
        View llOppositeDirection = mRootView.findViewById(R.id.llOppositeDirection);

        ivSelectPoint.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        llRgLine.setOnClickListener(this);
        llRgParallel.setOnClickListener(this);
        llPositiveDirection.setOnClickListener(this);
        llOppositeDirection.setOnClickListener(this);

        mRootView.findViewById(R.id.tvEmptyJCode).setOnClickListener(this);
        mRootView.findViewById(R.id.tvEmptyPointName).setOnClickListener(this);
        mRootView.findViewById(R.id.tvSure).setOnClickListener(this);
        mRootView.findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    private void initData() {
        mapCodes = PointMapCodeManager.getInstance(context).getMapCodes();
        codePoints = PointMapCodeManager.getInstance(context).getCodePoints();
    }

    /**
     * The last confirmed code from config is shown first. If any code points exist, it is replaced
     * by the real code of the newest point, which becomes the reference and locks manual entry.
     */
    private void initUI() {
        String codeLast = ProgramConfigWrapper.GetInstance(context).getLastJCode();
        etJCode.setText(codeLast);
        if (codePoints != null && codePoints.size() > 0) {
            pointSelect = codePoints.get(codePoints.size() - 1);
            tvPointName.setText(pointSelect.getPointName());
            etJCode.setText(pointSelect.getRealCode());
            refreshCodeSelect(false);
        } else {
            refreshCodeSelect(true);
        }

        // These checks match the initial true values of isLine and isDirectionPositive without
        // calling the refresh methods, so the direction row keeps the visibility the layout gives
        // it.
        rbLine.setChecked(true);
        rbPositiveDirection.setChecked(true);
    }

    /**
     * Locks or unlocks manual code entry. With a reference point the code comes from that point,
     * so the field and get-code button are disabled and the background switches to the disabled
     * skin.
     */
    private void refreshCodeSelect(boolean enabled) {
        llSelectCode.setBackground(enabled ? context.getResources().getDrawable(R.drawable.skin_et_bg) : context.getResources().getDrawable(R.drawable.skin_et_bg_un_enable));
        etJCode.setFocusable(enabled);
        etJCode.setFocusableInTouchMode(enabled);
        btnGetCode.setEnabled(enabled);
        btnGetCode.setFocusable(enabled);
        btnGetCode.setClickable(enabled);
    }

    private void refreshRgDirection(boolean isPositiveDirection) {
        isDirectionPositive = isPositiveDirection;
        rbPositiveDirection.setChecked(isPositiveDirection);
        rbOppositeDirection.setChecked(!isPositiveDirection);
    }

    /**
     * Parallel hides the direction row because a parallel code carries no sign.
     */
    private void refreshRgRelation(boolean isLine) {
        this.isLine = isLine;
        llLineDirection.setVisibility(isLine ? View.VISIBLE : View.GONE);
        rbLine.setChecked(isLine);
        rbParallel.setChecked(!isLine);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Fetching a code from the popup drops any reference point, so the code will be used as
        // typed.
        if (id == R.id.tvGetJCode) {
            tvPointName.setText("");
            pointSelect = null;
            if (chooseCodeListener != null) {
                chooseCodeListener.showPopupWindow(etJCode);
            }
        } else if (id == R.id.tvEmptyJCode) {
            etJCode.setText("");
            tvPointName.setText("");
            llSelectCode.setBackground(context.getResources().getDrawable(R.drawable.skin_et_bg));
            pointSelect = null;
            refreshCodeSelect(true);
        } else if (id == R.id.ivSelectPoint) {
            // The lambda parameter shadows the field, so this.pointSelect is the field. A picked
            // point fills in the name and code and locks manual entry.
            Dialog dialog = DialogFactory.createDialog(context, service.getPointMapCodeDialogView(), new SelectMapCodePointView(context, pointSelect -> {
                tvPointName.setText(pointSelect.getPointName());
                etJCode.setText(pointSelect.getRealCode());
                this.pointSelect = pointSelect;
                refreshCodeSelect(false);
            }), Gravity.CENTER);
            // hide this dialog while the point picker is shown
            dialog.setOnShowListener(dialogInterface -> this.dialog.hide());
            // Reshows this dialog once the picker closes, whether or not a point was picked.
            dialog.setOnDismissListener(dialogInterface -> this.dialog.show());
            dialog.show();
        } else if (id == R.id.tvEmptyPointName) {
            tvPointName.setText("");
            pointSelect = null;
            refreshCodeSelect(true);
        } else if (id == R.id.tvSure) {
            if (confirmListener != null) {
                String jCode = etJCode.getText().toString();
                String nearPointId = pointSelect == null ? "" : pointSelect.getId() + "";
                // An empty code passes, but a non-empty one must be in the loaded code list or a
                // toast is shown and nothing is confirmed. With a reference point, the field holds
                // that point's real code, so that is the value checked here.
                if (jCode.compareTo("") != 0 && !mapCodes.contains(jCode)) {
                    ToastUtil.showToast(context, context.getString(R.string.mapCodeNoInner));
                    return;
                }

                String realCode;
                if (pointSelect != null) {
                    realCode = pointSelect.getRealCode();
                    // Finds the reference point's position by id; count is the number of points
                    // recorded after it. Example: with five points and the reference at index 2,
                    // count is 2, so on-line positive gives "2+" and parallel gives "2p". The
                    // newest point gives just "+", "-" or "p".
                    int index = 0;
                    for (MapCodePoint point : codePoints) {
                        if (point.getId() == pointSelect.getId()) break;
                        index++;
                    }
                    boolean isLast = index == codePoints.size() - 1;
                    int count = codePoints.size() - index - 1;
                    if (isLine) {
                        if (isLast) {
                            jCode = isDirectionPositive ? "+" : "-";
                        } else {
                            jCode = isDirectionPositive ? count + "+" : count + "-";
                        }
                    } else {
                        jCode = isLast ? "p" : count + "p";
                    }
                } else {
                    realCode = jCode;
                }
                // Passes the code for display (possibly relative), the real code, and the
                // reference point id, or "" when there is none.
                confirmListener.onClickConfirm(jCode, realCode, nearPointId);

                // keep at most five recently used codes, comma separated
                String codeSaveStr = ProgramConfigWrapper.GetInstance(context).getJCodeRecently();
                // An empty stored string becomes an empty list, since "".split(",") would give one
                // empty entry.
                List<String> strings = codeSaveStr.compareTo("") == 0 ? new ArrayList<>() : Arrays.asList(codeSaveStr.split(","));
                if (!strings.contains(realCode) && realCode.compareTo("") != 0) {
                    if (strings.size() >= 5) {
                        // Drops the oldest entry (the text up to the first comma) before
                        // appending. For example, "a,b,c,d,e" plus "f" becomes "b,c,d,e,f".
                        codeSaveStr = codeSaveStr.substring(codeSaveStr.indexOf(",") + 1);
                    }
                    if (strings.size() == 0) {
                        codeSaveStr = realCode;
                    } else {
                        codeSaveStr += "," + realCode;
                    }
                    ProgramConfigWrapper.GetInstance(context).setJCodeRecently(codeSaveStr);
                }
                // Saved every time, even when empty, and read back by initUI as the next default.
                ProgramConfigWrapper.GetInstance(context).setLastJCode(realCode);
            }
        } else if (id == R.id.tvCancel) {
            // setCancelable(false) in onViewInflated stops back presses and outside taps from
            // closing the dialog, so this button is what dismisses it.
            dialog.dismiss();
        } else if (id == R.id.llRgLine) {
            refreshRgRelation(true);
        } else if (id == R.id.llRgParallel) {
            refreshRgRelation(false);
        } else if (id == R.id.llPositiveDirection) {
            refreshRgDirection(true);
        } else if (id == R.id.llOppositeDirection) {
            refreshRgDirection(false);
        }
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        // The inflated view's context replaces the constructor's and is cast to Activity to dim
        // the window, so the view must come from an Activity context. findViews, initData and
        // initUI run in this order because each uses what the one before set.
        this.context = view.getContext();
        this.dialog = dialog;
        mRootView = view;
        dialog.setCancelable(false);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        findViews();
        initData();
        initUI();
    }


    public void setOnChooseCodeListener(OnChooseCodeListener chooseCodelistener) {
        this.chooseCodeListener = chooseCodelistener;
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnChooseCodeListener {
        void showPopupWindow(EditText etInput);
    }

    public interface OnConfirmListener {
        void onClickConfirm(String I, String J, String connectPoint);
    }
}
