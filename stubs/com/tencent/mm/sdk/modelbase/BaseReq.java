// Stand-in for the WeChat SDK's BaseReq (not served): the parent of the requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
