package com.garnovex.moudleStation;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.garnovex.moudleStation.activity.CustomStationRectionActivity;
import com.garnovex.moudleStation.activity.StationRectionResultActivity;
import com.garnovex.moudleStation.view.StationRectionViewModel;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.ControlGlobalConstant;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Station menu, tag 3 (resection): known points observed with the simulated instrument standing
 * on an unknown station; the resection page's model computes the station back.
 */
@RunWith(RobolectricTestRunner.class)
public class ResectionTest {
    @org.junit.After
    public void dropProgramState() throws ReflectiveOperationException {
        StationHost.reset();
    }

    private CustomStationRectionActivity page;
    private StationRectionViewModel model;
    private TServiceAIDLBoardControlManager board;

    @Before
    public void openResectionPage() {
        StationHost.start();
        page = Robolectric.buildActivity(CustomStationRectionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        model = new ViewModelProvider(page, new ViewModelProvider.NewInstanceFactory()).get(StationRectionViewModel.class);
        board = TServiceAIDLBoardControlManager.getInstance(null);
        SurveyData.SurveyFrontPoint at = new SurveyData.SurveyFrontPoint();
        at.N = 1000.0;
        at.E = 2000.0;
        at.Z = 50.0;
        at.SurfaceUnit = 1;
        board.setStationPoint(at);
        ControlGlobalConstant.reClearList();
    }

    private void observe(String name, double n, double e, double z) throws Exception {
        StationHost.aimAt(n, e, z);
        ControlGlobalConstant.readySurveyPoint(board);
        board.getAngle();
        double[] m = board.getDistanceAndCoordinate();
        SurveyData.RawStruct raw = new SurveyData.RawStruct();
        raw.ha = ControlGlobalConstant.DegreedTosecond(m[6]);
        raw.va = ControlGlobalConstant.DegreedTosecond(m[7]);
        raw.sd = m[1];
        raw.cI = 1;
        SurveyData.PointStruct known = new SurveyData.PointStruct();
        known.Pt = name;
        known.N = n;
        known.E = e;
        known.Z = z;
        ControlGlobalConstant.setRectList(raw, known);
        ControlGlobalConstant.stopSurveyPoint(board);
    }

    @Test
    public void stationFromThreeKnownPoints() throws Exception {
        // The instrument stands unoriented: its circle reads 100 degrees where it points now.
        board.setAzimuth(100.0);
        board.setCurrentChange(1, "Setting_Azimuth");
        observe("K1", 1100.0, 2050.0, 52.0);
        observe("K2", 980.0, 2150.0, 48.5);
        observe("K3", 900.0, 1920.0, 55.0);
        model.onCalculate(page, null);
        SurveyData.SurveyPoint station = EventBus.getDefault().getStickyEvent(SurveyData.SurveyRecive.class).getPoint();
        assertEquals(1000.0, station.N, 1e-3);
        assertEquals(2000.0, station.E, 1e-3);
        assertEquals(50.0, station.Z, 1e-3);
        // Setting the station from the result orients the instrument: due east reads 90.
        StationRectionResultActivity result = Robolectric.buildActivity(StationRectionResultActivity.class).setup().get();
        result.onAngleRecieveCallBack(board.getAngle(), board);
        ((android.widget.EditText) result.findViewById(R.id.edPointName)).setText("R1");
        result.findViewById(R.id.btSetting).performClick();
        StationHost.aimAt(1000.0, 2100.0, 50.0);
        assertEquals(90.0, board.getAngle()[0], 1e-3);
    }

    @Test
    public void onePointIsNotEnough() throws Exception {
        observe("K1", 1100.0, 2050.0, 52.0);
        model.onCalculate(page, null);
        assertEquals(page.getString(R.string.main_tips_error_point_not_enough), ShadowToast.getTextOfLatestToast());
    }
}
