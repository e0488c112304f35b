/*
 * Binds VideoPlayerActivity's player field to the required view looked up in the source, and sets
 * that field back to null on unbind. The activity reference it holds also records whether the
 * bindings are still live.
 */
package com.cynetor.focus.activities.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

public class VideoPlayerActivity$$ViewBinder$InnerUnbinder implements Unbinder
{
	protected VideoPlayerActivity activity;
	
	protected VideoPlayerActivity$$ViewBinder$InnerUnbinder(VideoPlayerActivity activity, Finder finder, Object source) {
		this.activity = activity;
		
		// findRequiredViewAsType throws rather than returning null when the view is absent or of
		// the wrong type. The string names the field for that error message.
		activity.player = finder.findRequiredViewAsType(source, 2131756691, "field 'player'", EasyVideoPlayer.class);
	}
	
	@Override
	public void unbind() {
		VideoPlayerActivity activity = this.activity;
		// A second unbind finds activity already nulled and throws, so unbind can be called only
		// once per bind.
		if(activity == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		activity.player = null;
		this.activity = null;
	}
}
