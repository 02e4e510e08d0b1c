/*
 * Callback that reports a selected menu entry's view, id and type.
 */
package com.caltefen.ydgjapp.view.popview;

import android.view.View;

public interface OnMenuSelectedListener {
    public void onSelected(View view, int id, int type);
}
