/*
 * Collects CPU details into one JSON object that is built once and then kept in a static field for
 * the life of the process. getCPUInfos fills it section by section: vendor and ABI, the raw text
 * of /proc/cpuinfo, a recursive dump of /sys/devices/system/cpu, and the core count with each
 * core's maximum frequency. Each section has its own try block, so a failure is reported through
 * CrashReportManager and only leaves that section's keys out. The directory dump shares
 * sHasReadDir across its recursive calls, so the top-level call must pass clear=true to reset it.
 */
package com.obbedex.common.devicecaps.devicecapability.device;

import android.os.Build;

import com.obbedex.common.devicecaps.devicecapability.CrashReportManager;
import com.obbedex.common.devicecaps.devicecapability.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CPUInfoHelper
{
    private static final String TAG = CPUInfoHelper.class.getSimpleName();
    private static final String PATH_CPUINFO = "/proc/cpuinfo";
    /**
     * Root of the directory dump and of the per-core frequency paths; cores are its children named
     * "cpu" plus digits.
     */
    private static String PATH_CPU = "/sys/devices/system/cpu";
    /**
     * Stays null until the first getCPUInfos call. After that the same object is returned, partial
     * results included, and is never rebuilt.
     */
    private static JSONObject sCPUInfosObj;
    /**
     * Paths already visited by the current getObjFromDir walk, so no directory is read twice in
     * one walk.
     */
    private static List<String> sHasReadDir = new ArrayList<>();

    // Accepts "cpu" followed only by digits
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String name = pathname.getName();
            if (name.startsWith("cpu")) {
                // Checking starts after the three-letter prefix. "cpu7" and "cpu12" pass, and
                // "cpufreq" fails at 'f'. A bare "cpu" also passes because the loop body never
                // runs.
                for (int i = 3; i < name.length(); i++) {
                    if (name.charAt(i) < '0' || name.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * 获取CPU信息
     * @return
     */
    public static JSONObject getCPUInfos()
    {
        if (null != sCPUInfosObj)
        {
            return sCPUInfosObj;
        }

        // Assigned before the sections run, so a later call returns whatever was filled, even if
        // every section failed.
        sCPUInfosObj = new JSONObject();

        // Vendor
        try {
            sCPUInfosObj.put("Vendor", getCPUVendor());
            sCPUInfosObj.put("Arch", getCPUArch());
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        // /proc/cpuinfo
        try
        {
            String cpuInfo = getFileContent(PATH_CPUINFO);
            sCPUInfosObj.put("CPUInfo", cpuInfo);
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        // /sys/devices/system/cpu/*
        try
        {
            // Depth 0 with clear=true starts a fresh walk. A null result, for an already visited
            // path or one that is too deep, leaves "Files" out.
            JSONObject fileObj = getObjFromDir(new File(PATH_CPU), 0, true);
            if (null != fileObj)
                sCPUInfosObj.put("Files", fileObj);
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        // cpu核数、每个核的最大频率
        try
        {
            int coreNum = getCPUCoresCount();
            sCPUInfosObj.put("CoreCount", coreNum);

            JSONArray coreFreqObj = new JSONArray();
            // Adds one entry per counted core in index order. A core whose frequency can't be read
            // still gets an entry, so positions line up with core numbers.
            for (int i = 0; i < coreNum; i++) {
                String freq = getMaxCpuFreq(i);
                coreFreqObj.put(freq);
            }
            sCPUInfosObj.put("CoresFreq", coreFreqObj);
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        return sCPUInfosObj;
    }

    /**
     * Builds a JSON tree of a directory. Each child becomes a key whose value is the file's text,
     * a nested object for a subdirectory, or "SymbolLink:" plus the resolved path for a link,
     * which is recorded but not followed. A path already in sHasReadDir, or a depth above 5,
     * returns null, and callers skip null children. With depth 0 at the top, directories at depths
     * 0 through 5 are read and a subdirectory reached at depth 6 is dropped. If dirFile is not a
     * directory, the result holds one key with that file's own content.
     */
    public static JSONObject getObjFromDir(File dirFile, int depth, boolean clear) {
        if (clear) {
            sHasReadDir.clear();
        }

        if (sHasReadDir.contains(dirFile.getPath())) {
            return null;
        }

        if (depth > 5) {
            return null;
        }

        // Marked visited before its children are read, so a path reached again during this walk
        // returns null.
        sHasReadDir.add(dirFile.getPath());
        JSONObject fileObj = new JSONObject();
        boolean isSymbolicLink = false;
        if (dirFile.isDirectory()) {
            // A directory that can't be listed or has no entries yields an empty object, not null.
            if (null != dirFile.listFiles() && dirFile.listFiles().length > 0) {
                for (File file : dirFile.listFiles()) {
                    try {
                        isSymbolicLink = isSymbolicLink(file);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // If the link check throws, the entry is treated as a link, so its
                        // resolved path is stored instead of descending into it.
                        isSymbolicLink = true;
                    }
                    if (isSymbolicLink) {
                        try {
                            // getCanonicalPath can throw here as well; that entry is then omitted
                            // and the error reported.
                            fileObj.put(StringUtil.formatStringKey(file.getName()), "SymbolLink:" + file.getCanonicalPath());
                        } catch (Throwable e) {
                            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
                        }
                    } else {
                        if (file.isDirectory()) {
                            JSONObject folderObj = getObjFromDir(file, depth + 1, false);
                            if (null != folderObj) {
                                try {
                                    fileObj.put(StringUtil.formatStringKey(file.getName()), folderObj);
                                } catch (Throwable e) {
                                    CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
                                }
                            }
                        } else {
                            try {
                                String content = getFileContent(file.getAbsolutePath());
                                fileObj.put(StringUtil.formatStringKey(file.getName()), content);
                            } catch (Throwable e) {
                                CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
                            }
                        }
                    }
                }
            }
        } else {
            try
            {
                fileObj.put(StringUtil.formatStringKey(dirFile.getName()), getFileContent(dirFile.getAbsolutePath()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return fileObj;
    }

    /**
     * Compares the absolute path with the canonical one, which resolves links and "." or ".."
     * parts. Any difference counts as a link, including a link in a parent directory.
     */
    private static boolean isSymbolicLink(File file) throws IOException{
        String absPath = file.getAbsolutePath();
        String canonicalPath = file.getCanonicalPath();
        if (!absPath.equals(canonicalPath)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 获取CPU核数
     * @return
     */
    private static int getCPUCoresCount() {
        // API 10 and below report a fixed single core without scanning.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }

        // If the directory can't be listed, listFiles returns null and reading its length throws.
        // The error is reported and 0 is returned, which leaves CoresFreq empty.
        try {
            //Get directory containing CPU info
            File dir = new File(PATH_CPU);
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(CPU_FILTER);
            //Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        return 0;
    }

    /**
     * 获取某个Cpu Core的最大频率
     * @param coreIndex
     * @return
     */
    private static String getMaxCpuFreq(int coreIndex) {
        // Reads only the first line of that core's cpuinfo_max_freq. On any failure the result
        // stays "" and the error is reported.
        String path = PATH_CPU + "/cpu" + coreIndex + "/cpufreq/cpuinfo_max_freq";

        String result = "";

        RandomAccessFile mRandomAccessFile = null;

        try {
            mRandomAccessFile = new RandomAccessFile(path, "r");
            result = mRandomAccessFile.readLine();

            mRandomAccessFile.close();
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        return result;
    }

    /**
     * 获取文件内容
     * @param path
     * @return
     */
    private static String getFileContent(String path) {
        // Reads the whole file in 2048-byte chunks, decoding each chunk with the default charset.
        // An IOException is swallowed, so a missing file gives "" and a failed read gives the text
        // read so far.
        StringBuilder sb = new StringBuilder();

        // The file is closed on a read error too.
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            byte[] buf = new byte[2048];
            int readLen = 0;
            while (-1 != (readLen = in.read(buf, 0, buf.length))) {
                String tmp = new String(buf, 0, readLen);
                sb.append(tmp);
            }
        } catch (IOException e) {
        }

        return sb.toString();
    }

    /**
     * 获取CPU Vendor
     * @return
     */
    private static String getCPUVendor() {
        // Joins the first /proc/cpuinfo line that contains "hardware", in any case, with
        // Build.HARDWARE, separated by '&'. A line "Hardware : X" with HARDWARE "y" gives
        // "Hardware : X&y". With no such line the first part is empty, giving "&y"; on a read
        // error the result is "".
        String result = "";
        BufferedReader localBufferedReader;

        try {
            String[] cpuInfo = {"", ""};
            FileReader fr = new FileReader(PATH_CPUINFO);
            localBufferedReader = new BufferedReader(fr, 8192);
            StringBuilder sb = new StringBuilder();

            String str = "";
            while (null != (str = localBufferedReader.readLine())) {
                sb.append(str).append("\n");

                if (str.toLowerCase().indexOf("hardware") != -1) {
                    cpuInfo[0] = str;
                    // Stops at the first match, so later hardware lines are ignored.
                    break;
                }
            }

            cpuInfo[1] = android.os.Build.HARDWARE;
            localBufferedReader.close();
            result = cpuInfo[0] + "&" + cpuInfo[1];
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        return result;
    }

    /**
     * 获取CPU支持的Abi
     * @return
     */
    private static String getCPUArch() {
        String result = "";

        try {
            // Calls the hidden android.os.SystemProperties.get through reflection to read
            // ro.product.cpu.abi, with "" as the default. The class object passed as receiver is
            // ignored because get is static. Any reflection failure is reported and "" is
            // returned.
            Class<?> clazzSystemProperties = Class.forName("android.os.SystemProperties");
            Method methodGet = clazzSystemProperties.getMethod("get", String.class, String.class);
            result = (String)methodGet.invoke(clazzSystemProperties, "ro.product.cpu.abi", "");
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        return result;
    }
}
