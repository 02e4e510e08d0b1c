// Stand-in for the hellocharts library's PieChartOnValueSelectListener (not served): told which slice a touch hit.
package lecho.lib.hellocharts.listener;

import lecho.lib.hellocharts.model.SliceValue;

public interface PieChartOnValueSelectListener {
    void onValueSelected(int arcIndex, SliceValue value);

    void onValueDeselected();
}
