/*
 * Shows the device's registration state and lets the user register it in three ways: typing a
 * code, importing one from a file, or activating online. Every path ends in the RegisterManage
 * singleton, which holds the registration state, and RefurbishView re-reads the machine ID,
 * product ID and expiry from it. Online activation is asynchronous: the request goes out in
 * onClick, and the answer comes back through the listener set in onCreate, which moves to the UI
 * thread before codeProcress runs.
 */
package com.garnovex.moudleSetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.common.FileManage;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.RegisterKeyboard;
import com.peldeno.utils.LocationManagerUtil;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.moudleSetting.R;
import com.garnovex.register.CodeType;
import com.garnovex.register.OnlineRegisterCode;
import com.garnovex.register.RegisterCodeListener;
import com.garnovex.register.RegisterManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

@Route(path = "/MoudleSetting/SettingRegisterActivity")
public class SettingRegisterActivity extends SimpleToolbarActivity implements View.OnClickListener {
    /**
     * Online activation client, created in onCreate with its callback registered there and used
     * only by the online activation button.
     */
    OnlineRegisterCode temRegisterCode = null;
    
    EditText txtViewSN;
    Context mcontext;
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
        // The keyboard is built around the serial number box that every register path reads from
        // or writes into.
        registerKeyboard = new RegisterKeyboard(this, txtViewSN);
        findViewById(R.id.TextViewCaculate).setOnClickListener(this);
        findViewById(R.id.buttonOnlineActivation).setOnClickListener(this);

