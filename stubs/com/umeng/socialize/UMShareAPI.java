// Stand-in for the Umeng share SDK's UMShareAPI (not served): one shared instance, nothing to set up.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** A stand-in share opens no other screen, so no result comes back for it to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
