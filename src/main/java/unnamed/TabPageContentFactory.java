package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty content view. The ViewPager shows the pages.
 */
class TabPageContentFactory implements TabHost.TabContentFactory {
	private final Context context;

	TabPageContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
