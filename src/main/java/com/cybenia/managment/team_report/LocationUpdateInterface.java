/*
 * Declares a callback that receives a new latitude and longitude as doubles.
 */
package com.cybenia.managment.team_report;

public interface LocationUpdateInterface {
    public void updateLocation(double latitude, double longitude);
}
