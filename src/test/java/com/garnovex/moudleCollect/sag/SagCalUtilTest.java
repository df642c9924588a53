package com.garnovex.moudleCollect.sag;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Power-line sag: sag from the observation angle, and the angle to observe for a given sag. */
public class SagCalUtilTest {

    @Test
    public void beginPoleSagFromTheObservedAngle() {
        // dh = 10 - 6 = 4, L = 10, tan(alpha) = 0.4, tan(alphaV) = 0: ((2 + 2)^2) / 4 = 4
        SagCalBean bean = new SagCalBean(10, 0, 10, 6, Math.toDegrees(Math.atan(0.4)));
        SagCalUtil.sagCalResult(SagCalUtil.BEGIN_POLE, bean);
        assertEquals(4.0, bean.getSag(), 1e-9);
    }

    @Test
    public void theAngleForASagGivesThatSagBack() {
        for (int style : new int[]{SagCalUtil.BEGIN_POLE, SagCalUtil.IN_POLE, SagCalUtil.OUT_POLE}) {
            SagCalBean bean = new SagCalBean(120, 10, 12, 6, 5);
            bean.setSag(3.0);
            SagCalUtil.sagAngleCalResult(style, bean);
            SagCalUtil.sagCalResult(style, bean);
            assertEquals("style " + style, 3.0, bean.getSag(), 1e-6);
        }
    }
}
