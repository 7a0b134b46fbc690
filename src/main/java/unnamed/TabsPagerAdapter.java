/*
 * Keeps a TabHost and a ViewPager in step and supplies the pager's fragments. addTab appends to
 * tabInfos and to the TabHost in one call, so list index, tab index and page position match.
 * Selecting a tab moves the pager, and swiping the pager selects the tab. getItem builds the
 * fragment for a position from its stored class name and arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;

public class TabsPagerAdapter extends FragmentPagerAdapter implements
		TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

	public TabsPagerAdapter(BaseActivity activity, TabHost tabHost,
			ViewPager pager) {
		super(activity.getSupportFragmentManager());
		context = activity;
		this.tabHost = tabHost;
		viewPager = pager;
		// These registrations link the two widgets; the adapter is attached before any tab exists,
		// so the pager starts with zero pages.
		tabHost.setOnTabChangedListener(this);
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public int getCount() {
		return tabInfos.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Fragment.instantiate creates the class reflectively, so each fragment class needs a
		// public no-argument constructor.
		TabInfo info = tabInfos.get(position);
		return Fragment.instantiate(context, info.fragmentClass.getName(),
				info.args);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keep the tab widget from taking focus while the tab is switched.
		TabWidget widget = tabHost.getTabWidget();
		// The previous setting is restored afterwards, so focus is blocked only during this
		// switch.
		int oldFocusability = widget.getDescendantFocusability();
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		tabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class clss, String name,
			int drawableRes, Bundle args) {
		tabSpec.setContent(new TabPageContentFactory(context));
		String tag = tabSpec.getTag();
		View indicator = LayoutInflater.from(context).inflate(
				LayoutRes.tabs_layout, null);
		((TextView) indicator.findViewById(IdRes.title)).setText(name);
		ImageView icon = (ImageView) indicator.findViewById(IdRes.icon);
		icon.setImageResource(drawableRes);
		// Replaces any indicator already on the spec, such as the plain text that setupTabs set.
		tabSpec.setIndicator(indicator);

		TabInfo info = new TabInfo(tag, clss, args);
		tabInfos.add(info);
		tabHost.addTab(tabSpec);
		// Tells the pager the page count has grown.
		notifyDataSetChanged();
	}

	@Override
	public void onTabChanged(String tabId) {
		// Uses the tab index rather than tabId, relying on tab order matching the order of
		// tabInfos.
		int position = tabHost.getCurrentTab();
		viewPager.setCurrentItem(position);
	}
}
