// Stand-in for the daimajia swipe library's Attributes (not served): Mode.Single keeps one row open at a time.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {Single}
}
