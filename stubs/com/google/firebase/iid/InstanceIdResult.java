// Stand-in for Firebase's InstanceIdResult: the outcome of FirebaseInstanceId.getInstanceId().
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
