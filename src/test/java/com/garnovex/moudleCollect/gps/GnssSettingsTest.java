package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.connect.DeviceParManage;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssNTRIPParaAct;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageRtkManagerNetConfigINRS;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageSettingGpsActivity;
import com.garnovex.moudleCollect.gps.activity.SkinControlPointPageActivity;
import com.garnovex.moudleSetting.activity.CustomSettingActivity;
import com.garnovex.project.ProjectManage;
import com.peldeno.bean.LocalPointBean;
import com.peldeno.custombasicui.R;
import com.peldeno.testing.Waits;
import com.peldeno.utils.LocalPointManager;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * GNSS settings pages keep what is entered and show it again when reopened: the receiver's mask
 * angle (kept by the board, shown as the board reports it when the page opens), the control-point options, an NTRIP account, the Settings GNSS tab's
 * PDOP limit. A control-point delay under 3 s, an NTRIP account without a port and a zero limit
 * are refused, as the pages check.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssSettingsTest {

    @Before
    public void startProgram() throws Exception {
        CollectGnssTest.startWithReceiver();
    }

    @After
    public void closeReceiver() {
        new CollectGnssTest().closeReceiver();
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        T a = Robolectric.buildActivity(page, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void maskAngleIsSetOnTheReceiverAndShownAgain() throws Exception {
        CollectGnssTest.openCollect(8);
        int toasts = ShadowToast.shownToastCount();
        SkinCollectGnssPageSettingGpsActivity a = open(SkinCollectGnssPageSettingGpsActivity.class, new Intent());
        Waits.until("the mask angle 10 shown", () -> "10".equals(text(a, R.id.tvSettingMark)));
        assertEquals("the receiver's mask angle", "10", text(a, R.id.tvSettingMark));
        assertEquals("no tip on opening", toasts, ShadowToast.shownToastCount());
        a.findViewById(R.id.layoutMark).performClick();
        enter("15");
        Waits.until("the mask angle 15 shown", () -> "15".equals(text(a, R.id.tvSettingMark)));
        assertEquals("15", text(a, R.id.tvSettingMark));
        assertEquals(a.getString(R.string.ParamSetSuccess), ShadowToast.getTextOfLatestToast());

        a.finish();
        assertEquals("15", text(open(SkinCollectGnssPageSettingGpsActivity.class, new Intent()), R.id.tvSettingMark));
    }

    @Test
    public void aMaskAngleTooLongForANumberIsRefusedWithATip() throws Exception {
        CollectGnssTest.openCollect(8);
        SkinCollectGnssPageSettingGpsActivity a = open(SkinCollectGnssPageSettingGpsActivity.class, new Intent());
        a.findViewById(R.id.layoutMark).performClick();
        enter("10000000000");
        assertEquals(a.getString(R.string.ParamSetFail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void radioPageShowsTheReceiversRadioValuesWhenFirstOpened() throws Exception {
        CollectGnssTest.openCollect(8);
        SkinCollectGnssPageSettingGpsActivity a = open(SkinCollectGnssPageSettingGpsActivity.class, new Intent());
        a.findViewById(R.id.layoutSettingRtkDataLink).performClick();
        RecyclerView links = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        links.measure(0, 0);
        links.layout(0, 0, 400, 400);
        links.findViewHolderForAdapterPosition(1).itemView.performClick();
        Waits.until("the UHF link set", () -> "UHF".equals(DeviceParManage.GetInstance().GetCurDataLink()));

        // the radio page asks the receiver for its radio values and shows them when first opened,
        // with no "set" tip; setting a channel shows it
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.layoutSettingRtkNetConfig).performClick();
        Intent radio = shadowOf(a).getNextStartedActivity();
        assertEquals(SkinCollectGnssPageRtkManagerNetConfigINRS.class.getName(), radio.getComponent().getClassName());
        SkinCollectGnssPageRtkManagerNetConfigINRS page = open(SkinCollectGnssPageRtkManagerNetConfigINRS.class, radio);
        Waits.until("channel 1's frequency shown", () -> "463.125".equals(text(page, R.id.edChangeChanelFrequency)));
        assertEquals("1", text(page, R.id.editTextSettingRtkNetConfigINRSGalleryContent));
        assertEquals("19200", text(page, R.id.editTextSettingRtkNetConfigINRSAirBaudContent));
        assertEquals("HIGH", text(page, R.id.editTextSettingRtkNetConfigINRSPowerContent));
        assertEquals("TRIMTALK", text(page, R.id.editTextSettingRtkNetConfigINRSDealContent));
        assertEquals("channel 1's frequency", "463.125", text(page, R.id.edChangeChanelFrequency));
        assertEquals("no tip on opening", toasts, ShadowToast.shownToastCount());
        page.findViewById(R.id.layoutSettingRtkNetConfigINRSGallery).performClick();
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        channels.measure(0, 0);
        channels.layout(0, 0, 400, 400);
        channels.findViewHolderForAdapterPosition(2).itemView.performClick();
        Waits.until("channel 3's frequency shown", () -> "464.125".equals(text(page, R.id.edChangeChanelFrequency)));
        assertEquals("3", text(page, R.id.editTextSettingRtkNetConfigINRSGalleryContent));
        assertEquals(page.getString(R.string.ParamSetSuccess), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.edChangeChanelFrequency)).setText("464.5");
        ((EditText) page.findViewById(R.id.edChangeChanelFrequency)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        page.finish();
        SkinCollectGnssPageRtkManagerNetConfigINRS again = open(SkinCollectGnssPageRtkManagerNetConfigINRS.class, radio);
        Waits.until("the new frequency shown", () -> "464.5".equals(text(again, R.id.edChangeChanelFrequency)));
        assertEquals("464.5", text(again, R.id.edChangeChanelFrequency));
    }

    @Test
    public void aFrequencyBeingTypedIsNotSentToTheReceiver() throws Exception {
        CollectGnssTest.openCollect(8);
        SkinCollectGnssPageRtkManagerNetConfigINRS page = open(SkinCollectGnssPageRtkManagerNetConfigINRS.class, new Intent());
        Waits.until("channel 1's frequency shown", () -> "463.125".equals(text(page, R.id.edChangeChanelFrequency)));
        EditText frequency = page.findViewById(R.id.edChangeChanelFrequency);
        frequency.setText("");
        frequency.append("4");
        frequency.append("6");
        Waits.settle(500);
        page.finish();
        SkinCollectGnssPageRtkManagerNetConfigINRS again = open(SkinCollectGnssPageRtkManagerNetConfigINRS.class, new Intent());
        Waits.until("the frequency shown", () -> !text(again, R.id.edChangeChanelFrequency).isEmpty());
        assertEquals("the receiver keeps its frequency", "463.125", text(again, R.id.edChangeChanelFrequency));
    }

    @Test
    public void controlPointOptionsAreKeptAndADelayUnderThreeSecondsIsRefused() {
        SkinControlPointPageActivity a = open(SkinControlPointPageActivity.class, new Intent());
        int[] ids = {R.id.etPoint_1, R.id.etPoint_2, R.id.etPoint_3, R.id.etPoint_4, R.id.etPoint_5, R.id.etPoint_6};
        String[] values = {"2", "3", "4", "2", "0.02", "0.03"};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        a.findViewById(R.id.btComplete).performClick();
        assertFalse("a 2 s delay is refused", a.isFinishing());

        ((EditText) a.findViewById(R.id.etPoint_4)).setText("3");
        a.findViewById(R.id.btComplete).performClick();
        assertTrue(a.isFinishing());
        SkinControlPointPageActivity again = open(SkinControlPointPageActivity.class, new Intent());
        values[3] = "3";
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(again, ids[i]));
    }

    @Test
    public void aPointWithoutANameLeavesTheOthersSuggested() throws Exception {
        LocalPointBean named = new LocalPointBean();
        named.setPointName("K1");
        LocalPointManager.getInstance().add(named, false);
        LocalPointManager.getInstance().add(new LocalPointBean(), false);
        try {
            SkinControlPointPageActivity a = open(SkinControlPointPageActivity.class, new Intent());
            AutoCompleteTextView field = a.findViewById(R.id.etPoint_1);
            field.setText("K");
            Waits.until("K1 suggested alone", () -> field.getAdapter().getCount() == 1);
        } finally {
            LocalPointManager.getInstance().getLocalPointBeans().clear();
        }
    }

    @Test
    public void ntripAccountIsKeptAndOneWithoutPortIsRefused() {
        new File(ProjectManage.GetInstance().GetConfigDataDirectory()).mkdirs();
        NTRIPParaManage.getInstance().reset();
        int before = NTRIPParaManage.getInstance().getNtripParaBeans().size();
        SkinCollectGnssNTRIPParaAct a = open(SkinCollectGnssNTRIPParaAct.class, new Intent());
        int[] ids = {R.id.etParaName, R.id.etIP, R.id.etPort, R.id.etUserName, R.id.etPassword};
        String[] values = {"Local", "127.0.0.1", "", "user", "pass"};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        ((TextView) a.findViewById(R.id.tvAcceptPoint)).setText("RTCM32");
        a.findViewById(R.id.btnConfirm).performClick();
        assertFalse("an empty port is refused", a.isFinishing());
        assertEquals(before, NTRIPParaManage.getInstance().getNtripParaBeans().size());

        ((EditText) a.findViewById(R.id.etPort)).setText("2101");
        a.findViewById(R.id.btnConfirm).performClick();
        assertTrue(a.isFinishing());
        NTRIPParaManage.getInstance().reset();
        SkinCollectGnssNTRIPParaAct edit = open(SkinCollectGnssNTRIPParaAct.class, new Intent().putExtra("para_position", before));
        values[2] = "2101";
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(edit, ids[i]));
        assertEquals("RTCM32", text(edit, R.id.tvAcceptPoint));
    }

    private static void enter(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etValue)).setText(value);
        dialog.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gnssTabKeepsThePdopLimitAndRefusesZero() {
        CustomSettingActivity a = open(CustomSettingActivity.class, new Intent());
        a.findViewById(R.id.tvGNSSSetting).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.llPDOP).performClick();
        enter("3.5");
        a.findViewById(R.id.llPDOP).performClick();
        enter("0");
        assertEquals("3.5", text(a, R.id.tvPDOP));

        a.finish();
        CustomSettingActivity again = open(CustomSettingActivity.class, new Intent());
        again.findViewById(R.id.tvGNSSSetting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3.5", text(again, R.id.tvPDOP));
    }
}
