/*
 * Hosts the app's four main tabs in a FragmentTabHost built from three arrays indexed the same
 * way. Other screens switch tabs by saving a "currentPage" index to preferences and relaunching
 * this activity with SINGLE_TOP, which lands in onNewIntent. Back has to be pressed twice within
 * two seconds to exit, tracked by exitPending and a delayed handler message. isForeground is a
 * static flag that is true between onResume and onPause, and touches that no child view consumes
 * are passed to one registered TouchListener.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.soltelor.center.R;
import com.soltelor.center.fragment.HomePageFragment;
import com.soltelor.center.fragment.IntelligentReplyFragment;
import com.soltelor.center.fragment.PrivateSubscriptionFragment;
import com.soltelor.center.fragment.UserCenterFragment;
import com.soltelor.center.utils.AppManager;
import com.soltelor.center.utils.SharedPreferencesUtil;

public class MainActivity extends BaseActivity {

    private FragmentTabHost tabHost;

    /**
     * Order matters: tab i uses tabFragments[i], tabIcons[i] and tabTitles[i], and the
     * "currentPage" values other screens store (2 for the subscription tab) are positions in this
     * order.
     */
    private Class<?> tabFragments[] = { HomePageFragment.class, IntelligentReplyFragment.class, PrivateSubscriptionFragment.class, UserCenterFragment.class };

    private int    tabIcons[]  = { R.drawable.tabbar_home, R.drawable.tabbar_match, R.drawable.tabbar_message, R.drawable.tabbar_profile };

    private String tabTitles[] = { "首页", "智能回答", "私人订制", "个人中心" };

    private LayoutInflater inflater;

    boolean exitPending;

    public static boolean isForeground = false;

    /**
     * Message 1 arrives two seconds after the first back press and clears exitPending, so the next
     * press shows the prompt again.
     */
    private Handler exitHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                exitPending = false;
            }
        }
    };

    private View createTabView(int index) {
        // Inflated with a null parent because the tab host attaches the view itself as the tab
        // indicator.
        View view = inflater.inflate(R.layout.tab_main_item_layout, null);

        ImageView icon = (ImageView) view.findViewById(R.id.tab_main_item_icon);
        icon.setImageResource(tabIcons[index]);

        TextView title = (TextView) view.findViewById(R.id.tab_main_item_title);
        title.setText(tabTitles[index]);
        return view;
    }

    private void initTabs() {
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = tabFragments.length;

        for (int i = 0; i < count; i++) {
            // Each title also serves as the tab's tag, so titles must stay unique.
            TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            tabHost.addTab(spec, tabFragments[i], null);
        }
    }
    TouchListener touchListener;
    /**
     * Only one listener is held: a later call replaces the earlier one, and null stops the
     * forwarding.
     */
    public void setTouchListener(TouchListener touchListener) {
    	// 注册listener
    	this.touchListener = touchListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MainActivity", "onCreate");
        setContentView(R.layout.activity_main);
        setTranslucentStatus(false);
        initTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("MainActivity", "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Example: back at 0 s sets exitPending and shows the toast; back again at 1.5 s exits
            // through AppManager; at 2.5 s the handler has already cleared the flag, so that press
            // only opens a new two-second window.
            if (exitPending) {
                AppManager.getInstance().exitApp();
            } else {
                exitPending = true;
                Toast.makeText(this, "再按一次退出", 2000).show();
                exitHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("MainActivity", "onNewIntent");

        // The preference is read as an Integer, so callers must store an int; with nothing stored,
        // tab 0 (home) is shown.
        tabHost.setCurrentTab((Integer) SharedPreferencesUtil.getPreference(this, "currentPage", 0));

    }

    @Override
    protected void onPause() {
    	// Cleared before the base call, so the flag is false from the moment the activity starts
    	// pausing.
    	isForeground = false;
    	
        super.onPause();
        Log.e("MainActivity", "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("MainActivity", "onRestart");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("MainActivity", "onRestoreInstanceState");
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        Log.e("MainActivity", "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("MainActivity", "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("MainActivity", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("MainActivity", "onStop");
    }
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Activity.onTouchEvent only sees touches that no view consumed; each goes to the listener
		// first and then to the default handling.
		if(touchListener != null)
			touchListener.onTouch(ev);
		return super.onTouchEvent(ev);
	}

    
}
