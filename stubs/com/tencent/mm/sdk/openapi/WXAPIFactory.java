// Stand-in for the WeChat SDK's WXAPIFactory (not served): hands out the unpaid stand-in API.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}
