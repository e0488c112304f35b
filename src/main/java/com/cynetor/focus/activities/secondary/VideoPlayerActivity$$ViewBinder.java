/*
 * Entry point for ButterKnife binding of VideoPlayerActivity: each bind call creates a new
 * InnerUnbinder, which does the view lookup in its constructor and is returned so the caller can
 * unbind later.
 */
package com.cynetor.focus.activities.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VideoPlayerActivity$$ViewBinder implements ViewBinder<VideoPlayerActivity>
{
	@Override
	public Unbinder bind(Finder finder, VideoPlayerActivity activity, Object source) {
		return new VideoPlayerActivity$$ViewBinder$InnerUnbinder(activity, finder, source);
	}
}
