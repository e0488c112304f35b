/*
 * Binds a PictureEditActivity's views through Butter Knife's Finder: the constructor looks each
 * view up by resource id, stores it in the activity's fields, and attaches click listeners that
 * forward taps to the activity's handler methods. The only state is the target plus one private
 * View reference per clickable view, kept so that unbind can detach those listeners later. The
 * constructor must finish before unbind runs. Unbind nulls every bound field and listener and then
 * clears target, so a second unbind call throws instead of repeating the work.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class PictureEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * are already cleared.
   */
  protected PictureEditActivity target;

  /**
   * Each of these private View fields keeps the raw clickable view so unbind can remove its
   * listener after the matching activity field has been nulled.
   */
  private View freeCropView;

  private View crop1_1View;

  private View crop16_9View;

  private View crop5_4View;

  private View crop9_16View;

  private View crop4_5View;

  private View rotateView;

  private View saveView;

  private View saveAsView;

  public PictureEditActivity_ViewBinding(final PictureEditActivity target, Finder finder,
      Object source) {
    this.target = target;

    // A required lookup fails with an exception if the id is absent or the view has the wrong
    // type; the quoted description is used only to build that error message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cropImageView = finder.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
    target.transparencyBg = finder.findRequiredView(source, R.id.transparency_bg, "field 'transparencyBg'");
    // Reused for each clickable view, because the raw View is needed for the listener and for the
    // private field, not only the cast result.
    View view;
    // The lookup and the cast are separate steps so the uncast View can be stored and given a
    // listener while the activity field gets the ImageView.
    view = finder.findRequiredView(source, R.id.free_crop, "field 'freeCrop' and method 'onFreeCrop'");
    target.freeCrop = finder.castView(view, R.id.free_crop, "field 'freeCrop'", ImageView.class);
    freeCropView = view;
    // A debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so one quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageView for the handler's parameter; the strings
        // name the listener method, argument positions and handler only for the error raised if
        // the cast fails.
        target.onFreeCrop(finder.<ImageView>castParam(v, "doClick", 0, "onFreeCrop", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.crop_1_1, "field 'crop1_1' and method 'onCrop1_1'");
    target.crop1_1 = finder.castView(view, R.id.crop_1_1, "field 'crop1_1'", ImageView.class);
    crop1_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrop1_1(finder.<ImageView>castParam(v, "doClick", 0, "onCrop1_1", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.crop_16_9, "field 'crop16_9' and method 'onCrop16_9'");
    target.crop16_9 = finder.castView(view, R.id.crop_16_9, "field 'crop16_9'", ImageView.class);
    crop16_9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrop16_9(finder.<ImageView>castParam(v, "doClick", 0, "onCrop16_9", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.crop_5_4, "field 'crop5_4' and method 'onCrop5_4'");
    target.crop5_4 = finder.castView(view, R.id.crop_5_4, "field 'crop5_4'", ImageView.class);
    crop5_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrop5_4(finder.<ImageView>castParam(v, "doClick", 0, "onCrop5_4", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.crop_9_16, "field 'crop9_16' and method 'onCrop9_16'");
    target.crop9_16 = finder.castView(view, R.id.crop_9_16, "field 'crop9_16'", ImageView.class);
    crop9_16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrop9_16(finder.<ImageView>castParam(v, "doClick", 0, "onCrop9_16", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.crop_4_5, "field 'crop4_5' and method 'onCrop4_5'");
    target.crop4_5 = finder.castView(view, R.id.crop_4_5, "field 'crop4_5'", ImageView.class);
    crop4_5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrop4_5(finder.<ImageView>castParam(v, "doClick", 0, "onCrop4_5", 0));
      }
    });
    // These three views are only assigned to fields and get no listeners, so they need no private
    // reference for unbind.
    target.bottomSheet = finder.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.saveIcon = finder.findRequiredViewAsType(source, R.id.save_icon, "field 'saveIcon'", ImageView.class);
    target.copyIcon = finder.findRequiredViewAsType(source, R.id.copy_to_clipboard_icon, "field 'copyIcon'", ImageView.class);
    // Rotate, save and save-as are bound only to methods and have no activity field, so the
    // private field is the only reference unbind can use to detach them.
    view = finder.findRequiredView(source, R.id.rotate, "method 'onRotate'");
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onRotate takes no argument, so the clicked view is not passed through.
        target.onRotate();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the crop handlers, onSave and onSaveAs receive the clicked view cast to
        // LinearLayout.
        target.onSave(finder.<LinearLayout>castParam(v, "doClick", 0, "onSave", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.save_as, "method 'onSaveAs'");
    saveAsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAs(finder.<LinearLayout>castParam(v, "doClick", 0, "onSaveAs", 0));
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and checking it first makes a repeated unbind fail at once,
    // before it can call methods on views that were already cleared.
    PictureEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views after unbind.
    target.toolbar = null;
    target.cropImageView = null;
    target.transparencyBg = null;
    target.freeCrop = null;
    target.crop1_1 = null;
    target.crop16_9 = null;
    target.crop5_4 = null;
    target.crop9_16 = null;
    target.crop4_5 = null;
    target.bottomSheet = null;
    target.saveIcon = null;
    target.copyIcon = null;

    // The private view fields are dereferenced without a null check, which holds because the
    // constructor assigns all nine before unbind can run.
    freeCropView.setOnClickListener(null);
    freeCropView = null;
    crop1_1View.setOnClickListener(null);
    crop1_1View = null;
    crop16_9View.setOnClickListener(null);
    crop16_9View = null;
    crop5_4View.setOnClickListener(null);
    crop5_4View = null;
    crop9_16View.setOnClickListener(null);
    crop9_16View = null;
    crop4_5View.setOnClickListener(null);
    crop4_5View = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    saveAsView.setOnClickListener(null);
    saveAsView = null;

    // Cleared last, so the null check at the top of unbind only trips once every field and
    // listener has been released.
    this.target = null;
  }
}
