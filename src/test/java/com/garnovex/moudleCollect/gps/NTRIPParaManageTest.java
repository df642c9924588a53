package com.garnovex.moudleCollect.gps;

import static org.junit.Assert.assertEquals;

import com.garnovex.project.ProjectManage;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NTRIP accounts: stored in the config folder and read back on the next start. */
@RunWith(RobolectricTestRunner.class)
public class NTRIPParaManageTest {

    @Test
    public void aFirstStartListsTheExamplesAndAnAddedAccountIsReadBack() {
        new File(ProjectManage.GetInstance().GetConfigDataDirectory()).mkdirs();
        NTRIPParaManage.getInstance().reset();
        NTRIPParaManage manage = NTRIPParaManage.getInstance();
        assertEquals(2, manage.getNtripParaBeans().size());

        manage.add(new NTRIPParaBean("Local", "127.0.0.1", 2101, "user", "pass", "RTCM32", true));
        manage.reset();
        List<NTRIPParaBean> reloaded = NTRIPParaManage.getInstance().getNtripParaBeans();
        assertEquals(3, reloaded.size());
        NTRIPParaBean bean = reloaded.get(2);
        assertEquals("127.0.0.1", bean.getIp());
        assertEquals(2101, bean.getPort());
        assertEquals("RTCM32", bean.getAcceptPoint());
    }
}
