// Stand-in for the jungly GridPasswordView (not served): a small working password grid. A row of 6
// boxes with a transparent EditText over it that takes the digits (number keys, at most 6); the
// boxes show them masked as ● unless visibility is on. Each change is reported by onChanged, and
// onMaxLength follows once all 6 are in.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {
    /**
     * The length is fixed at 6 here, whereas the library reads it from an XML attribute and uses 6
     * only when that attribute is not set.
     */
    private static final int LENGTH = 6;
    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText input;
    private boolean visible;
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        void onChanged(String psw);

        void onMaxLength(String psw);
    }

    /**
     * The attributes go only to the superclass, so none of the library's styling attributes
     * (colours, divider lines, text size) has any effect here.
     */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) dp, Color.LTGRAY);
            boxes[i] = new TextView(context);
            boxes[i].setBackground(border);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setTextSize(20);
            boxes[i].setMinHeight((int) (44 * dp));
            row.addView(boxes[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input = new EditText(context);
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setPasswordType(PasswordType.NUMBER);
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                show();
                if (listener != null) {
                    listener.onChanged(psw);
                    if (psw.length() == LENGTH) listener.onMaxLength(psw);
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void show() {
        String psw = getPassWord();
        for (int i = 0; i < LENGTH; i++)
            boxes[i].setText(i >= psw.length() ? "" : visible ? psw.substring(i, i + 1) : "●");
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void clearPassword() {
        input.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void setPasswordVisibility(boolean visible) {
        this.visible = visible;
        show();
    }

    public void togglePasswordVisibility() {
        setPasswordVisibility(!visible);
    }

    /**
     * The type argument is ignored, so input always takes digits. The library switches the
     * keyboard and masking to match the given type.
     */
    public void setPasswordType(PasswordType type) {
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
