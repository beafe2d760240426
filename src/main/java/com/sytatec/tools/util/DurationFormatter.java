/*
 * Turns a count of seconds into a zero-padded minutes:seconds string; zero or negative input gives
 * "00:00", and minutes are not capped, so 3725 gives "62:05".
 */
package com.sytatec.tools.util;

public class DurationFormatter {
    public static String formatSecondsAsClock(int totalSeconds) {
        if(totalSeconds<=0){
            return "00:00";
        }
        int minute = totalSeconds / 60;
        String prefix = "";
        if(minute<10){
            prefix = "0"+minute+":";
        }else{
            prefix = minute+":";
        }
        int second = totalSeconds-minute*60;
        if(second<10){
            return  prefix+"0"+second;
        }else{
            return  prefix+second;
        }
    }
}
