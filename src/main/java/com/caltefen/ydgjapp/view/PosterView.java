package com.caltefen.ydgjapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.rsp.FullGiveRsp;

/**
 * 满赠海报视图
 */
public class PosterView extends FrameLayout {
	@InjectView(R.id.title)
	TextView tv_title;
	@InjectView(R.id.time)
	TextView tv_time;
	@InjectView(R.id.ll_rule)
	LinearLayout ll_rule;

	/**
	 * Set once by the pre-draw listener and 0 until then.
	 */
	private int ll_rule_height;
	private int tv_rule_height;

	public PosterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Passing true attaches the inflated views to this FrameLayout, which lets
		// ButterKnife.inject(this) find them as children.
		LayoutInflater.from(context).inflate(R.layout.layout_poster, this, true);
		ButterKnife.inject(this);
		
		ll_rule.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				ll_rule_height = ll_rule.getMeasuredHeight();
				ll_rule.getViewTreeObserver().removeOnPreDrawListener(this);
				// The listener removes itself first, so the height is read only once. Returning
				// false cancels the current drawing pass.
				return false;
			}
		});
	}

	/**
	 * 设置满赠内容
	 *
	 * @param title 标题
	 * @param rules 内容
	 */
	public void setPoster(String title, FullGiveRsp.Rule[] rules, int imgRes) {
		// If this runs before the first pre-draw, ll_rule_height is 0. The capacity is then 0 and
		// no rule is added. Rules are appended without clearing ll_rule, so a second call adds to
		// the first.
		tv_title.setText(title);
		if(rules != null && rules.length > 0){
			//按规则容器可容纳的行数循环构造TextView
			int numberOfLine = measureMaxLines(rules[0]);
			// When the rules fit, all are added. Otherwise only as many as fit are added, e.g.
			// capacity 3 and 5 rules adds 3.
			if(rules.length < numberOfLine){
				for (int i = 0; i < rules.length; i++) {
					setRule(rules[i]);
				}
			}else{
				// When the count equals the capacity, this branch runs and still adds every rule.
				for (int i = 0; i < numberOfLine; i++) {
					setRule(rules[i]);
				}
			}
		}
	}
	

	/**
	 * 计算最大的装载item的容器高度除以每个item的高度
	 */
	private int measureMaxLines(FullGiveRsp.Rule rule) {
		// Builds a sample line with the same text and 16sp size that setRule uses. It measures the
		// line unconstrained, so the line is not wrapped, and divides the container height by it,
		// e.g. 200 / 50 = 4. Only rules[0] is measured. A null rule or a zero height gives 0.
		if(rule != null){
			TextView textView = new TextView(getContext());
			StringBuilder content = new StringBuilder().append("满").append(rule.full).append("送").append(rule.give);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(params);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			textView.setText(content.toString());
			textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),  
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); 
			int tv_height = textView.getMeasuredHeight();
			if(tv_height > 0){
				return ll_rule_height / tv_height;
			}
		}
		return 0;
	}


	/**
	 * 动态添加满赠规则
	 */
	private void setRule(FullGiveRsp.Rule rule) {
		// A null rule adds nothing.
		if(rule != null){
			TextView textView = new TextView(getContext());
			StringBuilder content = new StringBuilder().append("满").append(rule.full).append("送").append(rule.give);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(params);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			textView.setText(content.toString());
			ll_rule.addView(textView);
		}
	}

}
