/*
 * Holds the name label, job label and radio button of one list row.
 */
package com.caltefen.ydgjapp.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

class ViewHolder {
    TextView tv_name;
    TextView tv_job;
    RadioButton rb;
}
