/*
 * Checks StorageManagerHelper's figures against a device built for the test: the
 * StorageStatsManager shadow gives the internal total, and a reflective proxy put in place of the
 * IStorageManager service returns the volume list. The @Before method clears the static cache
 * sStorageInfoObj so each test computes its figures fresh. The second test covers the path where
 * the service gives no volumes, which is logged under CrashReportManager, and an unknown volume
 * uuid.
 */
package com.obbedex.common.devicecaps.devicecapability.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.storage.IStorageManager;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearCachedInfos() {
        ReflectionHelpers.setStaticField(StorageManagerHelper.class, "sStorageInfoObj", null);
    }

    @Test
    public void storageFiguresComeFromTheVolumes() throws Exception {
        // the device: an internal and a public volume, both mounted on the files dir's disk, and
        // an internal size 1 GB above that disk's size (the system's share)
        File dir = context.getFilesDir();
        // Both volumes point at this disk, so its total space is the base of every expected
        // figure.
        long disk = dir.getTotalSpace();
        long system = 1L << 30;
        // The internal device reports 0 free bytes and a total of disk + 1 GiB.
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 0, disk + system);
        VolumeInfo[] volumes = {volume(VolumeInfo.TYPE_PRIVATE, dir), volume(VolumeInfo.TYPE_PUBLIC, dir)};
        // Answers getVolumes with the two volumes, and any other call with null.
        IStorageManager service = (IStorageManager) Proxy.newProxyInstance(IStorageManager.class.getClassLoader(),
                new Class<?>[] {IStorageManager.class},
                (proxy, method, args) -> "getVolumes".equals(method.getName()) ? volumes : null);
        // Puts the proxy in StorageManager's private service field, so the helper's volume queries
        // reach it.
        ReflectionHelpers.setField(context.getSystemService(StorageManager.class), "mStorageManager", service);

        JSONObject figures = StorageManagerHelper.getStorageInfosByStorageManager(context).getJSONObject(0);

        // With disk D and system S = 2^30, the private volume is expected to count the device
        // total D + S and the public volume D, for 2D + S; systemSize is the internal total minus
        // the disk, that is S.
        assertEquals(2 * disk + system, figures.getLong("totalSize"));
        assertEquals(system, figures.getLong("systemSize"));
        // free bytes of the host disk may move a little while the test runs
        assertEquals(2.0 * dir.getFreeSpace(), figures.getLong("availSize"), 64e6);
        // A null uuid gives the internal device total, D + S.
        assertEquals(disk + system, StorageManagerHelper.getTotalSize(context, null));
        // 1536 / 1024 = 1.5, written with two decimals, the unit, and a space on each side.
        assertEquals(" 1.50 KB ", StorageManagerHelper.getUnit(1536, 1024));
    }

    @Test
    public void failuresReachCrashReportManager() {
        // the test device's storage service answers no volume list
        assertEquals(0, StorageManagerHelper.getStorageInfosByStorageManager(context).length());

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("CrashReportManager");
        assertEquals(1, reports.size());
        assertEquals("EXCEPTION", reports.get(0).msg);
        assertTrue(reports.get(0).throwable.getCause() instanceof NullPointerException);
        // an unknown volume has no total size
        assertEquals(-1, StorageManagerHelper.getTotalSize(context, UUID.randomUUID().toString()));
    }

    private static VolumeInfo volume(int type, File path) {
        // The id is "volume" plus the type number, so the private and public volumes get different
        // ids.
        VolumeInfo volume = new VolumeInfo("volume" + type, type, null, null);
        // Only a mounted volume with a path is expected to be counted.
        volume.state = VolumeInfo.STATE_MOUNTED;
        volume.path = path.getPath();
        return volume;
    }
}
