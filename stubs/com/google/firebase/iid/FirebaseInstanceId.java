// Stand-in for Firebase's FirebaseInstanceId: one instance per process, whose token is made once from
// random UUIDs (an instance id plus a random part) and handed out through a completed Task.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token;

    private FirebaseInstanceId() {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        token = id + ":" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Works without FirebaseApp; the real getInstance() throws IllegalStateException when no
     * default FirebaseApp is initialized.
     */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        InstanceIdResult result = new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        };
        return Tasks.forResult(result);
    }
}
