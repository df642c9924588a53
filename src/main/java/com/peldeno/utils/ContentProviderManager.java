/*
 * Stores one record of instrument settings through a content provider and keeps the current copy
 * in ControlGlobalConstant.p. Instance must run first: it saves the Context, fills a static Parmas
 * with hard-coded defaults, publishes it, then tries to replace it with stored row 1. insert and
 * update turn Parmas fields into named columns, and query turns a row back into a new Parmas.
 * Columns for robot mode, the ATR window and the lost-target settings are written and read only
 * when ProgramConfigWrapper reports a robot build. Failures are caught and logged, so callers get
 * -1, the static defaults, or no change instead of an exception.
 */
package com.peldeno.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.contentProvider.Provider;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.Locale;

public class ContentProviderManager {

	private static final String TAG = "ContentProviderManager";

	/**
	 * Defaults object filled by initData. query returns it when no row matches or reading fails.
	 * The reference is never reassigned, so ControlGlobalConstant.p can point either to it or to a
	 * newer object built by query.
	 */
	private static Parmas p = new Parmas();

	private static ContentProviderManager mManager = null;

	/**
	 * Assigned only on the first Instance call; later Contexts are ignored. Every provider call
	 * goes through it, so insert, query and update fail inside their try blocks until Instance has
	 * run.
	 */
	private static Context mContext = null;

	/**
	 * Lazy singleton. Only the first call does any work, and it is not synchronized. Later calls
	 * return the same manager without reloading settings.
	 */
	public static ContentProviderManager Instance(Context context) {
		if (mManager == null) {
			mManager = new ContentProviderManager();
			mContext = context;
			// initData runs before query(1), so defaults are already published if row 1 is missing
			// or cannot be read. A stored row then replaces them in ControlGlobalConstant.p.
			initData();
			query(1);
		}
		return mManager;
	}

	/**
	 * Overwrites the shared static defaults and republishes them, so any caller can reset the
	 * global settings in memory without touching storage. Robot fields get values here whatever
	 * the build.
	 */
	public static void initData() {
		p.DistanceUnit = 0;
		p.AngleUnit = 3;
		p.TemperatureUnit = 0;
		p.AtmosphericUint = 0;
		p.InchUnit = 0;

		p.VaState = 1;
		p.CompensateState = 0;
		p.EDM = 0;
		p.AngleLeast = 1;
		p.DistanceLeast = 1;
		p.SurveyMode = 3;
		p.GridSwitch = 0;
		p.SurveyTime = 3;

		p.ICorrection = 0.14f;
		p.ITemp = 20.0f;
		p.IPress = 1013.0f;
		p.IPpm = 0.0f;
		p.IPsm = -30.0f;
		p.FScale = 1.0f;
		p.FGrid = 1.0f;
		p.RangEnhance = 0;
		p.Average = 0;

		p.CrossLight = 0;
		p.LaserIndication = 0;
		p.LaserCentering = 0;
		p.IElev = 0.0f;
		p.LaserSetting = 3;
		p.LaserDownSetting = 3;
		p.BrightnessValue = 3;
		p.GuidingLight = 0;
		p.ID_Change = 0;
		p.ID_FILED = "";
		p.QuadrantSwitch = 0;
		p.SurveyBeepSwitch = 1;
		p.Survey_Stop = 0;
		p.Coordinate_Order = 0;

		p.HorizontalAngleStatue = 0;
		p.PlusConstance  = 0 ;
		p.HorizontalAngleStatue  = 0 ;
		p.MultipleConstanceN  = 0 ;
		p.MultipleConstanceR  = 0 ;
		p.MultipleConstanceN  = 0 ;
		p.PlusConstanceN  = 0 ;
		p.PlusConstanceP  = 0 ;
		p.PlusConstanceR  = 0 ;
		p.CorrectIndex  = 0 ;
		p.CorrectHorizontalIndex  = 0 ;
		p.VerticalCompensateCorrect  = 0 ;
		p.HorizontalCompensateCorrect  = 0 ;
		p.CorrectViewIndex  =0;
		p.UseCorrect = 0;

		p.RobotMode = -1;

		p.atrWindowW = 4;
		p.atrWindowH = 4;


		p.lost_wait_time = 1;
		p.lost_operate = 0;

		// Publishes the shared object itself, not a copy, so later changes to these fields are
		// seen through ControlGlobalConstant.p.
		ControlGlobalConstant.p = p;
	}

