/*
 * Settings screen that writes water-effect controls into shared preferences. The base fragment
 * builds the view; this class attaches itself as listener to three seek bars and two check boxes
 * and enables them. A seek bar value is saved only when a drag ends, and a check box is saved on
 * every change. Each saved key is read elsewhere: the renderer reads shadows, specular, refraction
 * and rainbow, and the wallpaper engine reads accelerometer.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

public class WaterSettingsFragment extends BaseSettingsFragment implements
		CompoundButton.OnCheckedChangeListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class creates the view; every control looked up below must be present in it, or
		// the cast and call fail with a null.
		View result = super.onCreateView(inflater, container,
				savedInstanceState);

		SeekBar seekBar = (SeekBar) result
				.findViewById(ViewIds.seekBarShadows);
		// Passing this compiles only because the base class supplies
		// SeekBar.OnSeekBarChangeListener, since this class declares only the check-box listener
		// interface.
		seekBar.setOnSeekBarChangeListener(this);

		seekBar = (SeekBar) result.findViewById(ViewIds.seekBarSpecular);
		seekBar.setOnSeekBarChangeListener(this);

		seekBar = (SeekBar) result.findViewById(ViewIds.seekBarRefraction);
		seekBar.setOnSeekBarChangeListener(this);

		CheckBox checkBox = (CheckBox) result.findViewById(ViewIds.checkBoxRainbow);
		checkBox.setOnCheckedChangeListener(this);

		checkBox = (CheckBox) result.findViewById(ViewIds.checkBoxAccelerometer);
		checkBox.setOnCheckedChangeListener(this);

		((SeekBar) result
				.findViewById(ViewIds.seekBarShadows))
				.setEnabled(true);
		((SeekBar) result
				.findViewById(ViewIds.seekBarSpecular))
				.setEnabled(true);
		((SeekBar) result
				.findViewById(ViewIds.seekBarRefraction))
				.setEnabled(true);

		((CheckBox) result.findViewById(ViewIds.checkBoxRainbow)).setEnabled(true);

		((CheckBox) result.findViewById(ViewIds.checkBoxAccelerometer)).setEnabled(true);

		// By this point all five controls are enabled regardless of license state.
		return result;
	}

	/**
	 * Intermediate positions are ignored, so dragging a bar writes nothing until
	 * onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// One commit per finished drag: releasing the shadows bar at 40 stores shadows=40.
		int id = seekBar.getId();
		int progress = seekBar.getProgress();
		if (id == ViewIds.seekBarShadows) {
			preferences.edit().putInt("shadows", progress).commit();
		} else if (id == ViewIds.seekBarSpecular) {
			preferences.edit().putInt("specular", progress).commit();
		} else if (id == ViewIds.seekBarRefraction) {
			preferences.edit().putInt("refraction", progress).commit();
		} else {
			// Any other seek bar is left to the base fragment's handling.
			super.onStopTrackingTouch(seekBar);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		// The preferences field comes from the base class; commit writes synchronously before
		// returning.
		if (id == ViewIds.checkBoxRainbow) {
			preferences.edit().putBoolean("rainbow", isChecked).commit();
		} else if (id == ViewIds.checkBoxAccelerometer) {
			// The wallpaper engine listens for this key to start or stop the accelerometer.
			preferences.edit().putBoolean("accelerometer", isChecked).commit();
		}
	}

}
