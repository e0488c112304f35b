package com.cynetor.focus.activities;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.ButterKnife$Finder;

/**
 * Binds the controls and the four view stubs on top of the fields the parent binder sets.
 */
public class SinglePictureViewer$$ViewBinder extends PictureViewerAbstractActivity$$ViewBinder {
  /**
   * Each overload only casts and passes on to the typed bind or unbind below.
   */
  @Override
  public void bind(ButterKnife$Finder finder, PictureViewerAbstractActivity target, Object source) {
    bind(finder, (SinglePictureViewer)target, source);
  }

  @Override
  public void bind(ButterKnife$Finder finder, Object target, Object source) {
    this.bind(finder, (SinglePictureViewer)target, source);
  }

  @Override
  public void unbind(PictureViewerAbstractActivity target) {
    this.unbind((SinglePictureViewer)target);
  }

  @Override
  public void unbind(Object target) {
    this.unbind((SinglePictureViewer)target);
  }

  /**
   * Parent fields are bound first; every stub is required, so a layout missing one fails at bind
   * time.
   */
  public void bind(ButterKnife$Finder finder, SinglePictureViewer target, Object source) {
    super.bind(finder, target, source);
    target.tools = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131756527, "field \'tools\'"), 2131756527, "field \'tools\'");
    target.jpegStub = (ViewStub)finder.castView((View)finder.findRequiredView(source, 2131756606, "field \'jpegStub\'"), 2131756606, "field \'jpegStub\'");
    target.gifStub = (ViewStub)finder.castView((View)finder.findRequiredView(source, 2131756602, "field \'gifStub\'"), 2131756602, "field \'gifStub\'");
    target.webpStub = (ViewStub)finder.castView((View)finder.findRequiredView(source, 2131756603, "field \'webpStub\'"), 2131756603, "field \'webpStub\'");
    target.videoStub = (ViewStub)finder.castView((View)finder.findRequiredView(source, 2131756608, "field \'videoStub\'"), 2131756608, "field \'videoStub\'");
  }

  /**
   * Clears the references bound here so the destroyed activity's views can be released.
   */
  public void unbind(SinglePictureViewer target) {
    super.unbind(target);
    target.tools = null;
    target.jpegStub = null;
    target.gifStub = null;
    target.webpStub = null;
    target.videoStub = null;
  }
}
