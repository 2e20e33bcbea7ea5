/*
 * One hopping channel of a frequency range: its cursor index as the reader numbers it, its
 * frequency text and whether it is ticked for sending.
 */
package com.zalratec.demo_x.entity;

public class FrequencyBandInfo {
    private int index;
    private String name;
    private boolean check;

    public FrequencyBandInfo(int index, String name, boolean check) {
        this.index = index;
        this.name = name;
        this.check = check;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "FrequencyBandInfo{" +
                "index=" + index +
                ", name='" + name + '\'' +
                ", check=" + check +
                '}';
    }
}
