// Stand-in for the hellocharts PieChartView (not served): a small working pie chart. It draws the
// slices clockwise from 12 o'clock in their colours (a grey disc when all are 0), the labels
// (inside, or outside the pie), the white centre circle with its two texts, and spaces slices
// apart when asked. A tap on a slice calls onValueSelected(index, value), elsewhere onValueDeselected.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;

public class PieChartView extends View {
    /**
     * The centre circle is fixed at 0.6 of the radius here. The library keeps this as a scale on
     * the chart data that callers can change.
     */
    private static final float CENTER_CIRCLE = 0.6f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieChartData data;
    private PieChartOnValueSelectListener listener;
    private boolean selectionEnabled;
    private float fillRatio = 1f;
    private int selected = -1;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieChartData(PieChartData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public void setOnValueTouchListener(PieChartOnValueSelectListener listener) {
        this.listener = listener;
    }

    public void setValueSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
    }

    public void setCircleFillRatio(float ratio) {
        fillRatio = ratio;
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * fillRatio;
    }

    private float total() {
        float t = 0;
        for (SliceValue v : data.values) t += Math.max(0, v.value);
        return t;
    }

    private float sp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = radius(), total = total(), start = -90;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(null);
        paint.setTextSize(sp(12));
        if (total == 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, paint);
        }
        for (int i = 0; total > 0 && i < data.values.size(); i++) {
            SliceValue v = data.values.get(i);
            float sweep = Math.max(0, v.value) / total * 360;
            double mid = Math.toRadians(start + sweep / 2);
            // The spacing is used as raw pixels here. The library converts it from dp first, so
            // the same value gives smaller gaps on dense screens.
            float dx = (float) Math.cos(mid), dy = (float) Math.sin(mid), shift = data.slicesSpacing / 2f;
            oval.set(cx - r + dx * shift, cy - r + dy * shift, cx + r + dx * shift, cy + r + dy * shift);
            paint.setColor(v.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            if (data.hasLabels && sweep > 0 && (!data.hasLabelsOnlyForSelected || i == selected)) {
                float at = data.hasLabelsOutside ? r * 1.15f : data.hasCenterCircle ? r * (1 + CENTER_CIRCLE) / 2 : r * 0.7f;
                paint.setColor(data.hasLabelsOutside ? Color.DKGRAY : Color.WHITE);
                canvas.drawText(v.label != null ? v.label : String.valueOf(v.value), cx + dx * at, cy + dy * at + paint.getTextSize() / 3, paint);
            }
            start += sweep;
        }
        if (data.hasCenterCircle) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * CENTER_CIRCLE, paint);
            paint.setColor(Color.DKGRAY);
            if (data.centerText1 != null && !data.centerText1.isEmpty()) {
                paint.setTypeface(data.centerText1Typeface);
                paint.setTextSize(sp(data.centerText1FontSize));
                canvas.drawText(data.centerText1, cx, cy, paint);
            }
            if (data.centerText2 != null && !data.centerText2.isEmpty()) {
                paint.setTypeface(data.centerText2Typeface);
                paint.setTextSize(sp(data.centerText2FontSize));
                canvas.drawText(data.centerText2, cx, cy + paint.getTextSize() * 1.2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a finger lift is handled here, so the chart cannot be turned by dragging as the
        // library's pie chart can.
        if (ev.getActionMasked() != MotionEvent.ACTION_UP) return true;
        int index = data == null ? -1 : sliceAt(ev.getX(), ev.getY());
        selected = selectionEnabled ? index : -1;
        invalidate();
        if (listener == null) return true;
        if (index >= 0) listener.onValueSelected(index, data.values.get(index));
        else listener.onValueDeselected();
        return true;
    }

    private int sliceAt(float x, float y) {
        float dx = x - (getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f);
        float dy = y - (getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        double d = Math.hypot(dx, dy), r = radius(), total = total();
        if (total == 0 || d > r || data.hasCenterCircle && d < r * CENTER_CIRCLE) return -1;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360, start = 0;
        for (int i = 0; i < data.values.size(); i++) {
            start += Math.max(0, data.values.get(i).value) / total * 360;
            if (angle < start) return i;
        }
        return -1;
    }
}
