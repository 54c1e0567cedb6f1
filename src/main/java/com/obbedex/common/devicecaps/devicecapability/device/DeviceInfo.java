/*
 * Gathers device identifiers and hardware details. getDeviceInfo builds one JSON object by calling
 * each helper in a fixed order and storing its result under a key such as "Cpu" or "Storage". The
 * calls share one try block, so an exception from any helper stops the remaining keys but keeps
 * those already added. getMac first reads the wlan0 address file through a shell command and falls
 * back to the network-interface list. The private frequency helpers read /proc/cpuinfo and the
 * per-core cpufreq files with their own copies of the readers.
 */
package com.obbedex.common.devicecaps.devicecapability.device;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.jalvivel.foundation.bean.AppInfoData;
import com.obbedex.common.devicecaps.devicecapability.CrashReportManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备信息工具
 */
public class DeviceInfo {
    private static final String TAG = "DeviceInfo";
    private static final String PATH_CPUINFO = "/proc/cpuinfo";


    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidId(Activity context) {
        String androidId = "";

        // If the settings lookup throws, the exception is reported and "" is returned. The value,
        // empty or not, is logged.
        try {
            ContentResolver contentResolver = context.getContentResolver();
            androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }
        Log.i(TAG," androidId : "+androidId);
        return androidId;
    }

    public static String getOAID() {
        return AppInfoData.oaId;
    }

    public static String getGoogleAdvertisingId(){
        return "";
    }

