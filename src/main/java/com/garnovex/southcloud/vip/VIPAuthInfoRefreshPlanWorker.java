/*
 * Keeps the cached membership authorization list current through a WorkManager periodic job.
 * requestStart enqueues the job under a unique name with a network constraint, and stop cancels it
 * by that name. On each run, if the user is logged in, the job fetches the list and stores the raw
 * response in preferences. It then records the server time from the decrypted form and broadcasts
 * a successful refresh.
 */
package com.garnovex.southcloud.vip;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.GsonUtils;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.HttpEncryptDataBean;
import com.garnovex.southcloud.bean.vip.UserAuthorizationInfoBean;
import com.garnovex.southcloud.network.ApiConfig;
import com.garnovex.southcloud.network.repository.VIPAuthRepository;
import com.garnovex.southcloud.network.utils.HttpDecryptUtils;
import com.garnovex.southcloud.network.utils.HttpResponseMapper;
import com.garnovex.utils.android.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class VIPAuthInfoRefreshPlanWorker extends Worker {

	private static final String TAG = "VIPAuthInfo";

	private final VIPAuthRepository vipAuthRepository = new VIPAuthRepository();

	//60分钟刷新一次授权信息
	public static final long PLAN_RUN_PERIODIC = 1;

	//计划工作名字，整个程序运行周期内唯一名字
	public static final String WORKER_NAME = "refresh_vip_auth_info";

	/**
	 * 请求开启计划工作
	 */
	public static void requestStart(Context context) {
		Constraints constraints = new Constraints.Builder()
				//网络连接
				.setRequiredNetworkType(NetworkType.CONNECTED).build();
		// PLAN_RUN_PERIODIC is read in hours here. REPLACE cancels any job already queued under
		// WORKER_NAME, so each call restarts the schedule rather than adding a second job.
		PeriodicWorkRequest serviceRequest = new PeriodicWorkRequest
				.Builder(VIPAuthInfoRefreshPlanWorker.class, PLAN_RUN_PERIODIC, TimeUnit.HOURS)
				.setConstraints(constraints)
				.build();
		//使用enqueueUniquePeriodicWork避免重复，存在的话就替代
		WorkManager.getInstance(context)
				.enqueueUniquePeriodicWork(WORKER_NAME, ExistingPeriodicWorkPolicy.REPLACE, serviceRequest);
		LogUtils.ed(TAG, "计划获取授权列表任务已启动，配置运行周期：" + PLAN_RUN_PERIODIC + " h");
	}

	/**
	 * Cancels by WORKER_NAME, the same name requestStart enqueues under, so both methods depend on
	 * that constant.
	 */
	public static void stop(Context context) {
		WorkManager.getInstance(context).cancelUniqueWork(WORKER_NAME);
	}

	public VIPAuthInfoRefreshPlanWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@NonNull
	@Override
	public Result doWork() {
		LogUtils.ed(TAG, "刷新授权列表任务触发");
		// When logged out, the run makes no network call and returns failure without any
		// broadcast.
		if (!SouthCloudHelper.isLogin()) {
			LogUtils.ed(TAG, "没有登录，刷新失败");
			return Result.failure();
		}
		try {
			// blockingFirst holds the worker thread until the repository emits its first mapped
			// item. A stream error is thrown here and caught below, ending in failure with no
			// broadcast.
			HttpEncryptDataBean response =
					vipAuthRepository.getAuthorizationInfoByUserName()
							.subscribeOn(io.reactivex.schedulers.Schedulers.io())
							.map(new HttpResponseMapper<HttpEncryptDataBean>().getResponseMapper(HttpEncryptDataBean.class))
							.observeOn(AndroidSchedulers.mainThread())
							.blockingFirst();

			if (response != null) {
				String data = GsonUtils.toJson(response);
				// The raw encrypted response is cached before decryption, so it is kept even when
				// decryption yields null and no server time is saved.
				SpUtils4SouthCloud.setUserAuthorizationInfo(data);
				UserAuthorizationInfoBean userAuthorizationInfoBean = HttpDecryptUtils.decryUserAuthorizationInfoBean(data, ApiConfig.RSA_PRIVATE_KEY);
				if (userAuthorizationInfoBean != null) {
					SpUtils4SouthCloud.setLastTime(userAuthorizationInfoBean.getServerTime());
				}
				LogUtils.ed(TAG, "获取授权列表成功");
				MemberShipBroadcastUtils.sendAuthInfoRefreshEvent(true);
				return Result.success();
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		LogUtils.ed(TAG, "获取授权列表失败");
		return Result.failure();
	}
}
