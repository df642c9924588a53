package com.garnovex.road.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for one setting-out handle of the native road library (southroadlib, not shipped):
 * the road it sets out, the extra stakes added by the user ("JZ"), the target (the road itself or
 * a stake at a mileage, distance and direction), the mileage limit, and the setting-out of a
 * measured point against that target.
 */
public final class SettingOut {
    public static final int MODE_ROAD = 0;
    public static final int MODE_STAKE = 2;

    /** Result of a setting-out, in the fields of SettingOutResult. */
    public static final class Result {
        public String name = "";
        public double mileage;
        public double offset;
        public double stakeMileage;
        public double mileageDiff;
        public double designH;
        public double dN;
        public double dE;
        public double dH;
        public double distance;
        public double azimuth;
        public double horizontal;
        public double vertical;
    }

    public RoadModel road;
    public final List<RoadModel.Stake> extra = new ArrayList<>();
    public int targetMode = MODE_ROAD;
    public double targetMileage;
    public double targetDistance;
    public double targetDirection;
    public int targetId;
    public boolean limitUsed;
    public double limitMin;
    public double limitMax;
    public int limitIndex1;
    public int limitIndex2;

    public synchronized void clear() {
        extra.clear();
        targetMode = MODE_ROAD;
        targetMileage = 0;
        targetDistance = 0;
        targetDirection = 0;
        limitUsed = false;
    }

    /** The road's stakes and the extra stakes, by mileage. */
    public synchronized List<RoadModel.Stake> stakes() {
        List<RoadModel.Stake> all = new ArrayList<>();
        if (road != null) {
            synchronized (road) {
                all.addAll(road.stakes);
            }
        }
        all.addAll(extra);
        Collections.sort(all, (a, b) -> Double.compare(a.mileage, b.mileage));
        return all;
    }

    public synchronized boolean addStake(RoadModel.Stake st, int index) {
        if (index < 0 || index > extra.size()) {
            extra.add(st);
        } else {
            extra.add(index, st);
        }
        return true;
    }

    /** Only extra stakes can be removed or replaced; the index is one of stakes(). */
    public synchronized boolean deleteStake(int index) {
        List<RoadModel.Stake> all = stakes();
        if (index < 0 || index >= all.size()) {
            return false;
        }
        return extra.remove(all.get(index));
    }

    public synchronized boolean setStake(int index, RoadModel.Stake st) {
        List<RoadModel.Stake> all = stakes();
        if (index < 0 || index >= all.size()) {
            return false;
        }
        int i = extra.indexOf(all.get(index));
        if (i < 0) {
            return false;
        }
        extra.set(i, st);
        return true;
    }

    /**
     * Sets out a measured point. In road mode the target is the centre line square to the point;
     * in stake mode it is the point at the target mileage, distance and direction (degrees from
     * the road's forward direction; a direction over 180 goes with a negated distance, as the
     * caller builds it). Differences are target minus measured: dN, dE and dH = design height -
     * measured height; mileageDiff = target mileage - measured mileage; horizontal = target
     * offset - measured offset (positive: move right).
     */
    public synchronized int settingOut(double north, double east, double height, Result r) {
        if (road == null || road.segments.isEmpty()) {
            return RoadModel.ERROR_LACK_ROAD;
        }
        double[] mo = road.mileageAndOffset(north, east);
        if (mo == null) {
            return RoadModel.ERROR_OVERSTEP;
        }
        if (limitUsed && (mo[0] < limitMin - 1e-6 || mo[0] > limitMax + 1e-6)) {
            return RoadModel.ERROR_OVERSTEP;
        }
        r.mileage = mo[0];
        r.offset = mo[1];
        double tn;
        double te;
        double tMileage;
        double tOffset;
        if (targetMode == MODE_STAKE) {
            double dir = targetDirection > 180 ? targetDirection - 180 : targetDirection;
            double[] p = road.position(targetMileage, targetDistance, dir == 0 && targetDistance == 0 ? 90 : (dir == 0 ? 90 : dir));
            if (p == null) {
                return RoadModel.ERROR_OVERSTEP;
            }
            tn = p[0];
            te = p[1];
            tMileage = targetMileage;
            double[] tmo = road.mileageAndOffset(tn, te);
            tOffset = tmo != null ? tmo[1] : targetDistance;
            r.name = RoadModel.mileageName(targetMileage);
        } else {
            double[] c = road.centre(mo[0]);
            tn = c[0];
            te = c[1];
            tMileage = mo[0];
            tOffset = 0;
            r.name = RoadModel.mileageName(mo[0]);
        }
        double h = road.height(tMileage);
        r.designH = Double.isNaN(h) ? height : h;
        r.stakeMileage = tMileage;
        r.mileageDiff = tMileage - mo[0];
        r.dN = tn - north;
        r.dE = te - east;
        r.dH = r.designH - height;
        r.distance = Math.hypot(r.dN, r.dE);
        r.azimuth = RoadModel.deg(Math.atan2(r.dE, r.dN));
        r.horizontal = tOffset - mo[1];
        r.vertical = r.mileageDiff;
        return RoadModel.SETTING_OUT_SUCCEED;
    }
}
