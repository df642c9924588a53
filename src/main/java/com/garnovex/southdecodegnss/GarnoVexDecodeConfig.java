/*
 * Holds one process-wide native decoder and two static listener lists, and passes decoder output
 * out to those lists. initGnssDecoderJava picks a writable storage root through getExternalPath
 * and builds the decoder on that root's "system" subdirectory. It then attaches two relay
 * listeners to the decoder, one for GNSS output and one for RTCM output. Each relay forwards every
 * callback to its matching list, so callers may register listeners before or after initialisation.
 * getDecoderJava returns null until initGnssDecoderJava has run once.
 */
package com.garnovex.southdecodegnss;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GarnoVexDecodeConfig {

	/**
	 * Created once by initGnssDecoderJava and never replaced afterwards, so every caller shares
	 * the same instance.
	 */
	private static CGnssDecoderJava mDecoderJava;
	/**
	 * CopyOnWriteArrayList iteration walks a snapshot, so a listener added or removed from inside
	 * a callback takes effect only from the next event.
	 */
	private static List<GarnoVexDecodeListener> gnssListeners = new CopyOnWriteArrayList<GarnoVexDecodeListener>(); //是线程安全的
	private static List<SouthRTCMDecodeListener> rtcmListeners = new CopyOnWriteArrayList<SouthRTCMDecodeListener>(); //是线程安全的
	/**
	 * Holds the last storage root chosen by getExternalPath; every call overwrites it, including
	 * with candidates that fail the probe along the way.
	 */
	private static String directory;

	private static GnssOutputListener gnssOutputListener;
	/**
	 * Relay given to the decoder for GNSS output; each override passes its arguments unchanged to
	 * the registered GarnoVexDecodeListener objects in registration order.
	 */
	private static class GnssDecodeOutputListener extends GnssOutputListener {
		@Override
		public void OnGnssAntennaCallBack(_Rtcm30Antenna mAntenna) {
			// The try wraps the whole loop, so an exception from one listener is printed and the
			// listeners after it in the list miss that event.
			try {
				for (GarnoVexDecodeListener listener : gnssListeners) {
					listener.OnGnssAntennaCallBack(mAntenna);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssDiffCallBack(_GnssDiffData gnssDiffData) {
			try {
				for (GarnoVexDecodeListener listener : gnssListeners) {
					listener.OnGnssDiffCallBack(gnssDiffData);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssEnhancedSolCallBack(zGPST mGPST, _EnhancedSolPosition mSolPosition) {
			try {
				for (GarnoVexDecodeListener listener : gnssListeners) {
					listener.OnGnssEnhancedSolCallBack(mGPST, mSolPosition);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssLocationCallBack(_NMEA0183Data nMEA0183Data) {
			try {
				for (GarnoVexDecodeListener listener : gnssListeners) {
					listener.OnGnssLocationCallBack(nMEA0183Data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssRtcmProjectionCallBack(int projectionType, _Rtcm_Projection mProjection) {
			try {
				for (GarnoVexDecodeListener listener : gnssListeners) {
					listener.OnGnssRtcmProjectionCallBack(projectionType, mProjection);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssStationCallBack(_Rtcm30Station mStation) {
			try {
				for (GarnoVexDecodeListener listener : gnssListeners) {
					listener.OnGnssStationCallBack(mStation);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void OnRegisterCallBack(_RegisterNetCode eRegisterNetCode) {
			try {
				for (GarnoVexDecodeListener listener : gnssListeners) {
					listener.OnRegisterCallBack(eRegisterNetCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static GnssOutputListener rtcmOutputListener;
	/**
	 * Same relay pattern as the GNSS relay, but it feeds the RTCM listener list.
	 */
	private static class RTCMDecodeOutputListener extends GnssOutputListener {
		@Override
		public void OnGnssAntennaCallBack(_Rtcm30Antenna mAntenna) {
			try {
				for (SouthRTCMDecodeListener listener : rtcmListeners) {
					listener.OnGnssAntennaCallBack(mAntenna);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssDiffCallBack(_GnssDiffData gnssDiffData) {
			try {
				for (SouthRTCMDecodeListener listener : rtcmListeners) {
					listener.OnGnssDiffCallBack(gnssDiffData);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssEnhancedSolCallBack(zGPST mGPST, _EnhancedSolPosition mSolPosition) {
			try {
				for (SouthRTCMDecodeListener listener : rtcmListeners) {
					listener.OnGnssEnhancedSolCallBack(mGPST, mSolPosition);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssLocationCallBack(_NMEA0183Data nMEA0183Data) {
			try {
				for (SouthRTCMDecodeListener listener : rtcmListeners) {
					listener.OnGnssLocationCallBack(nMEA0183Data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssRtcmProjectionCallBack(int projectionType, _Rtcm_Projection mProjection) {
			try {
				for (SouthRTCMDecodeListener listener : rtcmListeners) {
					listener.OnGnssRtcmProjectionCallBack(projectionType, mProjection);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void OnGnssStationCallBack(_Rtcm30Station mStation) {
			try {
				for (SouthRTCMDecodeListener listener : rtcmListeners) {
					listener.OnGnssStationCallBack(mStation);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void OnRegisterCallBack(_RegisterNetCode eRegisterNetCode) {
			try {
				for (SouthRTCMDecodeListener listener : rtcmListeners) {
					listener.OnRegisterCallBack(eRegisterNetCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Checks that the path is a listable directory in which a subdirectory can be created
	private static boolean directoryExistAndWrite(String path) {
		// A null or empty path fails at once, which covers an unset SECONDARY_STORAGE variable.
		if(path != null && path.length() > 0) {
			File file = new File(path);
			// listFiles returns null when the path is missing, is not a directory or cannot be
			// read, so this one call also checks existence and readability.
			File files[] = file.listFiles();
			if(files == null) {
				return false;
			}
			File tempFile = new File(file, "com_garnovex_testDir");
			// If the probe directory already exists, nothing is created or deleted and the path
			// counts as usable.
			if (!tempFile.exists()) {
				if(!tempFile.mkdir()) {
					return false;
				}
				// The probe is removed right away, so only the mkdir result decides the outcome
				// and no probe directory is left behind.
				tempFile.delete();
			}
			return true;
		}
		return false;
	}

	/**
	 * Tries the SECONDARY_STORAGE variable first, then primary external storage, then the app's
	 * own external files directory, or its internal files directory if that is unavailable.
	 * The result is always the "system" subdirectory of the chosen
	 * root. If mkdir fails, the failure is only logged and the path is still returned.
	 */
	public static String getExternalPath(Application application) {
		Map<String, String> map = System.getenv();
		directory = map.get("SECONDARY_STORAGE");
		if (!directoryExistAndWrite(directory)) {
			directory = Environment.getExternalStorageDirectory().getPath();
			if (!directoryExistAndWrite(directory)) {
				File extDir = application.getExternalFilesDir(null);
				directory = extDir != null ? extDir.getPath() : application.getFilesDir().getPath();
			}
		}
		// Example: with SECONDARY_STORAGE unset and primary external storage failing the probe,
		// directory becomes the app's external files directory, and the method returns that path
		// plus "/system".
		File systemDir = new File(directory, "system");
		// Only the outcome of mkdir is logged; the path is returned whether or not the directory
		// could be made.
		if (!systemDir.exists()) {
			boolean created = systemDir.mkdir();
			Log.e("GarnoVexDecodeConfig", "创建decoder路径: " + (created? ("成功" + systemDir.getPath()) : "失败"));
		}
		Log.e("GarnoVexDecodeConfig", "获取decoder路径:" + systemDir.getPath());
		return systemDir.getPath();

	}

	public static CGnssDecoderJava getDecoderJava() {
		return mDecoderJava;
	}
	/**
	 * Synchronized so that concurrent first calls build only one decoder; later calls ignore their
	 * Application argument and return the existing instance.
	 */
	public static synchronized CGnssDecoderJava initGnssDecoderJava(Application application){
		if (mDecoderJava == null){
			// The decoder receives its storage path at construction, so that path stays fixed for
			// the life of the process.
			mDecoderJava = new CGnssDecoderJava(getExternalPath(application));
			gnssOutputListener = new GnssDecodeOutputListener();
			mDecoderJava.setOutputListenerGNSS(gnssOutputListener);
			rtcmOutputListener = new RTCMDecodeOutputListener();
			mDecoderJava.setOutputListenerRTCM(rtcmOutputListener);
		}
		return mDecoderJava;
	}

	public static GarnoVexDecodeListener registerGnssListener(GarnoVexDecodeListener listener){
		// A null listener is ignored and a listener already in the list is not added twice; the
		// argument is returned so the call can be used inline.
		if (listener != null && ! gnssListeners.contains(listener)){
			gnssListeners.add(listener);
		}
		return listener;
	}

	public static SouthRTCMDecodeListener registerRTCMListener(SouthRTCMDecodeListener listener) {
		if (listener != null && ! rtcmListeners.contains(listener)){
			rtcmListeners.add(listener);
		}
		return listener;
	}

	public static void unRegisterGnssListener(GarnoVexDecodeListener listener) {
		// Unregistering a null or unknown listener does nothing.
		if (listener != null && gnssListeners.contains(listener)){
			gnssListeners.remove(listener);
		}
	}

	public static void unRegisterRTCMListener(SouthRTCMDecodeListener listener) {
		if (listener != null && rtcmListeners.contains(listener)){
			rtcmListeners.remove(listener);
		}
	}
}
