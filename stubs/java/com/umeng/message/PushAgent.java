// Stand-in for the com.umeng push SDK's PushAgent, which no registry here serves: the push service
// is not rebuilt and nothing registers this device, so the registration id is always "".
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Always "": this device has no push registration. */
    public String getRegistrationId() {
        return "";
    }
}
