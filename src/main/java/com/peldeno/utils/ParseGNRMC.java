/*
 * Parses one $GNRMC NMEA sentence into a GnrmcBean and reports the outcome to the
 * OnGNRMCParseListener given at construction. parse checks the prefix, then runs three separate
 * parsers over the same comma split, for fix status, UTC date and time, and latitude and
 * longitude, each returning a partial bean or null. Any null makes parse call onParseFail;
 * otherwise the parts are merged into one bean for onParseComplete, so each call produces exactly
 * one callback.
 */
package com.peldeno.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ParseGNRMC {
    private static final String TAG = "ParseGNRMC";

    private OnGNRMCParseListener listener;

    public ParseGNRMC(OnGNRMCParseListener listener) {
        this.listener = listener;
    }

    /**
     * 解析日期和时间
     */
    private GnrmcBean parseDateAndTime(String nmea) {
        String[] strings = nmea.split(",");
        //需要10个元素才可解析
        if (strings.length < 10) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            int hours = Integer.valueOf(strings[1].substring(0, 2));
            int minute = Integer.valueOf(strings[1].substring(2, 4));
            int second = Integer.valueOf(strings[1].substring(4, 6));
            int day = Integer.valueOf(strings[9].substring(0, 2));
            int month = Integer.valueOf(strings[9].substring(2, 4));
            int year = 2000 + Integer.valueOf(strings[9].substring(4, 6));

            calendar.set(year, month - 1, day, hours, minute, second);

            GnrmcBean gnrmcBean = new GnrmcBean();
            gnrmcBean.setDate(new Date(calendar.getTime().getTime()));

            return gnrmcBean;
        } catch (Exception e) {
            Log.e(TAG, "parseDateAndTime: " + e.toString());
        }

        return null;
    }

    /**
     * Field 2 decides the fix: "A" means located, "V" not located, case ignored; any other value
     * returns null and makes parse fail.
     */
    private GnrmcBean parseIsLocated(String nmea) {
        String[] strings = nmea.split(",");
        //需要3个元素才可解析
        if (strings.length < 3) {
            return null;
        }

        GnrmcBean gnrmcBean = new GnrmcBean();
        String isLocated = strings[2];
        if (isLocated.equalsIgnoreCase("V")) {
            gnrmcBean.setLocated(false);
            return gnrmcBean;
        } else if (isLocated.equalsIgnoreCase("A")) {
            gnrmcBean.setLocated(true);
            return gnrmcBean;
        }

        return null;
    }

    /**
     * 解析经纬度
     */
    private GnrmcBean parseLatitudeAndLongitude(String nmea) {
        String[] strings = nmea.split(",");
        //需要6个元素才可解析
        if (strings.length < 6) {
            return null;
        }

        try {
            int latitudeHour = Integer.valueOf(strings[3].substring(0, 2));
            double latitudeMinute = Double.parseDouble(strings[3].substring(2, strings[3].length())) / 60d;
            int longitudeHour = Integer.valueOf(strings[5].substring(0, 3));
            double longitudeMinute = Double.parseDouble(strings[5].substring(3, strings[5].length())) / 60d;

            GnrmcBean gnrmcBean = new GnrmcBean();
            gnrmcBean.setLatitude(latitudeHour + latitudeMinute);
            gnrmcBean.setLongitude(longitudeHour + longitudeMinute);

            return gnrmcBean;
        } catch (Exception e) {
            Log.e(TAG, "parseLatitudeAndLongitude: " + e.toString());
        }

        return null;
    }

    /**
     * GNRMC解析
     * 结尾无校验位
     */
    public void parse(String nmea) {
        if (TextUtils.isEmpty(nmea) || !nmea.startsWith("$GNRMC")) {
            listener.onParseFail(nmea);
            return;
        }

        GnrmcBean isLocated = parseIsLocated(nmea);
        if (isLocated == null) {
            listener.onParseFail(nmea);
            return;
        }

        GnrmcBean dateAndTime = parseDateAndTime(nmea);
        if (dateAndTime == null) {
            listener.onParseFail(nmea);
            return;
        }
        GnrmcBean latitudeAndLongitude = parseLatitudeAndLongitude(nmea);
        if (latitudeAndLongitude == null) {
            listener.onParseFail(nmea);
            return;
        }

        GnrmcBean gnrmcBean = new GnrmcBean();
        gnrmcBean.setDate(dateAndTime.date);
        gnrmcBean.setLocated(isLocated.isLocated);
        gnrmcBean.setLongitude(latitudeAndLongitude.longitude);
        gnrmcBean.setLatitude(latitudeAndLongitude.latitude);

        listener.onParseComplete(gnrmcBean);
    }

    /**
     * Holder for parse results; each helper fills only its own fields in a partial bean, leaving
     * the rest at their defaults.
     */
    public static class GnrmcBean {
        private Date date;
        private double latitude;
        private double longitude;
        private boolean isLocated;

        public boolean isLocated() {
            return isLocated;
        }

        public void setLocated(boolean located) {
            isLocated = located;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    public interface OnGNRMCParseListener {

        void onParseComplete(GnrmcBean gnrmcBean);

        void onParseFail(String nmea);
    }

}
