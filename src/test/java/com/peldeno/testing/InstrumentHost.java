package com.peldeno.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.peldeno.cloudservice.service.AccountService;
import org.robolectric.Robolectric;

/**
 * The host side of the instrument: installs the total-station host package and binds the
 * simulated board service (stubs/com/garnovex/totalStationServer) the way the host would, and the
 * cloud-service app's account service, before the program starts (HostedApplication).
 */
public final class InstrumentHost {
    static final String HOST = "com.garnovex.totalStationServer";
    static final String CLOUD = "com.peldeno.cloudservice";

    private InstrumentHost() {
    }

    public static void install(Application app) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = HOST;
        pi.versionName = "1.00.000000";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = HOST;
        shadowOf(app.getPackageManager()).installPackage(pi);
        @SuppressWarnings("unchecked")
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(HOST + ".TotalStationService");
        Service svc = Robolectric.setupService(cls);
        for (String action : new String[]{"COM.GARNOVEX.TOTALSTATION.SERVER", "COM.GARNOVEX.TOTALSTATION.CONNECT"}) {
            Intent i = new Intent(action).setPackage(HOST);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i,
                    new ComponentName(HOST, cls.getName()), svc.onBind(i));
        }
        // the cloud-service app's account service (stubs/com/peldeno/cloudservice), as the device has it
        Intent account = new Intent(CLOUD + ".service.AccountService").setPackage(CLOUD);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(account,
                new ComponentName(CLOUD, AccountService.class.getName()), Robolectric.setupService(AccountService.class).onBind(account));
    }
}
