/*
 * Immutable record of one tab: its tag, the fragment class the pager instantiates, and that
 * fragment's arguments.
 */
package unnamed;

import android.os.Bundle;

final class TabInfo {
	private final String tag;
	final Class fragmentClass;
	final Bundle args;

	TabInfo(String _tag, Class _class, Bundle _args) {
		tag = _tag;
		fragmentClass = _class;
		args = _args;
	}
}
