/*
 * Builds the settings page from the stored preferences and stores the rain and speed bars when a
 * touch on them ends. onCreateView must run first: it loads the preferences field, fills every bar
 * and check box from its key (or the default when the key is unset), and registers this fragment
 * as the listener of those two bars only. onStopTrackingTouch then picks the key by the released
 * bar's view id and commits its progress. The other controls are only filled here; nothing in this
 * class writes them back.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

/**
 * Settings page. It shows the stored values with the defaults their readers use, and stores rain
 * and speed ("coupling") when a bar is released.
 */
public class BaseSettingsFragment extends Fragment implements
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Set in onCreateView; onStopTrackingTouch reads it, so it relies on the view having been
	 * created first.
	 */
	protected SharedPreferences preferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Inflated with attachToRoot false, because the fragment manager attaches the returned
		// view itself.
		View result = inflater.inflate(LayoutIds.fragment_parameters, container, false);

		((SeekBar) result.findViewById(ViewIds.seekBarShadows))
				.setProgress(preferences.getInt("shadows", 80));
		((SeekBar) result.findViewById(ViewIds.seekBarSpecular))
				.setProgress(preferences.getInt("specular", 64));
		((SeekBar) result.findViewById(ViewIds.seekBarRefraction))
				.setProgress(preferences.getInt("refraction", 150));
		((CheckBox) result.findViewById(ViewIds.checkBoxRainbow))
				.setChecked(preferences.getBoolean("rainbow", false));
		((CheckBox) result.findViewById(ViewIds.checkBoxAccelerometer))
				.setChecked(preferences.getBoolean("accelerometer", false));

		// The speed bar is kept under the key "coupling", with 55 when the key is unset.
		SeekBar seekBar = (SeekBar) result.findViewById(ViewIds.seekBarSpeed);
		seekBar.setProgress(preferences.getInt("coupling", 55));
		// The listener is attached after setProgress, and only a finished touch stores anything,
		// so showing the stored value never writes it back.
		seekBar.setOnSeekBarChangeListener(this);

		// The same local is reused for the rain bar; both bars share this fragment as listener and
		// are told apart by id.
		seekBar = (SeekBar) result.findViewById(ViewIds.seekBarRain);
		seekBar.setProgress(preferences.getInt("rain", 64));
		seekBar.setOnSeekBarChangeListener(this);

		return result;
	}

	/**
	 * Left empty so that dragging stores nothing; one drag ends in exactly one commit.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Any bar id other than rain or speed falls through without a write.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int id = seekBar.getId();
		if (id == ViewIds.seekBarRain) {
			// commit writes synchronously. For example, releasing the rain bar at 20 stores
			// "rain"=20, which the next onCreateView shows again.
			preferences.edit().putInt("rain", seekBar.getProgress()).commit();
		} else if (id == ViewIds.seekBarSpeed) {
			preferences.edit().putInt("coupling", seekBar.getProgress()).commit();
		}
	}
}
