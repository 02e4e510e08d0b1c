// Stand-in for the daimajia swipe library's SimpleSwipeListener (not served): a SwipeLayout's
// events, each doing nothing until overridden.
package com.daimajia.swipe;

public class SimpleSwipeListener {
    public void onStartOpen(SwipeLayout layout) {
    }

    public void onOpen(SwipeLayout layout) {
    }
}
