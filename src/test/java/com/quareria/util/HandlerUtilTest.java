package com.quareria.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HandlerUtilTest {

    @Test
    public void resourceApkIsLoadedAndPostsRunOnTheMainLooper() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("looping", context.getResources().getResourceEntryName(xyz.doikki.videoplayer.R.attr.looping));

        final boolean[] ran = {false};
        HandlerUtil.getInstance().sendPost(() -> ran[0] = true, 100);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ran[0]);
    }
}
