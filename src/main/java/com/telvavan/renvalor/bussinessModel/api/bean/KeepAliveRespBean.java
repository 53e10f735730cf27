/*
 * Holds a map of integer keys to integer values named microphones, plus the online and
 * microphoneState ints. toString prints all three, with the map in its own toString form.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import java.util.Map;

public class KeepAliveRespBean {

    public Map<Integer, Integer> microphones;
    public int online;
    public int microphoneState;

    public Map<Integer, Integer> getMicrophones() {
        return microphones;
    }

    public int getOnline() {
        return online;
    }

    public int getMicrophoneState() {
        return microphoneState;
    }

    @Override
    public String toString() {
        return "KeepAliveRespBean{microphones=" + microphones + ", online=" + online
                + ", microphoneState=" + microphoneState + '}';
    }
}