	/**
	 * Writes a new row built from the given object and returns the new row id parsed from the
	 * returned URI. It returns -1 if anything throws, for example when the URI is null or its last
	 * segment is not a number.
	 */
	public static int insert(Parmas p) {
		int id = -1;
		try {
			ContentValues values = new ContentValues();
			values.put("DistanceUnit", p.DistanceUnit);
			values.put("AngleUnit", p.AngleUnit);
			values.put("TemperatureUnit", p.TemperatureUnit);
			values.put("AtmosphericUint", p.AtmosphericUint);
			values.put("InchUnit", p.InchUnit);

			values.put("VaState", p.VaState);
			values.put("CompensateState", p.CompensateState);
			values.put("EDM", p.EDM);
			values.put("AngleLeast", p.AngleLeast);
			values.put("DistanceLeast", p.DistanceLeast);
			values.put("SurveyMode", p.SurveyMode);
			values.put("GridSwitch", p.GridSwitch);
			values.put("SurveyTime", p.SurveyTime);

			values.put("ICorrection", p.ICorrection);
			values.put("ITemp", p.ITemp);
			values.put("IPress", p.IPress);
			values.put("IPpm", p.IPpm);
			values.put("IPsm", p.IPsm);
			values.put("fScale", p.FScale);
			values.put("fGrid", p.FGrid);
			values.put("RangEnhance", p.RangEnhance);
			values.put("Average", p.Average);

			values.put("CrossLight", p.CrossLight);
			values.put("LaserIndication", p.LaserIndication);
			values.put("LaserCentering", p.LaserCentering);
			values.put("Elevation", p.IElev);
			values.put("LaserSetting", p.LaserSetting);
			values.put("GuidingLight", p.GuidingLight);
			values.put("LaserDownSetting", p.LaserDownSetting);
			values.put("BrightnessValue", p.BrightnessValue);
			values.put("ID_Change", p.ID_Change);
			values.put("ID_Filed", p.ID_FILED);
			values.put("Quadrant", p.QuadrantSwitch);
			values.put("SurveyBeep", p.SurveyBeepSwitch);
			values.put("Survey_Stop", p.Survey_Stop);
			values.put("Coordinate_Order", p.Coordinate_Order);

			values.put("Horizontal_Angle_Statue", p.HorizontalAngleStatue);
			values.put("Plus_with_no_prime", p.PlusConstanceN);
			values.put("Plus_with_prime", p.PlusConstanceP);
			values.put("Plus_with_reflect", p.PlusConstanceR);
			values.put("Multi_with_no_prime", p.MultipleConstanceN);
			values.put("Multi_with_prime", p.MultipleConstanceP);
			values.put("Multi_with_reflect", p.MultipleConstanceR);
			values.put("Correct_Index", p.CorrectIndex);
			values.put("Correct_Horizontal_Index", p.CorrectHorizontalIndex);
			values.put("Vertical_Compensate_Correct", p.VerticalCompensateCorrect);
			values.put("Horizontal_Compensate_Correct", p.HorizontalCompensateCorrect);
			values.put("Correct_View_index", p.CorrectViewIndex);
			values.put("Use_Correct", p.UseCorrect);

			// Robot-only columns are added only in robot builds, so a non-robot row leaves them to
			// the provider's defaults.
			if(ProgramConfigWrapper.GetInstance(mContext).isRobot()) {
				values.put("Robot_mode", p.RobotMode);
				values.put("atrWindowWidth", p.atrWindowW);
				values.put("atrWindowHeight", p.atrWindowH);

				values.put("lost_wait_time", p.lost_wait_time);
				values.put("lost_operate", p.lost_operate);
			}

			Uri uri = mContext.getContentResolver().insert(Provider.ParmasColumns.CONTENT_URI, values);
			Log.i(TAG, "insert uri=" + uri);
			// An empty segment is logged as a failure, but parseInt still runs on it. It then
			// throws NumberFormatException, which is caught, so -1 is returned.
			String segment = uri.getLastPathSegment();
			if (TextUtils.isEmpty(segment)) {
				Log.i(TAG, "insert failure!");
			} else {
				Log.i(TAG, "insert success! the id is " + segment);
			}
			id = Integer.parseInt(segment); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	// Returns the stored row, or the static defaults when the row is missing or the query fails.
	public static Parmas query(int id) {

		// Picks the row by _id through a bound argument; id 1 becomes the string "1". Reads only
		// the first matching row.
		try {
			// The two projections share their common columns. Only the non-robot one asks for
			// GuidingLight, and only the robot one asks for the robot columns. The reads below
			// follow the same split, because getColumnIndexOrThrow throws for any column not
			// projected.
			Cursor cursor = mContext.getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, !ProgramConfigWrapper.GetInstance(null).isRobot() ? new String[] { "DistanceUnit",
							"AngleUnit", "TemperatureUnit", "AtmosphericUint", "InchUnit", "VaState", "CompensateState", "EDM",
							"AngleLeast", "DistanceLeast", "SurveyMode", "GridSwitch", "SurveyTime", "ICorrection", "ITemp",
							"IPress", "IPpm", "IPsm", "IPpm", "fScale", "fGrid", "RangEnhance", "Average",
							"CrossLight", "LaserIndication", "LaserCentering", "Elevation", "LaserSetting", "LaserDownSetting", "BrightnessValue", "SurveyBeep",
							"Quadrant","Survey_Stop","Coordinate_Order",
							"Horizontal_Angle_Statue",
							// Constance
							"Plus_with_reflect",
							"Plus_with_prime",
							"Plus_with_no_prime",
							"Multi_with_no_prime",
							"Multi_with_prime",
							"Multi_with_reflect",
							"Correct_Index",
							"Correct_Horizontal_Index",
							"Vertical_Compensate_Correct",
							"Horizontal_Compensate_Correct",
							"Correct_View_index",
							"Use_Correct",
							"GuidingLight"
					} :
							new String[] { "DistanceUnit",
											"AngleUnit", "TemperatureUnit", "AtmosphericUint", "InchUnit", "VaState", "CompensateState", "EDM",
											"AngleLeast", "DistanceLeast", "SurveyMode", "GridSwitch", "SurveyTime", "ICorrection", "ITemp",
											"IPress", "IPpm", "IPsm", "IPpm", "fScale", "fGrid", "RangEnhance", "Average",
											"CrossLight", "LaserIndication", "LaserCentering", "Elevation", "LaserSetting", "LaserDownSetting", "BrightnessValue", "SurveyBeep",
											"Quadrant","Survey_Stop","Coordinate_Order",
											"Horizontal_Angle_Statue",
											// Constance
											"Plus_with_reflect",
											"Plus_with_prime",
											"Plus_with_no_prime",
											"Multi_with_no_prime",
											"Multi_with_prime",
											"Multi_with_reflect",
											"Correct_Index",
											"Correct_Horizontal_Index",
											"Vertical_Compensate_Correct",
											"Horizontal_Compensate_Correct",
											"Correct_View_index",
											"Use_Correct",
											"Robot_mode" ,
											"atrWindowWidth",
											"atrWindowHeight",
											"lost_wait_time",
											"lost_operate"
							}, "_id=?", new String[] { "" + id }, null);

			// A null cursor or a cursor with no rows falls through to return the static defaults.
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Builds a fresh object instead of filling the static defaults, so the
					// defaults stay as initData left them. ID_Change and ID_FILED are not read
					// here.
					Parmas parmas = new Parmas();
					parmas.DistanceUnit = cursor.getInt(cursor.getColumnIndexOrThrow("DistanceUnit"));
					parmas.AngleUnit = cursor.getInt(cursor.getColumnIndexOrThrow("AngleUnit"));
					parmas.TemperatureUnit = cursor.getInt(cursor.getColumnIndexOrThrow("TemperatureUnit"));
					parmas.AtmosphericUint = cursor.getInt(cursor.getColumnIndexOrThrow("AtmosphericUint"));
					parmas.InchUnit = cursor.getInt(cursor.getColumnIndexOrThrow("InchUnit"));

					parmas.VaState = cursor.getInt(cursor.getColumnIndexOrThrow("VaState"));
					parmas.CompensateState = cursor.getInt(cursor.getColumnIndexOrThrow("CompensateState"));
					parmas.EDM = cursor.getInt(cursor.getColumnIndexOrThrow("EDM"));
					parmas.AngleLeast = cursor.getInt(cursor.getColumnIndexOrThrow("AngleLeast"));
					parmas.DistanceLeast = cursor.getInt(cursor.getColumnIndexOrThrow("DistanceLeast"));

					parmas.SurveyTime = cursor.getInt(cursor.getColumnIndexOrThrow("SurveyTime"));
					parmas.SurveyMode = cursor.getInt(cursor.getColumnIndexOrThrow("SurveyMode"));

					parmas.GridSwitch = cursor.getInt(cursor.getColumnIndexOrThrow("GridSwitch"));

					parmas.ITemp = cursor.getFloat(cursor.getColumnIndexOrThrow("ITemp"));
					parmas.IPress = cursor.getFloat(cursor.getColumnIndexOrThrow("IPress"));
					parmas.IPpm = cursor.getFloat(cursor.getColumnIndexOrThrow("IPpm"));
					parmas.IPsm = cursor.getFloat(cursor.getColumnIndexOrThrow("IPsm"));

					parmas.FScale = cursor.getFloat(cursor.getColumnIndexOrThrow("fScale"));
					parmas.FGrid = cursor.getFloat(cursor.getColumnIndexOrThrow("fGrid"));
					parmas.RangEnhance = cursor.getInt(cursor.getColumnIndexOrThrow("RangEnhance"));
					parmas.Average = cursor.getInt(cursor.getColumnIndexOrThrow("Average"));
					parmas.CrossLight = cursor.getInt(cursor.getColumnIndexOrThrow("CrossLight"));
					parmas.LaserIndication = cursor.getInt(cursor.getColumnIndexOrThrow("LaserIndication"));
					parmas.LaserCentering = cursor.getInt(cursor.getColumnIndexOrThrow("LaserCentering"));
					parmas.BrightnessValue = cursor.getInt(cursor.getColumnIndexOrThrow("BrightnessValue"));
					parmas.IElev = cursor.getFloat(cursor.getColumnIndexOrThrow("Elevation"));
					parmas.ICorrection = cursor.getFloat(cursor.getColumnIndexOrThrow("ICorrection"));
					parmas.LaserSetting = cursor.getInt(cursor.getColumnIndexOrThrow("LaserSetting"));
					// Matches the non-robot projection; in a robot build GuidingLight is not in
					// the cursor and keeps the Parmas value.
					if (!ProgramConfigWrapper.GetInstance(mContext).isRobot()) {
						parmas.GuidingLight = cursor.getInt(cursor.getColumnIndexOrThrow("GuidingLight"));
					}
					parmas.LaserDownSetting = cursor.getInt(cursor.getColumnIndexOrThrow("LaserDownSetting"));
					parmas.QuadrantSwitch = cursor.getInt(cursor.getColumnIndexOrThrow("Quadrant"));
					parmas.SurveyBeepSwitch = cursor.getInt(cursor.getColumnIndexOrThrow("SurveyBeep"));
					parmas.Survey_Stop = cursor.getInt(cursor.getColumnIndexOrThrow("Survey_Stop"));
					parmas.Coordinate_Order = cursor.getInt(cursor.getColumnIndexOrThrow("Coordinate_Order"));
					parmas.HorizontalAngleStatue = cursor.getInt(cursor.getColumnIndexOrThrow("Horizontal_Angle_Statue"));
					parmas.MultipleConstanceN = cursor.getFloat(cursor.getColumnIndexOrThrow("Multi_with_no_prime"));
					parmas.MultipleConstanceP = cursor.getFloat(cursor.getColumnIndexOrThrow("Multi_with_prime"));
					parmas.MultipleConstanceR = cursor.getFloat(cursor.getColumnIndexOrThrow("Multi_with_reflect"));
					parmas.PlusConstanceN = cursor.getFloat(cursor.getColumnIndexOrThrow("Plus_with_no_prime"));
					parmas.PlusConstanceP = cursor.getFloat(cursor.getColumnIndexOrThrow("Plus_with_prime"));
					parmas.PlusConstanceR = cursor.getFloat(cursor.getColumnIndexOrThrow("Plus_with_reflect"));
					parmas.CorrectIndex = cursor.getFloat(cursor.getColumnIndexOrThrow("Correct_Index"));
					parmas.CorrectHorizontalIndex = cursor.getFloat(cursor.getColumnIndexOrThrow("Correct_Horizontal_Index"));
					parmas.VerticalCompensateCorrect = cursor.getFloat(cursor.getColumnIndexOrThrow("Vertical_Compensate_Correct"));
					parmas.HorizontalCompensateCorrect = cursor.getFloat(cursor.getColumnIndexOrThrow("Horizontal_Compensate_Correct"));
					parmas.CorrectViewIndex = cursor.getFloat(cursor.getColumnIndexOrThrow("Correct_View_index"));
					parmas.UseCorrect = cursor.getInt(cursor.getColumnIndexOrThrow("Use_Correct"));

					// Matches the robot projection. In a non-robot build these fields are left as
					// a new Parmas has them, not as initData set them.
					if(ProgramConfigWrapper.GetInstance(mContext).isRobot()) {
						parmas.RobotMode = cursor.getInt(cursor.getColumnIndexOrThrow("Robot_mode"));
						parmas.atrWindowW = cursor.getFloat(cursor.getColumnIndexOrThrow("atrWindowWidth"));
						parmas.atrWindowH = cursor.getFloat(cursor.getColumnIndexOrThrow("atrWindowHeight"));

						parmas.lost_wait_time = cursor.getInt(cursor.getColumnIndexOrThrow("lost_wait_time"));
						parmas.lost_operate = cursor.getInt(cursor.getColumnIndexOrThrow("lost_operate"));
					}
					// Publishes the loaded row, then closes the cursor before returning, so the
					// loop body runs at most once.
					ControlGlobalConstant.p = parmas;
					cursor.close();
					return parmas;
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when no row matched or an exception was caught. Callers then get the shared
		// defaults object itself.
		return p;
	}

	/**
	 * Instance method, so it needs the object from Instance. It changes the caller's object, not
	 * the static defaults. It sets GridSwitch to 1 where initData uses 0. It does not touch the
	 * Plus, Multi and correction constants, so their current values are written back unchanged. It
	 * then saves everything to row 1.
	 */
	public void resetParmas(Parmas p) {
		p.DistanceUnit = 0;
		p.AngleUnit = 3;
		p.TemperatureUnit = 0;
		p.AtmosphericUint = 0;
		p.InchUnit = 0;

		p.VaState = 1;
		p.CompensateState = 0;
		p.EDM = 0;
		p.AngleLeast = 1;
		p.DistanceLeast = 1;
		p.SurveyMode = 3;
		p.GridSwitch = 1;
		p.SurveyTime = 3;

		p.ICorrection = 0.14f;
		p.ITemp = 20.0f;
		p.IPress = 1013.0f;
		p.IPpm = 0.0f;
		p.IPsm = -30.0f;
		p.FScale = 1.0f;
		p.FGrid = 1.0f;
		p.RangEnhance = 0;
		p.Average = 0;

		p.CrossLight = 0;
		p.LaserIndication = 0;
		p.LaserCentering = 0;
		p.IElev = 0.0f;
		p.LaserSetting = 3;
		p.LaserDownSetting = 3;
		p.BrightnessValue = 3;
		p.GuidingLight = 0;
		p.ID_Change = 0;
		p.ID_FILED = "";
		p.QuadrantSwitch = 0;
		p.SurveyBeepSwitch = 1;
		p.Survey_Stop = 0;
		p.Coordinate_Order = 0;

		p.HorizontalAngleStatue = 0;
		p.UseCorrect = 0;

		p.RobotMode = -1;

		p.atrWindowW = 4;
		p.atrWindowH = 4;


		p.lost_wait_time = 1;
		p.lost_operate = 0;

		// Saving through update also reloads row 1 into ControlGlobalConstant.p when exactly one
		// row changes.
		update(1, p);
	}

	/**
	 * Overwrites the row with the given _id from every field of p. Unlike insert, it also writes
	 * GuidingLight in robot builds. Exceptions are printed and dropped, so callers cannot tell a
	 * failure from success.
	 */
	public void update(int id, Parmas p) {
		try {
			ContentValues values = new ContentValues();

			values.put("DistanceUnit", p.DistanceUnit);
			values.put("AngleUnit", p.AngleUnit);
			values.put("TemperatureUnit", p.TemperatureUnit);
			values.put("AtmosphericUint", p.AtmosphericUint);
			values.put("InchUnit", p.InchUnit);

			values.put("VaState", p.VaState);
			values.put("CompensateState", p.CompensateState);
			values.put("EDM", p.EDM);
			values.put("AngleLeast", p.AngleLeast);
			values.put("DistanceLeast", p.DistanceLeast);
			values.put("SurveyMode", p.SurveyMode);
			values.put("GridSwitch", p.GridSwitch);
			values.put("SurveyTime", p.SurveyTime);

			values.put("ICorrection", p.ICorrection);
			values.put("ITemp", p.ITemp);
			values.put("IPress", p.IPress);
			values.put("IPpm", p.IPpm);
			values.put("IPsm", p.IPsm);

			values.put("Elevation", p.IElev);

			values.put("fScale", p.FScale);
			values.put("fGrid", p.FGrid);
			values.put("RangEnhance", p.RangEnhance);
			values.put("Average", p.Average);

			values.put("CrossLight", p.CrossLight);
			values.put("LaserIndication", p.LaserIndication);
			values.put("LaserCentering", p.LaserCentering);
			values.put("LaserSetting", p.LaserSetting);
			values.put("LaserDownSetting", p.LaserDownSetting);
			values.put("BrightnessValue", p.BrightnessValue);
			values.put("GuidingLight", p.GuidingLight);
			values.put("ID_Change", p.ID_Change);
			values.put("ID_Filed", p.ID_FILED);

			values.put("Quadrant", p.QuadrantSwitch);
			values.put("SurveyBeep", p.SurveyBeepSwitch);
			values.put("Survey_Stop", p.Survey_Stop);
			values.put("Coordinate_Order", p.Coordinate_Order);

			values.put("Horizontal_Angle_Statue", p.HorizontalAngleStatue);
			values.put("Plus_with_no_prime", p.PlusConstanceN);
			values.put("Plus_with_prime", p.PlusConstanceP);
			values.put("Plus_with_reflect", p.PlusConstanceR);
			values.put("Multi_with_no_prime", p.MultipleConstanceN);
			values.put("Multi_with_prime", p.MultipleConstanceP);
			values.put("Multi_with_reflect", p.MultipleConstanceR);
			values.put("Correct_Index", p.CorrectIndex);
			values.put("Correct_Horizontal_Index", p.CorrectHorizontalIndex);
			values.put("Vertical_Compensate_Correct", p.VerticalCompensateCorrect);
			values.put("Horizontal_Compensate_Correct", p.HorizontalCompensateCorrect);
			values.put("Correct_View_index", p.CorrectViewIndex);
			values.put("Use_Correct", p.UseCorrect);
			// Same robot-only columns as insert, so a non-robot update leaves any stored robot
			// values as they are.
			if(ProgramConfigWrapper.GetInstance(mContext).isRobot()) {
				values.put("Robot_mode", p.RobotMode);
				values.put("atrWindowWidth", p.atrWindowW);
				values.put("atrWindowHeight", p.atrWindowH);

				values.put("lost_wait_time", p.lost_wait_time);
				values.put("lost_operate", p.lost_operate);
			}

			// Locale.US keeps the number in ASCII digits whatever the device locale; id 1 gives "
			// _id = 1". The id is put into the text, so no selection arguments are passed.
			String where = String.format(Locale.US, " %s = %d", "_id", id);
			int num = mContext.getContentResolver().update(Provider.ParmasColumns.CONTENT_URI, values, where, null);
			// Success means exactly one row changed; zero or several rows count as failure. On
			// success, query reads the row back so the global copy matches what was stored.
			if (num == 1) {
				Log.i(TAG, "update Success");
				query(id);
			} else {
				Log.i(TAG, "update faile");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
