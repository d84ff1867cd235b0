// Stand-in for the OneSignal push-notification SDK (com.onesignal, not served by any registry here).
// The push service is not rebuilt: both calls do nothing, so that ScreenSlideOne runs.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
