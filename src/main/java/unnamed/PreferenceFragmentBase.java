/*
 * Background page: the six preset thumbnails share this fragment as their click listener. A click
 * maps the thumbnail's view id to a preset name and commits it under "picture", together with
 * "picture_type" set to "preset". Views with any other id are ignored, and nothing is written when
 * the page is created.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Background page. A preset thumbnail stores its name under "picture", which
 * BackgroundBitmapLoader reads.
 */
public class PreferenceFragmentBase extends Fragment implements
		View.OnClickListener {

	/**
	 * Set in onCreateView and used by onClick, so clicks must only arrive after the view has been
	 * created.
	 */
	protected SharedPreferences preferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		View result = inflater.inflate(LayoutIds.fragment_background, container, false);
		// Every thumbnail registers the same listener; onClick separates them by view id.
		result.findViewById(ViewIds.imageViewSIPool).setOnClickListener(this);
		result.findViewById(ViewIds.imageViewSISeashells).setOnClickListener(this);
		result.findViewById(ViewIds.imageViewSISeashells2).setOnClickListener(this);
		result.findViewById(ViewIds.imageViewSIPalmtree).setOnClickListener(this);
		result.findViewById(ViewIds.imageViewSIRombacher).setOnClickListener(this);
		result.findViewById(ViewIds.imageViewSIFlowers).setOnClickListener(this);
		return result;
	}

	@Override
	public void onClick(View v) {
		String picture;
		// Switch case labels must be compile-time constants, so this only compiles while the
		// ViewIds fields stay constant.
		switch (v.getId()) {
		case ViewIds.imageViewSIPool:
			picture = "pool";
			break;
		case ViewIds.imageViewSISeashells:
			picture = "seashells";
			break;
		case ViewIds.imageViewSISeashells2:
			picture = "seashells2";
			break;
		case ViewIds.imageViewSIPalmtree:
			picture = "palmtree";
			break;
		case ViewIds.imageViewSIRombacher:
			picture = "rombacher";
			break;
		case ViewIds.imageViewSIFlowers:
			picture = "flowers";
			break;
		// An id without a preset returns here, before any write.
		default:
			return;
		}
		// Both keys are written in one commit, so a reader never sees the new name with an old
		// type. Tapping the Rombacher thumbnail, for example, stores picture_type=preset and
		// picture=rombacher.
		preferences.edit().putString("picture_type", "preset")
				.putString("picture", picture).commit();
	}
}
