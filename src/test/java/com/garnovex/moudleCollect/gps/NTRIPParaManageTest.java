package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.cloudserver.NtripCasterStandIn;
import com.garnovex.connect.cors.CorsStatueManage;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssNTRIPParaAct;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssNTRIPParaManageAct;
import com.garnovex.project.ProjectManage;
import com.peldeno.custombasicui.R;
import com.peldeno.testing.Waits;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * NTRIP account list: an account added on the account screen is kept, and the list connects with
 * it through the host to a caster on 127.0.0.1, whose mount point is picked from the caster's list
 * and which lets the account log in to it; the receiver reports the caster's reference station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class NTRIPParaManageTest {
    private final NtripCasterStandIn caster = new NtripCasterStandIn(30.51, 114.26, 30.0);

    @Before
    public void startReceiverAndCaster() throws Exception {
        CollectGnssTest.startWithReceiver();
        caster.addAccount("rover", "pw");
        caster.addMountPoint("RTCM32");
    }

    @After
    public void stop() {
        caster.stop();
        new CollectGnssTest().closeReceiver();
    }

    /** A row of the mount-point dialog that is showing; the list shows several rows. */
    private static android.view.View mountPointRow(int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        assertTrue("the list shows rows", list.getHeight() >= 200 && list.getWidth() >= 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anAddedAccountIsListedAndConnectsToTheCaster() throws Exception {
        int port = caster.start(0);
        new File(ProjectManage.GetInstance().GetConfigDataDirectory()).mkdirs();
        NTRIPParaManage.getInstance().reset();
        CollectGnssTest.openCollect(8);
        ActivityController<SkinCollectGnssNTRIPParaManageAct> list =
                Robolectric.buildActivity(SkinCollectGnssNTRIPParaManageAct.class).setup().visible();
        RecyclerView rows = list.get().findViewById(R.id.rvNTRIPs);
        int before = rows.getAdapter().getItemCount();
        assertTrue("the add button shows", list.get().findViewById(R.id.imgAddNTRIPPara).getHeight() > 0);

        list.get().findViewById(R.id.imgAddNTRIPPara).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        SkinCollectGnssNTRIPParaAct account = Robolectric.buildActivity(SkinCollectGnssNTRIPParaAct.class, add).setup().get();
        String[] values = {"Local caster", "127.0.0.1", String.valueOf(port), "rover", "pw"};
        int[] ids = {R.id.etParaName, R.id.etIP, R.id.etPort, R.id.etUserName, R.id.etPassword};
        for (int i = 0; i < ids.length; i++) ((EditText) account.findViewById(ids[i])).setText(values[i]);
        // the mount-point dialog: its first row fetches the caster's list, then the mount point is picked
        account.findViewById(R.id.llAcceptPoint).performClick();
        mountPointRow(0).performClick();
        Waits.until("the caster's mount points", () -> CorsStatueManage.GetInstance().GetMountPointList().contains("RTCM32"));
        account.findViewById(R.id.llAcceptPoint).performClick();
        mountPointRow(1).performClick();
        assertEquals("RTCM32", ((TextView) account.findViewById(R.id.tvAcceptPoint)).getText().toString());
        account.findViewById(R.id.btnConnect).performClick();
        assertTrue(account.isFinishing());
        shadowOf(list.get()).receiveResult(add, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();

        Waits.until("the caster connected", () -> CorsStatueManage.GetInstance().IsConnected());
        assertEquals("[rover@RTCM32]", caster.logins().toString());
        // the reference station the caster sends, as the receiver reports it
        Waits.until("the caster's reference station", () -> Math.abs(SouthLocation.GetInstance().getBaseLatitude() - 30.51) < 1e-7);
        assertEquals(114.26, SouthLocation.GetInstance().getBaseLongitude(), 1e-7);
        assertEquals(30.0, SouthLocation.GetInstance().getBaseAltitude(), 0.001);
        assertEquals(before, ProgramConfigWrapper.GetInstance(null).getNTRIPParaConnected());
        assertTrue(list.get().isFinishing());

        SkinCollectGnssNTRIPParaManageAct again = Robolectric.buildActivity(SkinCollectGnssNTRIPParaManageAct.class).setup().visible().get();
        RecyclerView shown = again.findViewById(R.id.rvNTRIPs);
        shown.measure(0, 0);
        shown.layout(0, 0, 800, 400);
        assertEquals(before + 1, shown.getAdapter().getItemCount());
        TextView row = shown.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.tvMessage);
        assertEquals("Local caster<127.0.0.1:" + port + ">", row.getText().toString());
    }
}
