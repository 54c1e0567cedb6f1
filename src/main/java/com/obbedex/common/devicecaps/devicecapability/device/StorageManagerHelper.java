/*
 * Measures device storage and caches the result as a one-element JSON array in a static field, so
 * only the first call does any work. Below Android M it sums total and usable space over the
 * volumes from StorageManager's hidden getVolumeList. From M on it walks the hidden getVolumes
 * list and sizes volumes of type 1 and type 0 from their mounted paths; for type 1 it also uses
 * getPrimaryStorageSize or getTotalSize, depending on the Android version. getUnit separately
 * formats a byte count with a unit.
 */
package com.obbedex.common.devicecaps.devicecapability.device;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.obbedex.common.devicecaps.devicecapability.CrashReportManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class StorageManagerHelper {
    private static final String TAG = "StorageManagerHelper";
    /**
     * Set to an empty array before any measuring, so a failed first call leaves that empty array
     * cached and later calls return it without retrying.
     */
    private static JSONArray sStorageInfoObj;

    public static JSONArray getStorageInfosByStorageManager(Context context) {
        if (null != sStorageInfoObj) {
            return sStorageInfoObj;
        } else {
            sStorageInfoObj = new JSONArray();
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                Class<?> storageManagerClass = StorageManager.class;

                Method getVolumeListMethod = storageManagerClass.getDeclaredMethod("getVolumeList");
                StorageVolume[] storageVolumeList = (StorageVolume[]) getVolumeListMethod.invoke(storageManager);
                long totalSize = 0;
                long availableSize = 0;
                if (storageVolumeList != null) {
                    Method getPathFileMethod = null;

                    for (StorageVolume storageVolume : storageVolumeList) {
                        // getPathFile is looked up once from the first volume's class and reused
                        // for the remaining volumes.
                        if (getPathFileMethod == null) {
                            Class<?> storageVolumeClazz = storageVolume.getClass();
                            getPathFileMethod = storageVolumeClazz.getDeclaredMethod("getPathFile");
                        }

                        File file = (File) getPathFileMethod.invoke(storageVolume);
                        // Sums over every volume, so the result is one combined entry rather than
                        // one entry per volume.
                        totalSize += file.getTotalSpace();
                        availableSize += file.getUsableSpace();
                    }
                }

                JSONObject storageInfoObj = new JSONObject();
                try {
                    storageInfoObj.put("totalSize", totalSize);
                    storageInfoObj.put("availSize", availableSize);
                } catch (Throwable e) {
                    CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
                }
                sStorageInfoObj.put(storageInfoObj);
            } catch (Throwable e) {
                CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
            }
        } else {
            try {
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                Class<?> storageManagerClass = StorageManager.class;

                long totalInternalSize = 0;
                long availableInternalSize = 0;
                long totalSystemSize = 0;

                Method getVolumesMethod = storageManagerClass.getDeclaredMethod("getVolumes");
                List<Object> volumeList = (List<Object>) getVolumesMethod.invoke(storageManager);

                for (Object storageVolume : volumeList) {
                    Class<?> storageVolumeClazz = storageVolume.getClass();
                    Field typeField = storageVolumeClazz.getField("type");
                    // type is read from a public field through reflection. Only values 1 and 0 are
                    // handled; volumes of any other type add nothing.
                    final int type = typeField.getInt(storageVolume);
                    Log.d(TAG, "type: " + type);

                    //获取内部存储空间
                    if (type == 1) {
                        long volumeTotalSize;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Android O 及以上通过 StorageStatsManager 获取总大小
                            Method getFsUuidMethod = storageVolumeClazz.getDeclaredMethod("getFsUuid");
                            String fsUuid = (String) getFsUuidMethod.invoke(storageVolume);

                            // A null fsUuid selects the default storage in getTotalSize. Its -1
                            // failure value is replaced by the file-size fallback below.
                            volumeTotalSize = getTotalSize(context, fsUuid);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            // From N_MR1 up to O, the total comes from the hidden
                            // getPrimaryStorageSize. Below N_MR1 it starts at 0, so the path size
                            // is used below.
                            Method getPrimaryStorageSizeMethod = storageManagerClass.getMethod("getPrimaryStorageSize");
                            volumeTotalSize = (long) getPrimaryStorageSizeMethod.invoke(storageManager);
                        } else {
                            volumeTotalSize = 0;
                        }

                        if ((boolean) storageVolumeClazz.getDeclaredMethod("isMountedReadable").invoke(storageVolume)) {
                            Method getPathMethod = storageVolumeClazz.getDeclaredMethod("getPath");
                            File file = (File) getPathMethod.invoke(storageVolume);

                            // A zero total from the pre-N_MR1 branch also falls back to the
                            // mounted path's total space. A volume that isn't readable adds
                            // nothing at all.
                            if (volumeTotalSize <= 0) {
                                volumeTotalSize = file.getTotalSpace();
                            }

                            // Bytes beyond what the file system reports count as system space.
                            // This is assigned, not summed, so only the last readable type-1
                            // volume counts. Example: a volume total of 128 GB, a path total of
                            // 110 GB and 40 GB free give systemSize 18 GB, add 88 GB to
                            // availableInternalSize and add 128 GB to totalInternalSize.
                            totalSystemSize = volumeTotalSize - file.getTotalSpace();
                            availableInternalSize += volumeTotalSize - file.getFreeSpace(); //这个空间是系统和应用程序消耗的空间之和
                            totalInternalSize += volumeTotalSize;
                        }
                    } else if (type == 0) {
                        if ((boolean) storageVolumeClazz.getDeclaredMethod("isMountedReadable").invoke(storageVolume)) {
                            Method getPathMethod = storageVolumeClazz.getDeclaredMethod("getPath");
                            File file = (File) getPathMethod.invoke(storageVolume);

                            // Adds used bytes (total minus free) and total bytes of the path, the
                            // same sums the type-1 branch keeps.
                            availableInternalSize += file.getTotalSpace() - file.getFreeSpace();
                            totalInternalSize += file.getTotalSpace();
                        }
                    }
                }

                JSONObject storageInfoObj = new JSONObject();
                try {
                    storageInfoObj.put("totalSize", totalInternalSize);
                    // availableInternalSize holds used bytes, so this subtraction yields free
                    // bytes: in the example above, 128 - 88 = 40 GB.
                    storageInfoObj.put("availSize", totalInternalSize-availableInternalSize);
                    storageInfoObj.put("systemSize", totalSystemSize);
                } catch (Exception e) {
                    CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
                }
                sStorageInfoObj.put(storageInfoObj);
            } catch (SecurityException e) {
                // A SecurityException is logged before being reported. Either way nothing has been
                // added, and the cached array stays empty.
                Log.d(TAG, "Permission d：permission.PACKAGE_USAGE_STATS");
                CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
            } catch (Exception e) {
                CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
            }
        }

        return sStorageInfoObj;
    }

    /**
     * Indexed by the number of divisions getUnit performs, from 0 for B up to 4 for TB.
     */
    private static String[] units = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Divides by divider while the value is above it, stopping after four steps at TB. With
     * divider 1024, 1536 gives " 1.50 KB ", while exactly 1024 stays " 1024.00 B " because the
     * test is strictly greater. The number uses the default locale's decimal mark, and the
     * surrounding spaces are part of the result.
     */
    public static String getUnit(float size, float divider) {
        int i = 0;

        while (size > divider && i < 4) {
            size = size / divider;
            i++;
        }

        return String.format(Locale.getDefault(), " %.2f %s ", size, units[i]);
    }

    /**
     * @param ctx         Context
     * @param storageUuid Note: storageUuid can be null for primary Internal Storage.
     * @return total size in bytes
     */
    public static long getTotalSize(Context ctx, String storageUuid) {
        // Below O, and when one of the caught errors occurs, the result is -1. Other exceptions,
        // such as one from UUID.fromString on a malformed string, reach the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                UUID uuid;
                if (storageUuid == null) {
                    uuid = StorageManager.UUID_DEFAULT;
                } else {
                    uuid = UUID.fromString(storageUuid);
                }

                return ctx.getSystemService(StorageStatsManager.class).getTotalBytes(uuid);

            } catch (NoSuchFieldError | NoClassDefFoundError | NullPointerException | IOException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }

    }
}
