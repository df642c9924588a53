package com.garnovex.moudleStakeout.cad.layer;

import static org.junit.Assert.assertTrue;

import com.garnovex.core.data.mem.MemVectorDataset;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CAD stakeout: a drawing the reader cannot open is reported as failed. */
@RunWith(RobolectricTestRunner.class)
public class DwgDxfFileReadTest {

    @Test
    public void aDrawingThatCannotBeReadReportsFailure() throws Exception {
        File dwg = File.createTempFile("plan", ".dwg");
        Files.write(dwg.toPath(), new byte[]{'A', 'C', '1', '0', '3', '2'});
        CountDownLatch failed = new CountDownLatch(1);
        new DwgDxfFileRead((MemVectorDataset) null).read(dwg.getPath(), new FileRead.ReadEvent() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onComplete(MemVectorDataset dataset) {
            }

            @Override
            public void onFail() {
                failed.countDown();
            }
        });
        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }
}
