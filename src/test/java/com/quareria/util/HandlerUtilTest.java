/*
 * Checks that HandlerUtil keeps each delayed post's own listener: posts delayed 100 ms and 10 ms
 * must both have run once the main looper advances 100 ms.
 */
package com.quareria.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HandlerUtilTest {

    @Test
    public void eachPendingPostRunsItsOwnListener() {
        final boolean[] ran = {false, false};
        HandlerUtil.getInstance().sendPost(() -> ran[0] = true, 100);
        HandlerUtil.getInstance().sendPost(() -> ran[1] = true, 10);
        // Advancing exactly 100 ms must be enough for the longer delay to fire.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ran[0]);
        assertTrue(ran[1]);
    }
}
