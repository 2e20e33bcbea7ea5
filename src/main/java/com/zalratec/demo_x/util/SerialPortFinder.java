package com.zalratec.demo_x.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the serial ports of the device: each serial driver in /proc/tty/drivers names a device
 * root such as /dev/ttyS, and every /dev node under that root is a port, listed as
 * "ttyS1 (serial)". The device's file tree is read from the root given by the setting
 * serialport.root (empty by default), so that a host without serial ports can be given some.
 */
public class SerialPortFinder {

    public String[] getAllDevices() {
        List<String> devices = new ArrayList<>();
        for (String[] driver : getDrivers()) {
            for (File file : getDeviceFiles(driver[1])) {
                devices.add(file.getName() + " (" + driver[0] + ")");
            }
        }
        return devices.toArray(new String[0]);
    }

    /**
     * Name and device root of each driver whose type (the last column) is "serial".
     */
    private List<String[]> getDrivers() {
        List<String[]> drivers = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(root() + "/proc/tty/drivers"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] w = line.trim().split(" +");
                if (w.length >= 5 && w[w.length - 1].equals("serial")) {
                    drivers.add(new String[]{w[0], w[1]});
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drivers;
    }

    private static String root() {
        return System.getProperty("serialport.root", "");
    }

    private List<File> getDeviceFiles(String deviceRoot) {
        List<File> files = new ArrayList<>();
        File[] all = new File(root() + "/dev").listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.getAbsolutePath().startsWith(root() + deviceRoot)) {
                    files.add(file);
                }
            }
        }
        files.sort(null);
        return files;
    }
}
