/*
 * Declares a callback that approves a leave given its id, reason, type and day count.
 */
package com.cybenia.managment.team_report;

public interface InterfaceSection {

    public void ApprovedLeave(String id, String reason, String type, int days);

}
