/*
 * Saves and restores VideoPlayerActivity's uri field in a Bundle under the key "uri", working
 * through an Injector helper whose key prefix is this class's name. Both methods also chain to the
 * base Injector.Object so its own save and restore steps run.
 */
package com.cynetor.focus.activities.secondary;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerActivity$$Icepick extends Injector.Object<VideoPlayerActivity>
{
	private static final Map BUNDLERS = new HashMap();

	private static final Injector.Helper helper = new Injector.Helper("com.cynetor.focus.activities.secondary.VideoPlayerActivity$$Icepick.", BUNDLERS);

	@Override
	public void restore(VideoPlayerActivity target, Bundle state) {
		// A null bundle means there is nothing to restore, so the target's uri keeps whatever
		// value it already has.
		if (state == null) return;
		target.uri = helper.getParcelable(state,"uri");
		super.restore(target, state);
	}

	@Override
	public void save(VideoPlayerActivity target, Bundle state) {
		super.save(target, state);
		helper.putParcelable(state,"uri", target.uri);
	}
}
