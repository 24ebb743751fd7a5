// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID; needs an
// initialised FirebaseApp and the push service, neither is here): getInstanceId() completes at once
// with a random id made in this process, which serves as the registration token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = "stand-in-" + UUID.randomUUID();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(() -> token);
    }
}
