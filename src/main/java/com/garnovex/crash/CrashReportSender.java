/*
 * Captures uncaught exceptions for the whole process. init installs the singleton as the default
 * handler. On a crash, uncaughtException builds a Gson JSON report, writes it to a timestamped
 * text file on external storage, calls two cleanup methods found by reflection, and then kills the
 * process. The shared state is INSTANCE and its mContext, so getInstance must run before init.
 * Each step of the crash path catches and logs its own errors, so a failure in one step does not
 * stop the later ones.
 */
package com.garnovex.crash;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashReportSender implements UncaughtExceptionHandler {

	/**
	 * Gson writes public fields under their field names, so the JSON keys are APP, Version,
	 * Android and Exception, and renaming a field changes the report format.
	 */
	public static class CrashReportEntity {
		public String APP, Version, Android, Exception;

		public void setAndroid(String android) {
			Android = android;
		}

		public void setAPP(String aPP) {
			APP = aPP;
		}

		public void setException(String exception) {
			Exception = exception;
		}

		public void setVersion(String version) {
			Version = version;
		}
	}

	private static CrashReportSender INSTANCE;
	private Context mContext;
	private UncaughtExceptionHandler mDefaultHandler;
	/**
	 * The pattern has second resolution, so two reports written within the same second get the
	 * same file name.
	 */
	private DateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
	private static final String TAG = "crash";

	/**
	 * Looks the class and method up by name at run time; if either is missing, the exception is
	 * only logged and the crash path continues.
	 */
	private void finishAllActivity() {
		try {
			String cls = "com.peldeno.config.CustomApplication";
			Class c = Class.forName(cls);
			Method finishAllActivity = c.getMethod("finishAllActivity");
			finishAllActivity.invoke(mContext);
		} catch (Exception e) {
			Log.e(TAG, "finishAllActivity: " + e.toString());
		}
	}

	private void forceStopSelf() {
		try {
			ActivityManager activityManager = (ActivityManager) mContext
					.getSystemService(Context.ACTIVITY_SERVICE);
			Class<?> clsActivityManager = ActivityManager.class;
			Method method = clsActivityManager.getMethod("forceStopPackage",
					new Class[] { String.class });
			method.invoke(activityManager, mContext.getPackageName());
			Log.e(TAG, "forceStopSelf: ok");
		} catch (Exception e) {
			Log.e(TAG, "forceStopSelf: " + e.toString());
		}
	}

	/**
	 * Only ex's own message and stack frames are written, each ending in CRLF; causes and
	 * suppressed exceptions are not included, and a null message is written as "null".
	 */
	private String getCrashReport(Context ctx, Throwable ex) {
		CrashReportEntity crashReportEntityher = new CrashReportEntity();

		PackageInfo pi = getPackageInfo(ctx);

		StringBuffer exceptionStr = new StringBuffer();

		crashReportEntityher.setAPP(ControlDataSourceGlobalUtil.app_name);
		// A versionName of 1.2 with versionCode 7 gives "1.2(7)"; the empty fallback PackageInfo
		// gives "null(0)".
		crashReportEntityher.setVersion(pi.versionName + "("
				+ pi.versionCode + ")");
		crashReportEntityher.setAndroid(Build.VERSION.RELEASE + "("
				+ android.os.Build.MODEL + ")");
		exceptionStr.append(ex.getMessage() + "\r\n");
		StackTraceElement[] elements = ex.getStackTrace();
		for (int i = 0; i < elements.length; i++) {
			exceptionStr.append(elements[i].toString() + "\r\n");
		}
		crashReportEntityher.setException(exceptionStr.toString());

		Gson gson = new Gson();
		return gson.toJson(crashReportEntityher);
	}

	public static CrashReportSender getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CrashReportSender();
		}

		return INSTANCE;
	}

	/**
	 * Never returns null: a lookup failure is printed and replaced by an empty PackageInfo, so the
	 * caller can read its fields without a check.
	 */
	private PackageInfo getPackageInfo(Context ctx) {
		PackageInfo pi = null;

		try {
			PackageManager pm = ctx.getPackageManager();
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (pi == null) {
			pi = new PackageInfo();
		}

		return pi;
	}

	private void resetDevice() {
		try {
			String cls = "com.peldeno.config.CustomApplication";
			Class c = Class.forName(cls);
			Method resetDevice = c.getMethod("resetDevice");
			resetDevice.invoke(mContext);
		} catch (Exception e) {
			Log.e(TAG, "resetDevice: " + e.toString());
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void save2File(String crashReportStr) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		String errLogFile = Environment.getExternalStorageDirectory()
				.toString()
				+ File.separator
				+ ProjectManage.strSoftwareDirectoryName
				+ File.separator + "Log";

		if (sdCardExist) {
			try {
				String fileName = "CRS_"
						+ formatter.format(new Date(System.currentTimeMillis()))
						+ ".txt";

				File fileDir = mContext.getExternalFilesDir("logs");
				fileDir = fileDir.getAbsoluteFile();

				File file;

				if (!TextUtils.isEmpty(errLogFile)) {
					File dir = new File(errLogFile);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					file = new File(errLogFile + File.separator + fileName);
				} else {
					file = new File(fileDir + File.separator + fileName);
				}
				// createNewFile returns false when the name already exists, for example after a
				// second crash in the same second; the report then goes to the app's external logs
				// directory instead.
				if (!file.createNewFile()) {
					file = new File(fileDir + File.separator + fileName);
				}

				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(crashReportStr.getBytes());
				} finally {
					fos.close();
				}

				MediaScannerUtil.scanFile(INSTANCE.mContext, file);
			} catch (Exception e) {
				Log.i("Show", "save2File error:" + e.getMessage());
			}
		}
	}

	/**
	 * Returns false and writes nothing when there is no exception or init has not set a context;
	 * true means only that a write was attempted, since save2File swallows its own failures.
	 */
	public boolean handleException(Throwable ex) {
		if (ex == null || mContext == null) {
			return false;
		} else {
			final String crashReport = getCrashReport(mContext, ex);
			save2File(crashReport);
			return true;
		}
	}

	/**
	 * Writes the context through INSTANCE rather than this, so it throws if getInstance has not
	 * run yet; the previous default handler is saved before being replaced.
	 */
	public void init(Context ctx) {
		INSTANCE.mContext = ctx;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);

		this.finishAllActivity();

		resetDevice();

		// 退出程序
		android.os.Process.killProcess(android.os.Process.myPid());

		Log.e(TAG, "uncaughtException: end");
	}

}
