/*
 * Reads processor details from build constants and from the kernel's sysfs and /proc/cpuinfo text
 * files. Unreadable or unparsable sources turn into fixed fallbacks (0 for frequencies, 1 for the
 * core count, false for the 64-bit check) instead of exceptions, and readCpuInfoField is the
 * shared line scanner behind isArm64.
 */
package org.brironor.base.lib.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CpuInfo {

    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * Reads the single number cpufreq reports for core 0, in kHz; a missing file, an empty file or
     * non-numeric text all leave the result at 0.
     */
    public static long getMaxCpuFreq() {
        long frequency = 0L;
        try {
            BufferedReader in = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = in.readLine();
            if (line != null) {
                frequency = Long.parseLong(line);
            }

            in.close();
        } catch (Throwable e) {
        }

        return frequency;
    }

    public static long getMinCpuFreq() {
        long frequency = 0L;
        try {
            BufferedReader in = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            String line = in.readLine();
            if (line != null) {
                frequency = Long.parseLong(line);
            }

            in.close();
        } catch (Throwable e) {
        }

        return frequency;
    }

    // Returns the value of the first "name : value" line in /proc/cpuinfo, or null
    private static String readCpuInfoField(String name) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
        // The name goes into the regex as is, and matches() needs the whole line to fit, so a line
        // "Processor\t: AArch64 rev 4" yields "AArch64 rev 4".
        Pattern namePattern = Pattern.compile(name + "\\s*:\\s*(.*)");

        try {
            Matcher matcher;
            do {
                String line = reader.readLine();
                if (line == null) {
                    return null;
                }
                matcher = namePattern.matcher(line);
            } while(!matcher.matches());

            return matcher.group(1);
        } finally {
            reader.close();
        }
    }

    public static int getCpuCoreCount() {
        try {
            // Counts entries named "cpu" plus digits, so cpu0 to cpu7 gives 8 while cpufreq and
            // cpuidle are skipped; if the listing fails, the exception path returns 1.
            return (new File("/sys/devices/system/cpu/")).listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return Pattern.matches("cpu[0-9]+", pathname.getName());
                }
            }).length;
        } catch (Throwable e) {
            return 1;
        }
    }

    /**
     * An ABI such as arm64-v8a decides at once; otherwise the Processor line of /proc/cpuinfo is
     * checked for aarch64 in any case, and a read error counts as false.
     */
    public static boolean isArm64() {
        String abi = Build.CPU_ABI;
        if (abi != null && abi.toLowerCase().contains("arm64")) {
            return true;
        } else {
            try {
                String name = readCpuInfoField("Processor");
                if (name != null && name.toLowerCase().contains("aarch64")) {
                    return true;
                }
            } catch (Throwable e) {
            }

            return false;
        }
    }
}