    public static JSONObject getDeviceInfo(Activity activity)
    {
        JSONObject deviceInfo = new JSONObject();
        try {
            // getCPUInfos returns its cached object, so every call to this method stores the same
            // instance under "Cpu".
            deviceInfo.put("Cpu", CPUInfoHelper.getCPUInfos());
            deviceInfo.put("Ram", MemInfo.getMemInfos());
            deviceInfo.put("Display", DisplayInfo.getDisplayInfos(activity));
            deviceInfo.put("Properties", SystemPropertyInfo.getProperties());
            deviceInfo.put("SystemProperties", SystemPropertyInfo.getSystemProperties());

            deviceInfo.put("Storage", StorageInfo.getStorageInfos());
            StorageManagerHelper.getStorageInfosByStorageManager(activity);

            deviceInfo.put("MediaCodec", DeviceMediaCodecInfo.getSupportInfo());

            deviceInfo.put("Camera", CameraInfo.getCameraInfo(activity));

            deviceInfo.put("ARCore", ARCoreInfo.getSupportInfo(activity));

            deviceInfo.put("Sensor", SensorFeatureInfo.getSensorList(activity));

            deviceInfo.put("Feature", SensorFeatureInfo.getFeatureInfo(activity));

            deviceInfo.put("Harmony", HarmonyInfo.getHarmonyInfo(activity));
        } catch (Exception e)
        {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        return deviceInfo;
    }

    public static String getMac() {
        String macSerial = "";
        String str = "";
        try {
            // Takes the first line the command prints, trimmed. Any exception leaves macSerial
            // empty, which triggers the fallback below.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
            pp.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Falls back only when the shell read produced nothing. If the fallback throws, the error
        // is printed and "" is returned.
        if (macSerial == null || "".equals(macSerial)) {
            try {
                return getMacAPI23();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macSerial;
    }

    /**
     * Walks every network interface, formatting each hardware address, and returns as soon as the
     * interface named wlan0 has one. Without such a match the result is the value from the last
     * interface enumerated, which is null when that interface has no hardware address.
     */
    private static String getMacAPI23() {
        Enumeration<NetworkInterface> en;
        try
        {
            en = NetworkInterface.getNetworkInterfaces();
        }
        catch (SocketException e)
        {
            e.printStackTrace();
            en = null;
        }
        String mac = "";
        while (en.hasMoreElements())
        {
            NetworkInterface anInterface = en.nextElement();
            try
            {
                byte[] address = anInterface.getHardwareAddress();
                mac = bytesToString(address);
                if (mac != null && anInterface.getName().equals("wlan0"))
                {
                    return mac;
                }
            }
            catch (SocketException e)
            {
                e.printStackTrace();
            }
        }

        return mac;
    }

    /**
     * Formats bytes as upper-case hex pairs followed by colons, then removes the trailing colon:
     * {0x0A, 0x1B} gives "0A:1B:" and then "0A:1B". Null or empty input gives null, which
     * getMacAPI23 checks before accepting a result.
     */
    private static String bytesToString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * 获取所有cpu最大有效频率
     * @return
     */
    private static JSONArray getValidMaxFreq() throws Exception
    {
        // Lists the distinct maximum core frequencies, each divided by 1000, so "1800000" becomes
        // 1800.0. Without CPU part data, every core up to availableProcessors is read and each new
        // frequency is kept once. With part data, core i is paired with the i-th part and read
        // only when that part has not been seen; the part is recorded only when its frequency is
        // new. Example: cores at 1800000, 1800000 and 2400000 give [1800.0, 2400.0]. A non-numeric
        // frequency throws out of the method.
        JSONArray freqList = new JSONArray();
        String[] cpuparts = getCpuParts();
        List<Float> freqsList = new ArrayList<>();
        if(cpuparts == null)
        {
            //无法获取cpu part，通过freq判断
            int m = Runtime.getRuntime().availableProcessors();
            for(int i = 0; i < m; i++)
            {
                String freqStr =  getMaxCpuFreq(i);

                // TextUtils.isEmpty covers both the "" from a failed read and a null line from an
                // empty file.
                if(!TextUtils.isEmpty(freqStr))
                {
                    float freq = Float.parseFloat(freqStr);
                    if(!freqsList.contains(freq))
                    {
                        freqsList.add(freq);
                    }
                }
            }
        }
        else
        {
            //获取cpu part成功，通过part判断
            List<String> typesList = new ArrayList<>();
            for(int i = 0; i < cpuparts.length; i++)
            {
                if(!typesList.contains(cpuparts[i]))
                {
                    String freqStr =  getMaxCpuFreq(i);

                    if(!TextUtils.isEmpty(freqStr))
                    {
                        float freq = Float.parseFloat(freqStr);

                        if(!freqsList.contains(freq))
                        {
                            freqsList.add(freq);
                            typesList.add(cpuparts[i]);
                        }
                    }
                }
            }
        }

        if(freqsList.size() <= 0)
        {
            return freqList;
        }

        //转换单位为mhz
        for(int i = 0; i < freqsList.size(); i ++)
        {
            freqList.put(freqsList.get(i)/(float)1000);
        }

        return freqList;
    }

    /*
     * 获取cpu最大频率
     */
    private static String getMaxCpuFreq(int core) {
        // Reads the first line of the core's cpuinfo_max_freq, or returns "" after reporting an
        // I/O error.
        String path = "/sys/devices/system/cpu/cpu" + core + "/cpufreq/cpuinfo_max_freq";
        String result = "";

        RandomAccessFile mRandomAccessFile = null;
        try {
            mRandomAccessFile = new RandomAccessFile(path, "r");
            result = mRandomAccessFile.readLine();
            mRandomAccessFile.close();
        } catch (FileNotFoundException e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        } catch (IOException e) {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        return result;
    }

    /*
     * 获取cpu型号
     */
    private static String[] getCpuParts()
    {
        String content = getFileContent(PATH_CPUINFO);

        // Collects each "CPU part : 0x..." value in file order, matching case-insensitively with
        // any spacing around the colon; the captured group is the 0x token. No matches gives null,
        // which switches getValidMaxFreq to its frequency-only path.
        Matcher matcher = Pattern.compile("CPU\\s*part\\s*:\\s*(0x\\w+)", Pattern.CASE_INSENSITIVE).matcher(content);
        List<String> cpuPart = new ArrayList<>();
        while (matcher.find())
        {
            cpuPart.add(matcher.group(1));
        }

        if(cpuPart.size() <= 0)
        {
            return null;
        }

        return cpuPart.toArray(new String[cpuPart.size()]);
    }

    /*
     * 获取文件内容
     */
    private static String getFileContent(String path) {
        // Reads the whole file in 2048-byte chunks into a string. On a missing file or read error,
        // the error is reported and the text read so far, possibly "", is returned.
        StringBuilder sb = new StringBuilder();

        RandomAccessFile in;

        try {
            in = new RandomAccessFile(path, "r");

            byte[] buf = new byte[2048];
            int readLen;

            while ((-1) != (readLen = in.read(buf, 0, buf.length)))
            {
                sb.append(new String(buf, 0, readLen));
            }

            in.close();
        }
        catch (FileNotFoundException e)
        {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }
        catch (IOException e)
        {
            CrashReportManager.postExceptionInfo(CrashReportManager.CrashReport.EXCEPTION, e);
        }

        return sb.toString();
    }

}
