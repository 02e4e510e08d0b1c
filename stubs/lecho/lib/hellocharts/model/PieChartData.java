// Stand-in for the hellocharts library's PieChartData (not served): the slices and how to draw
// them; PieChartView reads the fields.
package lecho.lib.hellocharts.model;

import android.graphics.Typeface;

import java.util.List;

public class PieChartData {
    public final List<SliceValue> values;
    public boolean hasLabels, hasLabelsOnlyForSelected, hasLabelsOutside, hasCenterCircle;
    /**
     * Slice spacing starts at 0 here. The library's data starts it at 2 dp, so slices sit flush
     * unless the caller sets a spacing.
     */
    public int slicesSpacing, centerText1FontSize = 42, centerText2FontSize = 16;
    public String centerText1, centerText2;
    public Typeface centerText1Typeface, centerText2Typeface;

    public PieChartData(List<SliceValue> values) {
        this.values = values;
    }

    public void setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    public void setHasLabelsOnlyForSelected(boolean only) {
        hasLabelsOnlyForSelected = only;
    }

    public void setHasLabelsOutside(boolean outside) {
        hasLabelsOutside = outside;
    }

    public void setHasCenterCircle(boolean hasCenterCircle) {
        this.hasCenterCircle = hasCenterCircle;
    }

    public void setSlicesSpacing(int spacing) {
        slicesSpacing = spacing;
    }

    public void setCenterText1(String text) {
        centerText1 = text;
    }

    public void setCenterText2(String text) {
        centerText2 = text;
    }

    public void setCenterText1Typeface(Typeface typeface) {
        centerText1Typeface = typeface;
    }

    public void setCenterText2Typeface(Typeface typeface) {
        centerText2Typeface = typeface;
    }

    public void setCenterText1FontSize(int sp) {
        centerText1FontSize = sp;
    }

    public void setCenterText2FontSize(int sp) {
        centerText2FontSize = sp;
    }
}
