// Stand-in for the Umeng share SDK's UMShareAPI (not served): one shared instance, nothing to set up.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }
}
