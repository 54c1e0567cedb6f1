/*
 * Checks CPUInfoHelper.getCPUInfos against the host's own /proc/cpuinfo and
 * /sys/devices/system/cpu, which the test reads itself, so the expected values follow whatever
 * machine runs it. getObjFromDir is also checked on a path that does not exist.
 */
package com.obbedex.common.devicecaps.devicecapability.device;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.os.SystemProperties;

import com.obbedex.common.devicecaps.devicecapability.utils.StringUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CPUInfoHelperTest {
    private static final File CPU_DIR = new File("/sys/devices/system/cpu");

    @Test
    public void cpuInfosComeFromTheFilesItReads() throws Exception {
        // Clears the static cache so that getCPUInfos reads the files again instead of returning
        // an object built by an earlier call.
        ReflectionHelpers.setStaticField(CPUInfoHelper.class, "sCPUInfosObj", null);
        JSONObject infos = CPUInfoHelper.getCPUInfos();

        String cpuInfo = new String(Files.readAllBytes(new File("/proc/cpuinfo").toPath()));
        // Takes the whole first line containing "hardware" in any case, or "" if there is none;
        // Vendor must be that line, then "&", then Build.HARDWARE.
        String hardware = "";
        for (String line : cpuInfo.split("\n")) {
            if (line.toLowerCase().contains("hardware")) {
                hardware = line;
                break;
            }
        }
        assertEquals(hardware + "&" + Build.HARDWARE, infos.getString("Vendor"));
        assertEquals(SystemProperties.get("ro.product.cpu.abi", ""), infos.getString("Arch"));
        // x86 hosts move their clock speed lines between two reads
        assertEquals(cpuInfo.replaceAll("cpu MHz.*", ""), infos.getString("CPUInfo").replaceAll("cpu MHz.*", ""));

        Set<String> names = new HashSet<>();
        int cores = 0;
        // Every entry of the cpu directory must appear among the keys of "Files" after
        // StringUtil.formatStringKey; only names of the form cpu plus digits count as cores, so
        // cpu0 to cpu7 give 8, and entries such as cpufreq give none.
        for (String name : CPU_DIR.list()) {
            names.add(StringUtil.formatStringKey(name));
            cores += name.matches("cpu[0-9]+") ? 1 : 0;
        }
        JSONArray keys = infos.getJSONObject("Files").names();
        Set<String> fileKeys = new HashSet<>();
        for (int i = 0; i < keys.length(); i++) {
            fileKeys.add(keys.getString(i));
        }
        assertEquals(names, fileKeys);

        assertEquals(cores, infos.getInt("CoreCount"));
        JSONArray freqs = infos.getJSONArray("CoresFreq");
        assertEquals(cores, freqs.length());
        for (int i = 0; i < cores; i++) {
            File maxFreq = new File(CPU_DIR, "cpu" + i + "/cpufreq/cpuinfo_max_freq");
            // A core without cpuinfo_max_freq is expected as "", otherwise as the first line of
            // that file.
            assertEquals(maxFreq.exists() ? Files.readAllLines(maxFreq.toPath()).get(0) : "", freqs.getString(i));
        }
    }

    @Test
    public void missingFileReadsAsEmptyUnderItsKey() throws Exception {
        File missing = new File(CPU_DIR, "cpu0/no.such-file");

        JSONObject obj = CPUInfoHelper.getObjFromDir(missing, 0, true);

        // The key is the file name after formatting, "no.such-file" becoming "no_such_file", and
        // the value of the missing file is "".
        assertEquals("{\"no_such_file\":\"\"}", obj.toString());
    }
}
