package com.peldeno.testing;

import com.peldeno.surveystarexpand.SurveyStarApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The program's Application in its Robolectric host (robolectric.properties names it): before the
 * program starts, the host gives the media player the program's sound and installs the
 * total-station host with its simulated instrument, as the device has them.
 */
public class HostedApplication extends SurveyStarApplication {

    @Override
    public void onCreate() {
        int sound = getResources().getIdentifier("savedone", "raw", getPackageName());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getPackageName() + "/" + sound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        try {
            InstrumentHost.install(this);
        } catch (Exception e) {
            throw new IllegalStateException("the instrument host could not be installed", e);
        }
        super.onCreate();
    }
}
