package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageDebugActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageGnssInfoActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageGnssInfoSatelliteListActivity;
import com.peldeno.custombasicui.R;
import com.peldeno.testing.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * GNSS status (GNSS collection -> details): the receiver's position, fix and satellites; its
 * satellite list and the debug view of what the receiver sends.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssStatusTest {

    @After
    public void closeReceiver() {
        new CollectGnssTest().closeReceiver();
    }

    @Test
    public void statusPageShowsTheReceiverPositionFixAndSatellites() throws Exception {
        CollectGnssTest.startWithReceiver();
        CustomCollectActivity collect = CollectGnssTest.openCollect(8);
        CollectGnssTest.page(collect).findViewById(R.id.button2).performClick();
        Intent details = shadowOf(collect).getNextStartedActivity();
        assertEquals(SkinCollectGnssPageGnssInfoActivity.class.getName(), details.getComponent().getClassName());

        SkinCollectGnssPageGnssInfoActivity a = Robolectric.buildActivity(SkinCollectGnssPageGnssInfoActivity.class, details)
                .setup().visible().get();
        TextView height = a.findViewById(R.id.textInfoViewGnssHigh);
        Waits.until("the height shown", () -> "25.500".contentEquals(height.getText()));
        assertEquals("25.500", height.getText().toString());
        assertEquals("30\u00b030\u203200.000000\u2033", ((TextView) a.findViewById(R.id.textInfoViewGnssLat)).getText().toString());
        assertEquals("114\u00b015\u203200.000000\u2033", ((TextView) a.findViewById(R.id.textInfoViewGnssLon)).getText().toString());
        String status = ((TextView) a.findViewById(R.id.textViewLoadingTips)).getText().toString();
        assertTrue(status, status.endsWith("(G6+C6/12)"));
        assertTrue(status, status.contains(a.getString(R.string.ST_RTK_FIX)));

        shadowOf(a).clickMenuItem(R.id.itemGnssList);
        Activity list = Robolectric.buildActivity(SkinCollectGnssPageGnssInfoSatelliteListActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().visible().get();
        ListView satellites = list.findViewById(R.id.listViewSatelliteList);
        Waits.until("12 satellites listed", () -> satellites.getAdapter().getCount() == 12);
        assertEquals(12, satellites.getAdapter().getCount());

        shadowOf(a).clickMenuItem(R.id.itemGnssData);
        Activity debug = Robolectric.buildActivity(SkinCollectGnssPageDebugActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().visible().get();
        ListView data = debug.findViewById(R.id.listViewSerialData);
        Waits.until("the receiver's data listed", () -> data.getAdapter().getCount() > 0);
        TextView row = data.getAdapter().getView(0, null, data).findViewById(R.id.textViewInfo);
        assertTrue(row.getText().toString(), row.getText().toString().contains("$GN"));
    }
}
