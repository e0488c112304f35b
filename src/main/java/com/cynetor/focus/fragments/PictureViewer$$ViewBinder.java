package com.cynetor.focus.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Looks up the root layout and the five stubs; every one is required, so a layout missing any of
 * them fails at bind time.
 */
public class PictureViewer$$ViewBinder implements ViewBinder<PictureViewer> {
  @Override public void bind(Finder finder, final PictureViewer target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756484, "field 'parentLayout'");
    target.parentLayout = (View) view;
    view = finder.findRequiredView(source, 2131756606, "field 'jpegStub'");
    target.jpegStub = finder.castView(view, 2131756606, "field 'jpegStub'");
    view = finder.findRequiredView(source, 2131756602, "field 'gifStub'");
    target.gifStub = finder.castView(view, 2131756602, "field 'gifStub'");
    view = finder.findRequiredView(source, 2131756603, "field 'webpStub'");
    target.webpStub = finder.castView(view, 2131756603, "field 'webpStub'");
    view = finder.findRequiredView(source, 2131756608, "field 'videoStub'");
    target.videoStub = finder.castView(view, 2131756608, "field 'videoStub'");
    view = finder.findRequiredView(source, 2131756605, "field 'thumbnailStub'");
    target.thumbnailStub = finder.castView(view, 2131756605, "field 'thumbnailStub'");
  }

  /**
   * Clears the view references so the fragment does not keep a destroyed hierarchy alive.
   */
  @Override public void unbind(PictureViewer target) {
    target.parentLayout = null;
    target.jpegStub = null;
    target.gifStub = null;
    target.webpStub = null;
    target.videoStub = null;
    target.thumbnailStub = null;
  }
}
