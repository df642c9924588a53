/*
 * Shows this device's registration state and lets the user import or enter a registration code.
 * The layout id comes from a provider, and onCreateView wires three clickable views to onClick.
 * onResume and every register attempt call initData, which picks the expiry text from the
 * RegisterManage date and the LocationManagerUtil flags. Tapping the expiry label five times
 * within one second shows a usage toast. The tap state lives in count and startTime.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.FileManage;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.LocationManagerUtil;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.register.RegisterManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RegisterFragment extends Fragment implements View.OnClickListener {

    private TextView tvRegisterID, tvRegisterPID;
    private TextView tvRegisterExpirationTime;
    private TextView tvAppRegister;
    private SkinCustomEditext edRegisterCOde;
    private ImageView ivAdd;
    /**
     * Set in onCreateView and only used there to pick the root layout id.
     */
    private IBaseService registerProvider;

    /**
     * The year, month and day are read once and reused by every branch. The branches run in a
     * fixed order, so the trial check wins over all the others.
     */
    private void initData() {
        int nYear = RegisterManage.GetInstance(null).GetRegisterYear();
        int nMonth = RegisterManage.GetInstance(null).GetRegisterMonth();
        int nDay = RegisterManage.GetInstance(null).GetRegisterDay();
        tvRegisterID.setText(RegisterManage.GetInstance(getActivity()).getMachineID());
        tvRegisterPID.setText(RegisterManage.GetInstance(getActivity()).getProductID());
        // On trial the plain date is shown with no status suffix.
        if (LocationManagerUtil.GetInstance(getContext()).isOnTrial()) {
            tvRegisterExpirationTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", nYear, nMonth, nDay));
        } else if(LocationManagerUtil.GetInstance(getContext()).hasNoRegCode(nYear, nMonth, nDay)){
            tvRegisterExpirationTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d    %s", nYear, nMonth, nDay, getResources().getString(R.string.RegisterDialogNoRegister)));
        }else if(LocationManagerUtil.GetInstance(getContext()).isUsedTimer()||RegisterManage.GetInstance(getContext()).IsJudged()) {//如果限时了
            // The over-time check comes before the perpetual check, so a code that is both shows
            // the over-time text.
            if(LocationManagerUtil.GetInstance(getContext()).isOverRegister()){
                tvRegisterExpirationTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d    %s", nYear, nMonth, nDay, getResources().getString(R.string.RegisterDialogOverTime)));
            }else if(LocationManagerUtil.GetInstance(getContext()).isForeverRegisterCode(nYear, nMonth, nDay)){
                // The perpetual text replaces the date entirely.
                tvRegisterExpirationTime.setText(String.format("%s", getResources().getString(R.string.setting_item_register_perpetual)));
            }else{
                tvRegisterExpirationTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", nYear, nMonth, nDay));
            }
        }else{
            tvRegisterExpirationTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", nYear, nMonth, nDay));
        }
    }

    @Override
    public void onClick(View v) {
        // Fills the code field from a file instead of applying a code. The user still has to press
        // register.
        if(v.getId() == R.id.ivAdd) {
            File[] fileList = FileManage.getChildFiles(FileManage.GetInstance().getFilePathString(), "reg");
            // When the directory has no matching files, the toast includes that directory path so
            // the user knows where to put the file.
            if (fileList.length <= 0) {
                String str = String.format(getString(R.string.RegFileImportNoData), FileManage.GetInstance().getFilePathString());
                Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
                return ;
            }
            // Lookup key is the machine id followed by the function number padded to two digits,
            // e.g. function 3 gives machine id plus "03".
            String id = String.format(Locale.ENGLISH, "%s%02d", RegisterManage.GetInstance(null).getMachineID(), RegisterManage.GetInstance(null).getFunction());
            try {
                // Only the first file in the returned array is read, decoded as GB2312.
                InputStreamReader inputReader = new InputStreamReader(new FileInputStream(fileList[0]), "GB2312");
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                line = bufReader.readLine();
                while (line != null) {
                    String strLine[] = line.split(",");
                    // Lines with no comma are skipped rather than failing.
                    if(strLine.length < 2){
                        line = bufReader.readLine();
                        continue;
                    }
                    String key = strLine[0];
                    // The first field must equal the key exactly. The first match wins, and its
                    // second field is put in the edit box.
                    if (key.compareTo(id) == 0) {
                        edRegisterCOde.setText(strLine[1]);
                        break;
                    }
                    line = bufReader.readLine();
                }
                bufReader.close();
                inputReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(v.getId() == R.id.tvAppRegister) {
            // Spaces are removed and letters upper-cased before the length check, so spaced or
            // lower-case input is accepted.
            String registerCode = edRegisterCOde.getText().toString().replaceAll(" ", "");
            registerCode = registerCode.toUpperCase();
            String strTips = "";
            // Inputs shorter than 36 characters never reach Register and get the length-error
            // message.
            if(registerCode.length() >= 36) {
                if(RegisterManage.GetInstance(null).Register(registerCode)){
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    // Keeps only the date part and splits it on '-'. parseInt drops leading zeros,
                    // e.g. "07" becomes 7.
                    String date = simpleDateFormat.format(curDate).split(" ")[0];
                    String strTime[] = date.split("-");
                    RegisterManage.GetInstance(null).JudgeDate(Integer.parseInt(strTime[0]), Integer.parseInt(strTime[1]), Integer.parseInt(strTime[2]));
                    strTips = getResources().getString(R.string.setting_item_register_true);
                    // The board service is bound only when the registration is not reported as
                    // over.
                    if(!LocationManagerUtil.GetInstance(null).isOverRegister())
                    {
                      TServiceAIDLBoardControlManager.getInstance(null).bindService();
                    }
                }
                else {
                    // Error code 1 shares the length-error text with the short-input case. Code 4
                    // gets the generic error text, and any other code is shown as its number.
                    switch (RegisterManage.GetInstance(null).getLastErrorCode()) {
                        case 1:
                            strTips = getResources().getString(R.string.setting_item_register_length_error);
                            break;
                        case 4:
                            strTips = getResources().getString(R.string.setting_item_register_error);
                            break;
                        default:
                            strTips = String.format(Locale.ENGLISH, "ErrorCode:%d", RegisterManage.GetInstance(null).getLastErrorCode());
                            break;
                    }
                    strTips = String.format("%s", strTips);
                }
            } else {
                strTips = getResources().getString(R.string.setting_item_register_length_error);
            }
            Toast.makeText(getActivity(), strTips, Toast.LENGTH_SHORT).show();
            // Refreshes the expiry label whether or not registration succeeded.
            initData();
        }
        else if(v.getId()==R.id.tvRegisterExpirationTime)
        {
            // startTime is set only when a new tap sequence begins, at count 0.
            if(count==0)
            {
                startTime= SystemClock.elapsedRealtime();
            }
            count++;
            // Taps at 0, 200, 400, 600 and 800 ms make count 5 within the window, so the toast
            // fires on the fifth tap. Further taps inside the window fire it again.
            if(SystemClock.elapsedRealtime()-startTime<1000) {
                if (count >= 5) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @SuppressLint("StringFormatInvalid")
                        @Override
                        public void run() {
                            // In trial only a tip is shown, and count is not reset here.
                            if (LocationManagerUtil.GetInstance(getContext()).isOnTrial()) {
                                Toast.makeText(getContext(), getResources().getString(R.string.regist_tips), Toast.LENGTH_SHORT).show();
                            } else {
                                // Resetting count right away lets a new five-tap sequence start
                                // after this toast.
                                count = 0;
                                int durTimes = 0;
                                try {
                                    BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/virtual/gpsdrv/gps/TsUseTime"));
                                    String line = reader.readLine();
                                    reader.close();
                                    if (line != null && !line.isEmpty()) {
                                        // Only the first three characters are parsed, e.g. a line
                                        // starting "045" gives 45.
                                        String sec = line.substring(0, 3);
                                        durTimes = Integer.parseInt(sec);
                                    }
                                } catch (IOException e) {
                                    // Read or parse failures count as zero used, so lastCount
                                    // becomes 200.
                                    durTimes = 0;
                                    e.printStackTrace();
                                } catch (NumberFormatException e) {
                                    durTimes = 0;
                                    e.printStackTrace();
                                }
                                // With durTimes 45, lastCount is 155.
                                int lastCount = 200 - durTimes;
                                boolean bUseTimer = LocationManagerUtil.GetInstance(getContext()).isUsedTimer();
                                String rUseTip;
                                // Without the timer or a judged date, only the remaining count is
                                // shown and the method returns early.
                                if (!bUseTimer && !RegisterManage.GetInstance(getContext()).IsJudged()) {
                                    rUseTip = String.format(getString(R.string.no_timer_agps), lastCount);
                                    Toast.makeText(getContext(), rUseTip, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // With the timer on, the remaining count is shown. Otherwise the
                                // date string from LocationManagerUtil is shown.
                                rUseTip = bUseTimer ?
                                        String.format("%s,%s", getResources().getString(R.string.noLocate), getResources().getString(R.string.currentCount) + lastCount + "   ")
                                        : String.format("%s;\n%s%s",
                                        getResources().getString(R.string.hasBeenLocate),
                                        getResources().getString(R.string.currentDate),
                                        LocationManagerUtil.GetInstance(getContext()).getDateString());
                                Toast.makeText(getContext(), rUseTip, Toast.LENGTH_SHORT).show();

                            }
                        }
                    });


                }
            }else{
                // A tap after the one-second window only clears count. startTime is renewed on the
                // next tap.
                count=0;
            }
        }
    }

    /**
     * Tap counter for the five-tap gesture on the expiry label.
     */
    private int count = 0;

    /**
     * Time of the first tap in the current sequence, from elapsedRealtime, so clock changes do not
     * affect it.
     */
    private long startTime = 0;

    @SuppressLint( "InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registerProvider = ImlProviderCreator.getRegisterFragmentProvider();
        // Inflated with a null parent, which is why the InflateParams lint warning is suppressed.
        View view = inflater.inflate(registerProvider.getRootViewID(), null);
        tvRegisterID = view.findViewById(R.id.tvRegisterID);
        tvRegisterPID = view.findViewById(R.id.tvRegisterPID);
        tvRegisterExpirationTime = view.findViewById(R.id.tvRegisterExpirationTime);
        tvRegisterExpirationTime.setOnClickListener(this);
        tvAppRegister = view.findViewById(R.id.tvAppRegister);
        tvAppRegister.setOnClickListener(this);
        edRegisterCOde = view.findViewById(R.id.edRegisterCOde);
        ivAdd = view.findViewById(R.id.ivAdd);
        ivAdd.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Online registration is started before initData reads the state each time the fragment
        // resumes.
        LocationManagerUtil.GetInstance(getContext()).StartOnlineRegister();
        initData();
    }
}
