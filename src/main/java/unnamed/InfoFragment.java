/*
 * Info page: the inflated layout's more-from-author button is wired to this fragment, and a click
 * on it opens the URL from the string resource with an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Info page. The get-pro button calls the activity's onClickGetPro from the layout.
 */
public class InfoFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = inflater.inflate(LayoutIds.fragment_info, container, false);
		// Only this button uses the fragment as its listener, so onClick needs no check on the
		// view.
		result.findViewById(ViewIds.buttonMoreFromAuthor).setOnClickListener(this);
		return result;
	}

	@Override
	public void onClick(View v) {
		// startActivity is called on the fragment, so the fragment must be attached to an activity
		// when the click arrives.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(getString(StringIds.more_from_author_url))));
	}
}
