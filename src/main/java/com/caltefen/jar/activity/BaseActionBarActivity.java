/*
 * Base activity that rebuilds the action bar each time its content view changes. The new bar has a
 * back icon, an enabled home button and a centred custom title layout. The activity keeps the
 * title text, title area and arrow views in fields for subclasses to use. It registers itself with
 * ActivityManager in onCreate and removes itself in onDestroy. The home button finishes the
 * activity, and a helper hides the soft keyboard.
 */
package com.caltefen.jar.activity;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltefen.jar.R;
import com.caltefen.jar.utils.ActivityManager;

public class BaseActionBarActivity extends BaseActivity{

	protected ActionBar ydcqActionBar = null;

	protected FragmentManager fragManager = null;

	protected TextView titleText = null;

	/**
	 * actionbar的中间区域
	 */
	protected RelativeLayout rl_actionbar_title = null;

	/**
	 * actionbar中间区域titlebar那个向下的小箭头
	 */
	protected ImageView iv_arrow_bottom = null;


	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Runs after every setContentView, so the title fields always point into the latest
		// inflated bar; subclasses should read them only after setting content.
		initActionBar();
	}


	public void initActionBar(){
		// Needs a theme that has an action bar, since getActionBar() returns null otherwise and
		// the next call would throw.
		ydcqActionBar = getActionBar();
		ydcqActionBar.setIcon(R.drawable.back);
		ydcqActionBar.setHomeButtonEnabled(true);
		ydcqActionBar.setDisplayShowCustomEnabled(true);
		ydcqActionBar.setDisplayShowTitleEnabled(false);
		View mCustomView = getLayoutInflater().inflate(R.layout.actionbar_layout, null);
		iv_arrow_bottom = (ImageView) mCustomView.findViewById(R.id.iv_arrow_bottom);
		rl_actionbar_title = (RelativeLayout) mCustomView.findViewById(R.id.rl_actionbar_title);
		titleText = (TextView) mCustomView.findViewById(R.id.actionbar_title);
		ydcqActionBar.setCustomView(mCustomView,new  ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		// The first setCustomView attaches the view, so its params are now ActionBar.LayoutParams
		// and can be cast.
		ActionBar.LayoutParams layoutParams = (ActionBar.LayoutParams) mCustomView.getLayoutParams();
		// Clears only the horizontal gravity bits and adds CENTER_HORIZONTAL, so any vertical
		// gravity is kept.
		layoutParams.gravity = (layoutParams.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK)| Gravity.CENTER_HORIZONTAL;
		ydcqActionBar.setCustomView(mCustomView, layoutParams);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragManager = getFragmentManager();
		ActivityManager.instance().addActivity(this);
	}

	@Override
	public void findView() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void onBack(View v) {

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		ActivityManager.instance().removeActivity(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch(item.getItemId()){
			// The home button was enabled in initActionBar, and pressing it closes this activity.
			case android.R.id.home:{
				this.finish();
				handled = true;
				break;
			}
			default:{
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}
		return handled;
	}

	public void hideKeyBroad(View v){
		InputMethodManager imp = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		// A flag of 0 hides the keyboard without extra conditions.
		imp.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
	}



}
