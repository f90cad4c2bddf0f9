// Stand-in for the token call of Firebase Instance ID (com.google.firebase:firebase-iid's
// FirebaseInstanceId): the FCM token comes from Google's servers, which a run on the JVM can't reach.
// It answers one token for this install, made on first use and kept in the app's preferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public class FirebaseInstanceId {

    private final String id;
    private final String token;

    private FirebaseInstanceId(FirebaseApp app) {
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences("firebase_instance_id", 0);
        if (!prefs.contains("token")) {
            String newId = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            prefs.edit().putString("id", newId)
                    .putString("token", newId + ":" + app.getOptions().getGcmSenderId() + "-" + UUID.randomUUID()).commit();
        }
        id = prefs.getString("id", "");
        token = prefs.getString("token", "");
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance());
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
