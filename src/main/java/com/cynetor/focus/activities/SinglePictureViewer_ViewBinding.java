/*
 * The parent binding sets the shared viewer fields first. This binding then looks up the controls
 * and one ViewStub for each media kind, and unbind() clears both sets.
 */
package com.cynetor.focus.activities;

import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

/**
 * Binds the controls and the four view stubs on top of the fields the parent binding sets.
 */
public class SinglePictureViewer_ViewBinding extends PictureViewerAbstractActivity_ViewBinding<SinglePictureViewer> {

  public SinglePictureViewer_ViewBinding(SinglePictureViewer target, Finder finder, Object source) {
    super(target, finder, source);
    target.tools = finder.findRequiredViewAsType(source, R.id.controls, "field 'tools'", LinearLayout.class);
    target.jpegStub = finder.findRequiredViewAsType(source, R.id.imageview, "field 'jpegStub'", ViewStub.class);
    target.gifStub = finder.findRequiredViewAsType(source, R.id.gifview, "field 'gifStub'", ViewStub.class);
    target.webpStub = finder.findRequiredViewAsType(source, R.id.webpview, "field 'webpStub'", ViewStub.class);
    target.videoStub = finder.findRequiredViewAsType(source, R.id.videoview, "field 'videoStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() because the parent's unbind may clear this.target, and
    // the fields below still need the object.
    SinglePictureViewer target = this.target;
    super.unbind();
    target.tools = null;
    target.jpegStub = null;
    target.gifStub = null;
    target.webpStub = null;
    target.videoStub = null;
  }
}
