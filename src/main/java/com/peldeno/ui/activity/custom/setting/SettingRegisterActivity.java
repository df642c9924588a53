/*
 * Shows this device's registration state and lets the user register by typing a code on a custom
 * keyboard, by loading one from a file, or by asking for one online. All three paths end in
 * RegisterManage. The Register button passes the typed code straight to it. The file import only
 * fills the input field for that button. The online request answers through a listener that hands
 * the result to codeProcress on the UI thread. RefurbishView rereads machine ID, product ID and
 * expiry from RegisterManage once at creation and again after each attempt.
 */
package com.peldeno.ui.activity.custom.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.common.FileManage;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.widget.RegisterKeyboard;
import com.peldeno.utils.LocationManagerUtil;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.register.CodeType;
import com.garnovex.register.OnlineRegisterCode;
import com.garnovex.register.RegisterCodeListener;
import com.garnovex.register.RegisterManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SettingRegisterActivity extends SimpleToolbarActivity implements View.OnClickListener {
    Context mcontext;
    /**
     * Holds the registration code: the keyboard and the file import write it, and both the
     * Register and online-activation buttons read it.
     */
    EditText txtViewSN;
    RegisterKeyboard registerKeyboard;

    @Override
    public int inflateLayout() {
        return R.layout.layout_setting_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting_item_system_register);
        mcontext = this;
        txtViewSN = (EditText) findViewById(R.id.editTextRegisterSn);
        // Binds the custom keyboard to the code field, so keys pressed on it land in txtViewSN.
        registerKeyboard = new RegisterKeyboard(this,txtViewSN);
        findViewById(R.id.TextViewCaculate).setOnClickListener(this);
        findViewById(R.id.buttonOnlineActivation).setOnClickListener(this);
        TextView textViewRegister = (TextView) findViewById(R.id.buttonRegister);
        textViewRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tips = getResources().getString(R.string.setting_item_register_sn_hit);
                // Spaces are stripped and letters uppercased before the length check, so "ab cd"
                // counts as 4 characters. Anything shorter than 36 never reaches RegisterManage
                // and shows the length-error text.
                if (txtViewSN.getText().toString().replaceAll(" ", "").toUpperCase().length() >= 36) {
                    if (RegisterManage.GetInstance(null).Register(txtViewSN.getText().toString().replaceAll(" ", "").toUpperCase())) {
                        tips = getResources().getString(R.string.setting_item_register_true);
                    } else {
                        // After a failed Register, the last error code picks the tip: 1 gives the
                        // length-error text, 4 gives the register-error text, and any other value
                        // is shown raw, e.g. 7 becomes "ErrorCode:7".
                        int errorTimes = RegisterManage.GetInstance(null).getLastErrorCode();
                        if (errorTimes == 1) {
                            tips = getResources().getString(R.string.setting_item_register_length_error);
                        } else if(errorTimes == 4){
                            tips = getResources().getString(R.string.setting_item_register_error);
                        } else{
                            tips = String.format("%s", String.format("ErrorCode:%d", RegisterManage.GetInstance(null).getLastErrorCode()));
                        }

                    }
                }else{
                    tips = getResources().getString(R.string.setting_item_register_length_error);
                }
                ShowTipsInfo(tips);
                // The view is refreshed after success and after failure, so the expiry line always
                // matches RegisterManage.
                RefurbishView();
            }
        });
        RefurbishView();

        // Created once here because the online-activation button calls it directly; the field
        // stays null until onCreate runs.
        temRegisterCode = new OnlineRegisterCode(SettingRegisterActivity.this,0);
        temRegisterCode.RegRegisterCodeListener(new RegisterCodeListener() {

            @Override
            public void OnRegisterCodeCallBack(CodeType codeType, final String code) {

                // codeProcress shows toasts and updates views, so the callback is posted to the UI
                // thread; if it already runs there, the Runnable executes at once.
                runOnUiThread(new Runnable() {
                    public void run() {
                        codeProcress(codeType, code);
                    }
                });
            }
        });


    }

    OnlineRegisterCode temRegisterCode = null;
    private void RefurbishView(){
        TextView textViewSN1 = (TextView)findViewById(R.id.TextView02);
        TextView textViewSN2 = (TextView)findViewById(R.id.TextView04);
        TextView textViewSN3 = (TextView)findViewById(R.id.TextView06);
        // The displayed machine ID has app_identifier appended directly, with no separator.
        textViewSN1.setText(String.format("%s%s",RegisterManage.GetInstance(getApplicationContext()).getMachineID(),ControlDataSourceGlobalUtil.app_identifier));
        textViewSN2.setText(RegisterManage.GetInstance(null).getProductID());
        // When registered: an expired registration shows the over-time text, year 2222 shows the
        // perpetual text, and any other year shows the stored date zero-padded as yyyy-MM-dd.
        if (RegisterManage.GetInstance(null).IsRegister()) {
            if(RegisterManage.GetInstance(null).IsOverRegisterDate())
            {
                textViewSN3.setText(String.format("%s",getResources().getString(R.string.RegisterDialogOverTime)));
            }
            else if(2222 == RegisterManage.GetInstance(null).GetRegisterYear())
            {
                textViewSN3.setText(String.format("%s", getResources().getString(R.string.setting_item_register_perpetual)));
            }
            else
            {
                textViewSN3.setText(String.format("%04d-%02d-%02d", RegisterManage.GetInstance(null).GetRegisterYear(), RegisterManage.GetInstance(null).GetRegisterMonth(), RegisterManage.GetInstance(null).GetRegisterDay()));
            }
        } else {
            // When not registered: a passed date shows the not-registered text; otherwise the
            // stored date is shown in the same padded format.
            if (RegisterManage.GetInstance(null).IsOverRegisterDate()) {
                textViewSN3.setText(String.format("%s", getResources().getString(R.string.RegisterDialogNoRegister)));
            } else {
                textViewSN3.setText(String.format("%04d-%02d-%02d", RegisterManage.GetInstance(null).GetRegisterYear(), RegisterManage.GetInstance(null).GetRegisterMonth(), RegisterManage.GetInstance(null).GetRegisterDay()));
            }
        }
    }

    @Override
    public void finish() {
        // Every exit returns RESULT_OK with RegisterChanged set to 0, whatever happened on the
        // screen; the slide animation must be set after super.finish to apply to this exit.
        Intent intent = new Intent();
        intent.putExtra("RegisterChanged", 0);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
        overridePendingTransition(R.anim.push_left_n100_0, R.anim.push_left_0_100);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.TextViewCaculate) {
                FileManage.GetInstance();
                // Looks in FileManage's directory for "reg" files; with none found, the tip names
                // that directory and nothing is read.
                ArrayList<File> fileArrayList = FileManage.getFilePathName(FileManage.GetInstance().getFilePathString(), "reg");
                if (null != fileArrayList && fileArrayList.size() > 0) {
                } else {
                    ShowTipsInfo(String.format(getResources().getString(R.string.RegFileImportNoData), FileManage.GetInstance().getFilePathString()));
                    return;
                }
                // The key to match is the machine ID followed by the function number padded to two
                // digits, e.g. function 5 appends "05". It must equal a line's first column
                // exactly.
                String machineid = String.format("%s%02d", RegisterManage.GetInstance(null).getMachineID(), RegisterManage.GetInstance(null).getFunction());
                try {
                    // Only the first file found is read, decoded as GB2312.
                    InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(fileArrayList.get(0)), "GB2312");
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String strline = null;
                    strline = bufferedReader.readLine();
                    if (strline == null) {
                        ShowTipsInfo("文件为空");
                        return;
                    }
                    // each line: machine id,registration code
                    boolean formatFit = false;
                    while (strline != null) {
                        // Lines with fewer than two comma-separated fields are skipped, and fields
                        // after the second are ignored.
                        String[] stringFormat = strline.split(",");
                        if (null == stringFormat || stringFormat.length < 2) {
                            strline = bufferedReader.readLine();
                            continue;
                        }
                        // The first matching line wins. Its code is only placed in the field; the
                        // user still has to press Register.
                        if (stringFormat[0].compareTo(machineid) == 0) {
                            txtViewSN.setText(stringFormat[1]);
                            formatFit = true;
                            break;
                        }
                        strline = bufferedReader.readLine();
                    }
                    bufferedReader.close();
                    inputStreamReader.close();
                    // Shown when the file has lines but none matches this machine's key.
                    if (false == formatFit) {
                        ShowTipsInfo("文件格式不符合要求");
                        return;
                    }
                } catch (Exception exception) {
                }

        } else if (v.getId() == R.id.buttonOnlineActivation) {
                // Uses the same space stripping and uppercasing as the Register button.
                String rSN = txtViewSN.getText().toString().replaceAll(" ", "").toUpperCase();

                // The code's first two characters must be "52" when app_identifier is 52 and "51"
                // otherwise, or "99" in either case; otherwise only an error tip appears.
                if(!TextUtils.isEmpty(rSN) && rSN.length()>=2 && (
                        rSN.substring(0,2).equalsIgnoreCase(
                        ControlDataSourceGlobalUtil.app_identifier == 52 ?"52":"51")
                        || rSN.substring(0,2).equalsIgnoreCase("99"))) {
                    // Sends the current latitude and longitude from LocationManagerUtil; the reply
                    // arrives later through the listener set in onCreate.
                    temRegisterCode.OnlineRegister("0098",ControlDataSourceGlobalUtil.getAppVersionName(SettingRegisterActivity.this),
                            LocationManagerUtil.GetInstance(getApplicationContext()).getMlocation().getLatitude(),
                            LocationManagerUtil.GetInstance(getApplicationContext()).getMlocation().getLongitude(),"", rSN);
                }else{
                    ShowTipsInfo(getString(R.string.OnlineActivationError));
                }
        }
    }

    /**
     * ERROR shows its text as a toast unless the text is empty. COMPLETE registers only codes of
     * at least 15 characters, and refreshes the view only when Register succeeds. Any other
     * CodeType is ignored.
     */
    private void codeProcress(CodeType codeType, String text) {
        if (codeType == CodeType.ERROR) {
            if (text.isEmpty()) {
                return;
            }
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        } else if (codeType == CodeType.COMPLETE) {
            if (text.isEmpty() || text.length() < 15) {
                return;
            }

            if (RegisterManage.GetInstance(null).Register(text)) {
                RefurbishView();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so it has already been called before the user can press online
        // activation.
        LocationManagerUtil.GetInstance(getApplicationContext()).StartOnlineRegister();
    }
}
