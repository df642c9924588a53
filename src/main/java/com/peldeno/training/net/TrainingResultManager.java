/*
 * Drives all calls to the training server. A lazily built singleton holds one Retrofit API, and
 * most methods read the stored token (some also the task id) from ProgramConfigWrapper. Every
 * request runs on the IO scheduler and its reply is handled on the Android main thread. Outcomes
 * go out as EventBus events for login, logout, tasks and modules, and as toasts plus entries in
 * eduException.txt for uploads. userLogin must succeed first, since it is the only method that
 * stores the token the other requests send. Wherever a reply is checked, status 0 counts as
 * success.
 */
package com.peldeno.training.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.peldeno.custombasicui.R;
import com.peldeno.training.bean.TrainDeviceBean;
import com.peldeno.training.bean.TrainDeviceLocationBean;
import com.peldeno.training.bean.TrainingModuleResultEvent;
import com.peldeno.training.bean.TrainingResultEvent;
import com.peldeno.training.bean.TrainingTaskResultEvent;
import com.peldeno.utils.LocationManagerUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.location.SouthLocation;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrainingResultManager {
    @SuppressLint("StaticFieldLeak")
    private static TrainingResultManager manager;
    /**
     * Shared by every instance method and replaced as a whole by setAPI.
     */
    private static TrainingResultAPI api;
    /**
     * Overwritten on each getInstance call, so toasts and config reads use whichever Context was
     * passed in most recently.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    /**
     * Reads mContext, so getInstance must store the context before it constructs the instance; the
     * base URL set here stays fixed until setAPI is called.
     */
    private TrainingResultManager() {
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(ProgramConfigWrapper.GetInstance(mContext).getTrainWebAddress())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(TrainingResultAPI.class);
    }

    /**
     * Creates the instance on the first call only, but every call, including later ones, replaces
     * mContext.
     */
    public static TrainingResultManager getInstance(Context context) {
        mContext = context;
        if (null == manager) {
            manager = new TrainingResultManager();
        }
        return manager;
    }

    /**
     * Fetches the modules of one task. A server rejection posts a failed TrainingModuleResultEvent
     * with whatever data came back and also shows the message. A transport error only shows a
     * toast and posts no event.
     */
    public void getModules(String taskId) {
        String trainingToken = ProgramConfigWrapper.GetInstance(mContext).getTrainingToken();
        api.getModules(taskId, trainingToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainingModuleResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TrainingModuleResultBean bean) {
                        if (bean.getStatus() == 0) {
                            EventBus.getDefault().post(new TrainingModuleResultEvent(true, bean.getMessage(), bean.getData()));
                        } else {
                            EventBus.getDefault().post(new TrainingModuleResultEvent(false, bean.getMessage(), bean.getData()));
                            Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the task list for the stored token; on rejection the event's data is an empty list,
     * because the two-argument constructor is used.
     */
    public void getTaskList() {
        String trainingToken = ProgramConfigWrapper.GetInstance(mContext).getTrainingToken();
        api.getTasks(trainingToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainingTaskResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TrainingTaskResultBean bean) {
                        if (bean.getStatus() == 0) {
                            EventBus.getDefault().post(new TrainingTaskResultEvent(true, bean.getMessage(), bean.getData()));
                        } else {
                            EventBus.getDefault().post(new TrainingTaskResultEvent(false, bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport error posts no event: subscribers see only the toast, and
                        // the exception text goes to eduException.txt.
                        Toast.makeText(mContext,mContext.getString(R.string.downloadTaskFail) , Toast.LENGTH_SHORT).show();
                        IOFileManage.saveLog("获取任务异常信息", e.getMessage(), "eduException.txt", false, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads one operation log entry under methodName for taskId; the outcome is reported only by
     * toast, so callers get no event or return value.
     */
    public void logUpdate(String methodName, RequestBody requestBody, String taskId) {
        String trainingToken = ProgramConfigWrapper.GetInstance(mContext).getTrainingToken();
        api.logUpdate(methodName, requestBody, taskId, trainingToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainingResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TrainingResultBean bean) {
                        if (bean.getStatus() == 0) {
                            Toast.makeText(mContext, mContext.getString(R.string.uploadTrainLogSuccess), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.uploadTrainLogFail), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        IOFileManage.saveLog("操作日志上传异常", e.getMessage(), "eduException.txt", false, false);
                        Toast.makeText(mContext, mContext.getString(R.string.uploadTrainLogFail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Registers this device with the server: it picks a manufacturer label from the firmware
     * prefix, formats the registration date and posts the bean as JSON. motherboardFirmware must
     * not be null, because startsWith is called on it directly.
     */
    public void saveDevice(String imei, String motherboardFirmware) {
        String trainingToken = ProgramConfigWrapper.GetInstance(mContext).getTrainingToken();
        // This label is used when no prefix below matches. The four prefix pairs do not overlap,
        // so at most one later assignment runs; for example, firmware starting with CT5022 fails
        // the first check, takes the second label and fails the last two.
        String manufacturer = "南方";
        if (motherboardFirmware.startsWith("CT5012") || motherboardFirmware.startsWith("CT5013")) {
            manufacturer = "科力达";
        }
        if (motherboardFirmware.startsWith("CT5022") || motherboardFirmware.startsWith("CT5023")) {
            manufacturer = "瑞得";
        }
        if (motherboardFirmware.startsWith("CT5032") || motherboardFirmware.startsWith("CT5033")) {
            manufacturer = "三鼎";
        }
        if (motherboardFirmware.startsWith("CT5042") || motherboardFirmware.startsWith("CT5043")) {
            manufacturer = "天宇";
        }
        // Builds a zero-padded date from the registration record, so month 3 and day 7 come out as
        // -03-07; Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        String time = String.format(Locale.ENGLISH, "%04d-%02d-%02d",
                RegisterManage.GetInstance(null).GetRegisterYear(),
                RegisterManage.GetInstance(null).GetRegisterMonth(),
                RegisterManage.GetInstance(null).GetRegisterDay());
        TrainDeviceBean deviceBean = new TrainDeviceBean(imei, manufacturer, motherboardFirmware, time);
        // Gson reads the private fields directly; see TrainDeviceBean for which fields end up in
        // the JSON.
        String json = new Gson().toJson(deviceBean);
        //将内容封装为Body
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        api.saveDevice(requestBody, trainingToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainingResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TrainingResultBean bean) {
                        if (bean.getStatus() == 0) {
                            // Toasts here use the application context rather than mContext itself.
                            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.uploadTrainDeviceSuccess), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // A server rejection is logged with the server's message, while the
                            // transport error below logs the exception text.
                            String exceptionLog = bean.getMessage();
                            IOFileManage.saveLog("设备信息上传异常", exceptionLog, "eduException.txt", false, false);
                            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.uploadTrainDeviceFail), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        IOFileManage.saveLog("设备信息上传异常", e.getMessage(), "eduException.txt", false, false);
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.uploadTrainDeviceFail), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports the current position. By default the values come from SouthLocation; otherwise they
     * come from LocationManagerUtil, whose getMlocation must then return a non-null Location.
     */
    @SuppressLint("SimpleDateFormat")
    public void saveDeviceLocation(String imei) {
        String trainingToken = ProgramConfigWrapper.GetInstance(mContext).getTrainingToken();
        long sendTime = SouthLocation.GetInstance().getLocalTime();
        double latitude = SouthLocation.GetInstance().getLatitude();
        double longitude = SouthLocation.GetInstance().getLongitude();
        // All three values are replaced together, so the time and the coordinates come from the
        // same source.
        if (!ProgramConfigWrapper.GetInstance(mContext).isTotalStation()) {
            sendTime = LocationManagerUtil.GetInstance(mContext).getMlocation().getTime();
            latitude = LocationManagerUtil.GetInstance(mContext).getMlocation().getLatitude();
            longitude = LocationManagerUtil.GetInstance(mContext).getMlocation().getLongitude();
        }
        // SimpleDateFormat.format accepts the millisecond long as a Number and uses the device's
        // default time zone. Splitting the result on its one space puts the yyyy-MM-dd part at
        // index 0 and the HH:mm:ss part at index 1.
        String sendSplit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(sendTime);
        String[] split = sendSplit.split(" ");
        TrainDeviceLocationBean locationBean = new TrainDeviceLocationBean(imei, split[0], split[1],
                latitude, longitude);
        String json = new Gson().toJson(locationBean);
        //将内容封装为Body
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        api.saveDeviceLocation(requestBody, trainingToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainingResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // The reply is not inspected; only transport errors below are logged and shown
                    // in a toast.
                    @Override
                    public void onNext(@NonNull TrainingResultBean trainingResultBean) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        IOFileManage.saveLog("位置信息上传异常", e.getMessage(), "eduException.txt", false, false);
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.uploadTrainPositionFail), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rebuilds the API from the address currently in ProgramConfigWrapper; the constructor reads
     * the address only once, so a changed address takes effect only after this call.
     */
    public void setAPI() {
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(ProgramConfigWrapper.GetInstance(mContext).getTrainWebAddress())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(TrainingResultAPI.class);
    }

    /**
     * Logs one setting change for the current training task. Nothing is sent unless training mode
     * is on and the task id is non-empty; a null task id would throw, because compareTo is called
     * on it.
     */
    public void tellUploadSettingChange(Context context, String propertyName, String json) {
        boolean isTrain = ProgramConfigWrapper.GetInstance(context).isTrain();
        String taskId = ProgramConfigWrapper.GetInstance(context).getTaskId();

        if (isTrain && taskId.compareTo("") != 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The value is stored as a JSON string, so JSON passed in arrives escaped inside
                // the outer object, next to the setTime entry.
                jsonObject.put(propertyName, json);
                String currentDataTime = StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss");
                jsonObject.put("setTime", currentDataTime);
                String s = jsonObject.toString();
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), s);
                // The method name here is the same text as TrainConstant.paramsSet. Calling
                // through getInstance(context) also makes context the shared mContext that the
                // upload's toasts use.
                getInstance(context).logUpdate("仪器参数设置", requestBody, taskId);
            } catch (JSONException jsonException) {
                IOFileManage.saveLog("单个属性设置操作日志上传异常", jsonException.getMessage(), "eduException.txt", false, false);
                Toast.makeText(mContext, mContext.getString(R.string.uploadTrainParameterFail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs several setting changes at once under methodName, pairing propertyList and jsonList by
     * index; jsonList needs at least as many entries as propertyList, or get throws. A repeated
     * property keeps its last value, empty lists still send {}, and unlike the single-property
     * form no setTime is added.
     */
    public void tellUploadSettingChange(Context context, String methodName, List<String> propertyList, List<String> jsonList) {
        boolean isTrain = ProgramConfigWrapper.GetInstance(context).isTrain();
        String taskId = ProgramConfigWrapper.GetInstance(context).getTaskId();
        if (isTrain && taskId.compareTo("") != 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < propertyList.size(); i++) {
                    jsonObject.put(propertyList.get(i), jsonList.get(i));
                }
                String s = jsonObject.toString();
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), s);
                getInstance(context).logUpdate(methodName, requestBody, taskId);
            } catch (JSONException jsonException) {
                IOFileManage.saveLog("多个属性设置操作日志上传异常", jsonException.getMessage(), "eduException.txt", false, false);
                Toast.makeText(mContext, mContext.getString(R.string.uploadTrainParameterFail), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Uploads a result file for the stored task, always with a score of 0. OkHttp reads the file
     * only when it writes the request, so a missing path shows up in onError rather than here.
     */
    public void uploadFile(String filePath) {
        String trainingToken = ProgramConfigWrapper.GetInstance(mContext).getTrainingToken();
        String taskID = ProgramConfigWrapper.GetInstance(mContext).getTaskId();
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part resultFile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        api.uploadFile(taskID, 0, resultFile, trainingToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainingResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TrainingResultBean bean) {
                        if (bean.getStatus() == 0) {
                            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.uploadTrainResultSuccess), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            IOFileManage.saveLog("成果上传异常", bean.getMessage(), "eduException.txt", false, false);
                            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.uploadTrainResultFail), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        IOFileManage.saveLog("成果上传异常", e.getMessage(), "eduException.txt", false, false);
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.uploadTrainResultFail), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs in without a token header. On status 0 the reply's data is saved as the training token
     * before the event is posted, so subscribers that react to success can already make authorised
     * calls.
     */
    public void userLogin(String account, String pwd) {
        api.userLogin(account, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainingResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TrainingResultBean o) {
                        if (o.getStatus() == 0) {
                            ProgramConfigWrapper.GetInstance(mContext).setTrainingToken(o.getData());
                            EventBus.getDefault().post(new TrainingResultEvent(true, o.getMessage()));
                        } else {
                            EventBus.getDefault().post(new TrainingResultEvent(false, o.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport error is reported as a failed login event carrying the
                        // exception message.
                        EventBus.getDefault().post(new TrainingResultEvent(false, e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Logs out with the stored token. On status 0, resetTrainStatus runs before the success event
     * is posted, and a transport error posts a failed event.
     */
    public void userLogout() {
        String trainingToken = ProgramConfigWrapper.GetInstance(mContext).getTrainingToken();
        api.userLogout(trainingToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrainingResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TrainingResultBean trainingResultBean) {
                        if (trainingResultBean.getStatus() == 0) {
                            ProgramConfigWrapper.GetInstance(mContext).resetTrainStatus();
                            EventBus.getDefault().post(new TrainingResultEvent(true, trainingResultBean.getMessage()));
                        } else {
                            EventBus.getDefault().post(new TrainingResultEvent(false, trainingResultBean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        EventBus.getDefault().post(new TrainingResultEvent(false, e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
