// Stand-in for the Umeng share SDK's SnsPlatform (not served): the board entry tapped; callers read nothing from it.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
