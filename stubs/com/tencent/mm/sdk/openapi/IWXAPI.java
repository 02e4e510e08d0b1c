// Stand-in for the WeChat SDK's IWXAPI (not served): billing can't happen here. sendReq opens no
// WeChat and returns false; handleIntent answers the handler with a cancelled pay response
// (type 5, errCode -2), so nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {
    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        return false;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        handler.onResp(new BaseResp(5, -2));
        return true;
    }
}