        ((TextView) findViewById(R.id.buttonRegister)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tips = getResources().getString(R.string.setting_item_register_sn_hit);
                // The code is normalized by removing spaces and uppercasing before both the length
                // check and Register; e.g. "ab12 cd34" becomes "AB12CD34", 8 characters, so it is
                // rejected here without calling RegisterManage.
                if (txtViewSN.getText().toString().replaceAll(" ", "").toUpperCase().length() < 36) {
                    tips = getResources().getString(R.string.setting_item_register_length_error);
                } else {
                    if (RegisterManage.GetInstance(null).Register(txtViewSN.getText().toString().replaceAll(" ", "").toUpperCase())) {
                        tips = getResources().getString(R.string.setting_item_register_true);
                    } else {
                        // On failure the last error code picks the message: 1 reuses the length
                        // message, 4 shows the register error message, and any other code is shown
                        // as its number.
                        switch (RegisterManage.GetInstance(null).getLastErrorCode()) {
                            case 1:
                                tips = getResources().getString(R.string.setting_item_register_length_error);
                                break;
                            case 4:
                                tips = getResources().getString(R.string.setting_item_register_error);
                                break;
                            default:
                                tips = String.format("ErrorCode:%d", RegisterManage.GetInstance(null).getLastErrorCode());
                                break;
                        }

                    }
                }
                tips = String.format("%s", tips);
                ShowTipsInfo(tips);
                // Refreshes the labels whatever the outcome, so a successful register shows its
                // new expiry at once.
                RefurbishView();
            }
        });

        RefurbishView();

        temRegisterCode = new OnlineRegisterCode(this, 0);
        // The callback is posted with runOnUiThread because codeProcress shows toasts and updates
        // views.
        temRegisterCode.RegRegisterCodeListener(new RegisterCodeListener() {
            @Override
            public void OnRegisterCodeCallBack(final CodeType codeType, final String JishuqiID) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        codeProcress(codeType, JishuqiID);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the online activation button later reads latitude and longitude
        // from this same LocationManagerUtil singleton.
        LocationManagerUtil.GetInstance(getApplicationContext()).StartOnlineRegister();
    }

    /**
     * ERROR shows its non-empty text as a toast; COMPLETE treats the text as a register code,
     * registers it only when it has at least 15 characters, and refreshes the view on success.
     * Empty text, shorter codes, failed registration and other code types leave the screen
     * unchanged.
     */
    private void codeProcress(CodeType codeType, String string) {
        if (codeType == CodeType.ERROR) {
            if (string.isEmpty()) {
                return;
            }
            Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
        } else if (codeType == CodeType.COMPLETE) {
            if (string.isEmpty()) {
                return;
            }
            if (string.length() >= 15) {
                if (RegisterManage.GetInstance(null).Register(string)) {
                    RefurbishView();
                    return;
                }
            }
        }
    }

    /**
     * The third label shows the zero-padded year-month-day expiry when registered and not expired,
     * or when unregistered and not expired. A register year of 2222 shows the perpetual text
     * instead, registered and expired shows the over-time text, and unregistered and expired shows
     * the not-registered text.
     */
    private void RefurbishView() {
        TextView treeViewProductName = (TextView) findViewById(R.id.TextView02);
        TextView treeViewProductID = (TextView) findViewById(R.id.TextView04);
        TextView treeViewMachineID = (TextView) findViewById(R.id.TextView06);

        // The first label is the machine ID followed by app_identifier; only this call passes a
        // context to GetInstance, and all the others here pass null.
        treeViewProductName.setText(String.format("%s%s", RegisterManage.GetInstance(getApplicationContext()).getMachineID(), ControlDataSourceGlobalUtil.app_identifier));
        treeViewProductID.setText(RegisterManage.GetInstance(null).getProductID());
        if (RegisterManage.GetInstance(null).IsRegister()) {
            if (RegisterManage.GetInstance(null).IsOverRegisterDate()) {
                treeViewMachineID.setText(String.format("%s", getResources().getString(R.string.RegisterDialogOverTime)));
            } else {
                if (2222 == RegisterManage.GetInstance(null).GetRegisterYear()) {
                    treeViewMachineID.setText(String.format("%s", getResources().getString(R.string.setting_item_register_perpetual)));
                } else {
                    treeViewMachineID.setText(String.format("%04d-%02d-%02d", RegisterManage.GetInstance(null).GetRegisterYear(), RegisterManage.GetInstance(null).GetRegisterMonth(), RegisterManage.GetInstance(null).GetRegisterDay()));
                }
            }
        } else {
            if (RegisterManage.GetInstance(null).IsOverRegisterDate()) {
                treeViewMachineID.setText(String.format("%s", getResources().getString(R.string.RegisterDialogNoRegister)));
            } else {
                treeViewMachineID.setText(String.format("%04d-%02d-%02d", RegisterManage.GetInstance(null).GetRegisterYear(), RegisterManage.GetInstance(null).GetRegisterMonth(), RegisterManage.GetInstance(null).GetRegisterDay()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.TextViewCaculate == view.getId()) {
            // 从文件导入注册码
            FileManage fileManage = FileManage.GetInstance();

            // Only the first file in the returned list is read; a null or empty list shows the
            // no-data tip with the searched path.
            ArrayList<File> pathFileName = fileManage.getFilePathName(FileManage.GetInstance().getFilePathString(), "reg");
            if (pathFileName == null || pathFileName.size() <= 0) {
                ShowTipsInfo(String.format(getResources().getString(R.string.RegFileImportNoData), FileManage.GetInstance().getFilePathString()));
                return;
            }

            //获取当前机器ID和功能码
            String regCode = String.format("%s%02d", RegisterManage.GetInstance(null).getMachineID(), RegisterManage.GetInstance(null).getFunction());
            // regCode is the machine ID followed by the function number padded to two digits, e.g.
            // machine ID "A1B2" with function 3 gives "A1B203".
            try {
                // Decoded as GB2312; each line is read as key,code, and the first line whose first
                // field equals regCode exactly puts its second field into the box, which the user
                // must still register.
                InputStreamReader streamReader = new InputStreamReader(new FileInputStream(pathFileName.get(0)), "GB2312");
                BufferedReader reader = new BufferedReader(streamReader);
                String readString = reader.readLine();
                if (readString == null) {
                    //  文件为空
                    ShowTipsInfo("文件为空");
                    return;
                }
                boolean bFindFindFlag = false;
                while (readString != null) {
                    //解析读取到的每一行数据
                    String[] stringArray = readString.split(",");
                    // Lines with fewer than two comma fields are skipped, and the search goes on.
                    if (stringArray == null || stringArray.length < 2) {
                        readString = reader.readLine();
                        continue;
                    }

                    //查找“regCode”对应的注册码
                    if (0 == stringArray[0].compareTo(regCode)) {
                        bFindFindFlag = true;
                        txtViewSN.setText(stringArray[1]);
                        break;
                    }
                    readString = reader.readLine();
                }
                reader.close();
                streamReader.close();

                // A non-empty file with no matching line shows the format tip, and the box keeps
                // its old text.
                if (!bFindFindFlag) {
                    ShowTipsInfo("文件格式不符合要求");
                }
            } catch (Exception e) {

            }
        } else if (R.id.buttonOnlineActivation == view.getId()) {
            // After normalizing, the ID needs at least two characters and must start with "99" or
            // with the app prefix, which is "52" when app_identifier equals 0x34 and "51"
            // otherwise; e.g. "51 ab" becomes "51AB" and passes when app_identifier is not 0x34.
            String strUsedID = txtViewSN.getText().toString().replaceAll(" ", "").toUpperCase();
            if (TextUtils.isEmpty(strUsedID) || strUsedID.length() < 2 || (!(strUsedID.substring(0, 2).equalsIgnoreCase(ControlDataSourceGlobalUtil.app_identifier == 0x34 ? "52" : "51")
                    || strUsedID.substring(0, 2).equalsIgnoreCase("99")))) {
                ShowTipsInfo(getString(R.string.OnlineActivationError));
                return;
            }

            LocationManagerUtil locationManagerUtil = LocationManagerUtil.GetInstance(getApplicationContext());

            // Sends the app version and the current location; the result arrives later through the
            // listener registered in onCreate.
            temRegisterCode.OnlineRegister("0098", ControlDataSourceGlobalUtil.getAppVersionName(SettingRegisterActivity.this), locationManagerUtil.getMlocation().getLatitude(), locationManagerUtil.getMlocation().getLongitude(), "", strUsedID);
        }
    }

    @Override
    public void finish() {
        // The caller always gets RESULT_OK with RegisterChanged set to 0, whether registration
        // changed or not.
        Intent intent = new Intent();
        //携带参数
        intent.putExtra("RegisterChanged", 0);
        //设置返回值
        this.setResult(RESULT_OK, intent);
        super.finish();
        // Called after super.finish so this animation pair replaces the default exit transition.
        overridePendingTransition(R.anim.push_left_n100_0, R.anim.push_left_0_100);
    }
}
