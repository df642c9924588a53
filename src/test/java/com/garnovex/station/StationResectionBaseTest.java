package com.garnovex.station;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Free station: the station and its zero direction from angles and distances to known points. */
public class StationResectionBaseTest {

    private static final double N = 1000.0, E = 2000.0, Z = 50.0, ORIENTATION = 0.3;

    private static StationObservations observe(double n, double e, double z) {
        double dn = n - N, de = e - E, dz = z - Z;
        double hd = Math.hypot(dn, de);
        StationObservations o = new StationObservations(Math.atan2(de, dn) - ORIENTATION,
                Math.atan2(dz, hd), Math.sqrt(hd * hd + dz * dz));
        o.setNEZ(n, e, z);
        return o;
    }

    @Test
    public void buildStationFindsTheStationFromThreeKnownPoints() {
        List<StationObservations> obs = new ArrayList<>();
        obs.add(observe(1100.0, 2050.0, 52.0));
        obs.add(observe(980.0, 2150.0, 48.5));
        obs.add(observe(900.0, 1920.0, 55.0));
        double[] station = StationResectionBase.buildStation(obs);
        assertEquals(N, station[0], 1e-4);
        assertEquals(E, station[1], 1e-4);
        assertEquals(Z, station[2], 1e-4);
        assertEquals(ORIENTATION, station[3], 1e-6);
    }

    @Test
    public void evaluateStationReportsTheSlopeDistanceError() {
        List<StationObservations> obs = new ArrayList<>();
        obs.add(observe(1100.0, 2050.0, 52.0));
        obs.add(observe(980.0, 2150.0, 48.5));
        obs.add(observe(900.0, 1920.0, 55.0));
        obs.get(0).sd += 0.03;
        double[] station = {N, E, Z, ORIENTATION};
        double[] rmse = new StationResection0(obs, station, ConfigTotalStation.build())
                .evaluateStation(obs, station, new double[3][6]);
        assertEquals(0.03 / Math.sqrt(3), rmse[5], 1e-6);
    }
}
