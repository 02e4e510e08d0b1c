/*
 * A numeric keypad shown as a PopupWindow that edits a TextView supplied through setTextView and
 * reports results through OnOpationListener. Each key press edits a trimmed copy of the target's
 * text and writes it back. In CALCULATE mode, a plus press opens an expression in sbExpression,
 * and later digits and points go there instead of the text until equal or clear ends it. The equal
 * key either settles, passing the text to onSettleAccount, or calculates, passing the result to
 * onEqual, and setEqualBg switches its look to match.
 */
package com.caltefen.ydgjapp.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvator.base.util.Logg;
import com.caltefen.ydgjapp.R;

public class KeyBoardView extends PopupWindow implements View.OnClickListener {

    private View view;
    private OnOpationListener listener;
    private Context context;

    private RelativeLayout rl_weixin, rl_zhifubao, rl_duanxin, rl_cash;
    private TextView tv_duanxin;

    //键盘的id集合
    private int[] ids = new int[]{
            R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero,
            R.id.back, R.id.plus, R.id.equal, R.id.clear, R.id.point
    };
    private View[] keyViews = new View[15];

    //当前的值
    private double currentValue = 0;
    //算术运算标识符
    private boolean plus = false;
    /**
     * Non-null only while an expression is being built; its null state is what sends digits to the
     * text view and makes the equal key settle instead of calculate.
     */
    private StringBuilder sbExpression;//算术表达式

    /**
     * Until setTextView supplies this, onClick ignores every key, including the pay tiles.
     */
    private TextView textView; //编辑框的值

    public InputMode getInputMode() {
        return inputMode;
    }

    public void setInputMode(InputMode inputMode) {
        this.inputMode = inputMode;
    }

    /**
     * Defaults to CALCULATE; switching modes does not end an expression already in progress.
     */
    private InputMode inputMode = InputMode.CALCULATE;//键盘输入类型

    public KeyBoardView(Context context) {
        super(context);
        init(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    public OnOpationListener getListener() {
        return listener;
    }

    public void setOnOpationListenerListener(OnOpationListener listener) {
        this.listener = listener;
    }

    /**
     * Both constructors call this, so every key, pay tile and tv_duanxin is looked up and wired to
     * onClick before any public method is used.
     */
    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_keyboardview, null);
        setContentView(view);
        setFocusable(false);  //设置是否获取仿点击事件 ，false时点击外部区域，哪怕是 PopupWindow 也会响应。

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());

        rl_weixin = (RelativeLayout) view.findViewById(R.id.rl_weixin);
        rl_zhifubao = (RelativeLayout) view.findViewById(R.id.rl_zhifubao);
        rl_duanxin = (RelativeLayout) view.findViewById(R.id.rl_duanxin);
        rl_cash = (RelativeLayout) view.findViewById(R.id.rl_cash);
        tv_duanxin = (TextView) view.findViewById(R.id.tv_duanxin);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        rl_duanxin.setOnClickListener(this);
        rl_cash.setOnClickListener(this);

        //遍历初始化键盘按钮
        for (int i = 0; i < ids.length; i++) {
            // keyViews[i] lines up with ids[i], so the layout must contain every id in ids.
            keyViews[i] = view.findViewById(ids[i]);
            keyViews[i].setOnClickListener(this);
        }

