// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID; push is a service
// that is not rebuilt here): the result of FirebaseInstanceId.getInstanceId().
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
