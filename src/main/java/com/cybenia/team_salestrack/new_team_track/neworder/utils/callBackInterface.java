package com.cybenia.team_salestrack.new_team_track.neworder.utils;

/**
 * Reports a chosen entry as a name and address pair.
 */
public interface callBackInterface {
    void selectDataValue(String name, String address);
}