        // getActionIndex is nonzero for extra pointers going down or up, so returning true
        // consumes those and keeps a second finger from pressing another key, while the first
        // pointer's events pass through.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int index = MotionEventCompat.getActionIndex(event);
                return index != 0;//第一个按压不拦截
            }
        });
    }

    /**
     * The text is rebuilt in sb and written back whole with setText, so the TextWatcher added in
     * setTextView is what places the cursor afterwards.
     */
    @Override
    public void onClick(View v) {
        if (textView != null) {
            StringBuilder sb = new StringBuilder(textView.getText().toString().trim());
            int selectionStart = textView.getSelectionStart();
            int selectionEnd = textView.getSelectionEnd();
            switch (v.getId()) {
                // Each pay tile maps to a fixed onPay code: rl_weixin 0, rl_zhifubao 1, rl_duanxin
                // 2, rl_cash 3.
                case R.id.rl_weixin:
                    if (listener != null) listener.onPay(0);
                    break;
                case R.id.rl_zhifubao:
                    if (listener != null) listener.onPay(1);
                    break;
                case R.id.rl_duanxin:
                    if (listener != null) listener.onPay(2);
                    break;
                case R.id.rl_cash:
                    if (listener != null) listener.onPay(3);
                    break;
                case R.id.zero:
                case R.id.one:
                case R.id.two:
                case R.id.three:
                case R.id.four:
                case R.id.five:
                case R.id.six:
                case R.id.seven:
                case R.id.eight:
                case R.id.nine:
                    String c = ((Button) v).getText().toString();
                    if (inputMode == InputMode.MOBILE) {
                        // An insert is allowed while the text has at most 10 characters, so a
                        // number stops at 11: at length 10 one more digit makes 11, and later
                        // digits are dropped.
                        if (sb.length() <= 10) {
                            InsertCharAndSet(sb, selectionEnd, c);
                        }
                    } else if (inputMode == InputMode.CALCULATE) {
                        // While an expression is open, digits extend it and the text view is left
                        // unchanged.
                        if (sbExpression != null) {
                            sbExpression.append(c);
                        } else {
                            InsertCharAndSet(sb, selectionEnd, c);
                        }
                    }
                    break;

                // Backspace edits only the displayed text, never sbExpression.
                case R.id.back:
                    // A negative selection means no cursor is known, so the end of the text is
                    // used instead.
                    if (selectionStart < 0 || selectionEnd < 0) selectionStart = selectionEnd = sb.length();
                    // For example, "123" with the cursor at 2 becomes "13"; with the cursor at 0,
                    // the else branch deletes an empty range and nothing changes.
                    if (selectionStart == selectionEnd && selectionEnd > 0) {//若没选择且光标不在位置0时
                        sb.deleteCharAt(selectionEnd - 1);
                    } else sb.delete(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));//否则删除选中的部分
                    if (textView != null) textView.setText(sb);
                    break;
                case R.id.point:
                    if (inputMode == InputMode.MOBILE) {
                        break;
                    } else if (inputMode == InputMode.CALCULATE) {
                        if (sbExpression != null) {
                            sbExpression.append(".");
                        } else {
                            // Outside an expression only one decimal point is allowed in the text;
                            // inside one, points are appended without that check.
                            if (!sb.toString().contains(".")) {
                                InsertCharAndSet(sb, selectionEnd, ".");
                            }
                        }
                    }
                    break;
                case R.id.plus://算术面板加号为表达式存储
                    if (inputMode == InputMode.MOBILE) {
                        break;
                    } else {
                        // The first plus turns the current text into the left operand with any
                        // leading ¥ removed, so "¥12" becomes "12+".
                        if (sbExpression == null) {//第一次按下加号时
                            //输入框文字作为表达式
                            sbExpression = new StringBuilder();
                            String str = sb.toString();
                            if (str.startsWith("¥")) {
                                str = str.substring(1);
                            }
                            sbExpression.append(str).append("+");
                        } else if (sbExpression.toString().contains("+")) {
                            String expression = sbExpression.toString();
                            String result = calculate(expression);//计算表达式
                            if (listener != null) {
                                listener.onEqual(textView, result);
                            }
                            sbExpression = new StringBuilder();
                            sbExpression.append(result).append("+");//第二次按加
                        }
                        setEqualBg(true);
                    }
                    break;
                case R.id.equal://计算表达式
                    // With an expression, the result goes only to onEqual and the text view is not
                    // written here; calculate runs only when a listener is set.
                    if (sbExpression != null) {
                        String expression = sbExpression.toString();
                        if (listener != null) {
                            listener.onEqual(textView, calculate(expression));//计算
                        }
                    } else {
                        //没有任何表达式时是结账状态
                        String result = sb.toString();
                        if (result.startsWith("¥")) {
                            result = result.substring(1);
                        }
                        // A text such as "¥30.5" is passed on as "30.5".
                        if (listener != null) listener.onSettleAccount(result);
                    }
                    setExpressionNull();
                    break;
                case R.id.clear:
                    setExpressionNull();

                    if (textView != null) {
                        textView.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single reset point for expression state: it sends digits back to the text and gives the
     * equal key its settle look.
     */
    private void setExpressionNull() {
        sbExpression = null;
        setEqualBg(false);
    }

    /**
     * 设置编辑框的最大长度吧输入字符插入编辑框
     *
     * @param sb
     * @param index
     * @param strClick
     */
    private void InsertCharAndSet(StringBuilder sb, int index, String strClick) {
        // Only the first InputFilter.LengthFilter counts, and getMax is used only from LOLLIPOP
        // on, so on older devices maxLengths stays -1 and no limit applies here.
        if (textView != null) {
            int maxLengths = -1;
            InputFilter[] filters = textView.getFilters();//遍历获取过滤器
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (filters != null && filters.length > 0) {
                    for (InputFilter filter : filters) {
                        if (filter instanceof InputFilter.LengthFilter) {//若是长度过滤器则拿出最大值
                            maxLengths = ((InputFilter.LengthFilter) filter).getMax();
                            break;
                        }
                    }
                }
            }
            // A character goes in only while the text is shorter than the limit: with a max of 8,
            // a 7-character text grows to 8 and the next key is ignored. A negative index appends
            // at the end.
            if (maxLengths <= 0 || sb.length() < maxLengths) {
                if (index < 0) index = sb.length();
                sb.insert(index, strClick);
                textView.setText(sb);
            }
        }
    }

    /**
     * 计算表达式
     *
     * @param expression +-*\
     * @return
     */
    public String calculate(String expression) {
        // The expression comes from the parameter; sbExpression is read only for this log line.
        Logg.i(this.getClass().getSimpleName(), "sbExpression=" + (sbExpression == null ? "" : sbExpression));
        String result = "";
        // An empty or null expression returns "".
        if (!TextUtils.isEmpty(expression)) {
            // Shortcuts for one whole-number operand with one operator: "12+" and "+12" both give
            // "12". An operand with a point, such as "12.5+", does not match and goes to CalcUtil.
            if (expression.matches("\\d+[\\+\\-\\*/]")) {//加减乘除在末尾
                result = expression.substring(0, expression.length() - 1);//移除加减乘除
            } else if (expression.matches("[\\+\\-\\*/]\\d+")) {//加减乘除在开头
                result = expression.substring(1);
            } else {//中间穿插加减乘除
                try {
                    // On an exception the expression is cleared and the result stays "", which
                    // callers then pass on.
                    result = CalcUtil.calculate(expression);//计算表达式
                } catch (Exception e) {
                    setExpressionNull();
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 设置短信打印显示隐藏
     *
     * @param alpha
     */
    public void setDuanXinAlpha(float alpha) {
        // Only changes transparency; the tile still takes clicks and reports onPay(2).
        rl_duanxin.setAlpha(alpha);
    }

    public void setDuanXinText(CharSequence text) {
        tv_duanxin.setText(text);
    }

    /**
     * 获得编辑框对象，并设置编辑框光标监听事件
     *
     * @param textView TextView
     */
    public void setTextView(TextView textView) {
        // A null argument keeps the previous target; each non-null call registers another watcher
        // on the given view.
        if (textView != null) {
            this.textView = textView;
            textView.addTextChangedListener(new TextWatcher() {
                int selection;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Cursor placement applies only when the target is an EditText.
                    if (textView instanceof EditText) {
                        if (selection >= 0) {
                            ((EditText) textView).setSelection(selection);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Predicts the cursor after the edit as the old end plus inserted minus
                    // removed length: replacing "12" (cursor at 1) with "152" gives count 2 and
                    // after 3, so the cursor lands at 2, just after the new 5.
                    selection = textView.getSelectionEnd();
                    selection = selection + after - count;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * true gives the white "=" calculator look; false gives the dark "结账" look, matching whether
     * equal will calculate or settle.
     */
    private void setEqualBg(boolean isExpression) {
        Button equal = (Button) view.findViewById(R.id.equal);
        if (isExpression) {//算术表达式结果
            equal.setText("=");
            equal.setTextColor(Color.parseColor("#ffffff"));
            equal.setBackgroundResource(R.drawable.selector_keboard_bg);
        } else {
            equal.setText("结账");
            equal.setTextColor(Color.parseColor("#333333"));
            equal.setBackgroundResource(R.drawable.selector_keboard_settle_bg);
        }
    }

    /**
     * 功能：定义键盘监听接口
     */
    public interface OnOpationListener {
        void onSettleAccount(String value);

        /**
         * value is calculate's result, which is "" when evaluation failed or the expression was
         * empty.
         */
        void onEqual(TextView editext, String value);

        void onPay(int type);
    }

    /**
     * 功能：键盘输入类型，计算或者手机号码输入
     */
    public enum InputMode {
        /**
         * MOBILE ignores the point and plus keys and caps digits at 11 characters; only CALCULATE
         * builds expressions.
         */
        CALCULATE, MOBILE
    }
}
