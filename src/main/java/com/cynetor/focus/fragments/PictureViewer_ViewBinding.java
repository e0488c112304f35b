/*
 * Fills PictureViewer's parent layout and its five ViewStubs, one for each way of showing an item:
 * JPEG, GIF, WebP, video and thumbnail. unbind clears them all. Every lookup is required, so the
 * layout must contain all six ids.
 */
package com.cynetor.focus.fragments;

import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class PictureViewer_ViewBinding implements Unbinder {
  protected PictureViewer target;

  public PictureViewer_ViewBinding(PictureViewer target, Finder finder, Object source) {
    this.target = target;
    target.parentLayout = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    // These fields hold the stubs themselves. After a stub is inflated it leaves the view tree,
    // and its field still points at the detached stub rather than at the inflated view.
    target.jpegStub = finder.findRequiredViewAsType(source, R.id.stub_image, "field 'jpegStub'", ViewStub.class);
    target.gifStub = finder.findRequiredViewAsType(source, R.id.stub_gif, "field 'gifStub'", ViewStub.class);
    target.webpStub = finder.findRequiredViewAsType(source, R.id.stub_webp, "field 'webpStub'", ViewStub.class);
    target.videoStub = finder.findRequiredViewAsType(source, R.id.stub_video, "field 'videoStub'", ViewStub.class);
    target.thumbnailStub = finder.findRequiredViewAsType(source, R.id.stub_thumbnail, "field 'thumbnailStub'", ViewStub.class);
  }

  @Override public void unbind() {
    PictureViewer target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.parentLayout = null;
    target.jpegStub = null;
    target.gifStub = null;
    target.webpStub = null;
    target.videoStub = null;
    target.thumbnailStub = null;
    this.target = null;
  }
}
