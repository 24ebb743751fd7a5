/*
 * Sorts the device's active connection into fast or slow using system services. On Wi-Fi it maps
 * signal strength onto five levels and treats level 3 or higher as fast. On mobile data it treats
 * the listed 2G and early-3G subtypes as slow and any other subtype as fast. With no active
 * network, or with any other connection type, it returns false. The stored context is used only to
 * look up system services.
 */
package com.cybenia.team_salestrack.network_speed_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkSpeedDetection {

        private final Context context;

        public NetworkSpeedDetection(Context context) {
            this.context = context;
        }

        public boolean isInternetFast() {
            boolean fast = false;
            ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connect.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int rssi = wifiInfo.getRssi();
                    // calculateSignalLevel with 5 levels returns 0 to 4, so levels 0 to 2 count as
                    // slow and levels 3 and 4 count as fast.
                    int signalLevel = WifiManager.calculateSignalLevel(rssi, 5);
                    if (signalLevel < 3) {
                        fast = false;
                    } else {
                        fast = true;
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {

                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            fast = false;
                            break;
                        // Any subtype not listed above, including LTE and NETWORK_TYPE_UNKNOWN,
                        // falls through to here and counts as fast.
                        default:
                            fast = true;
                            break;
                    }
                }
            }
            return fast;
        }

}
