/*
 * Holds the dashboard response (service, payment and installation counts, overall result, status
 * and message) as strings; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.cybenia.team_salestrack.new_team_track;

import lombok.Data;

@Data
public class DashboardResponse {
    public String total_service_request, resolved_service_request, total_payment_requests,
            resolved_payment_requests, total_new_installation, resolved_new_installation, overall_result, status, msg;
}
