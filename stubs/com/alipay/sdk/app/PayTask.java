// Stand-in for the Alipay SDK's PayTask (not served): billing can't happen here, so every payment
// ends unpaid, answered as a user cancel (resultStatus 6001) in the SDK's usual result form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
