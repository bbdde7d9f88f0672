/*
 * Holds one program entry; its fields start as null or false because none has an initializer.
 */
package com.global.objects;

public class EPG_Day {
    public String name;
    public String start_time;
    public String end_time;
    public String epgId;
    public String RecordId;
    public String UserRecordingId;
    public String programId;
    public boolean isRecordingEnable;
    public boolean isRecordingAlreadySet;
    public boolean isAlreadySet;
}
