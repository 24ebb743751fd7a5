package com.cybenia.team_salestrack.new_team_track.neworder.utils;

/**
 * Reports a chosen entry as an id and name pair.
 */
public interface callBackInterface {
    void selectDataValue(String id, String name);
}
