/*
 * Adds a custom-image choice to the preference fragment. A click on the custom image view launches
 * the system image picker, and the returned URI is stored under the 'picture_type' and 'picture'
 * key names that BackgroundBitmapLoader reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BackgroundSettingsFragment extends PreferenceFragmentBase {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View superView = super.onCreateView(inflater, container,
				savedInstanceState);
		// The fragment itself is the listener, so onClick must dispatch on the view id.
		superView.findViewById(ViewIds.imageViewCustom).setOnClickListener(this);
		return superView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null)
					if (data.getData() != null) {
						// commit() writes synchronously, so the values are stored before the
						// activity is finished below.
						preferences.edit().putString("picture_type", "custom")
								.putString("picture", data.getData().toString()).commit();
					}
			}
			break;
		}
		// Runs for every request code and result, including a cancelled pick, so returning from
		// the picker always closes the hosting activity.
		getActivity().finish();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == ViewIds.imageViewCustom) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// Request code 1 is the value onActivityResult matches.
			startActivityForResult(intent, 1);
		} else
			super.onClick(v);
	}
}
