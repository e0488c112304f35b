/*
 * Wires a SuperPasscodeActivity to its layout. The constructor looks up each required view in
 * source, stores the display views in the activity's fields, and attaches a debounced click
 * listener to the delete icon and to each of the ten digit keys. The clickable views are also kept
 * in this object's own fields so that unbind can later detach their listeners. unbind clears the
 * activity's fields and the listeners and then drops the target, so it can succeed only once per
 * binding.
 */
package com.cynetor.focus.activities.passcode;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class SuperPasscodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  protected SuperPasscodeActivity target;

  /**
   * Kept only so unbind can remove the listener. The numPad fields below do the same for the digit
   * keys.
   */
  private View deleteView;

  private View numPad1View;

  private View numPad2View;

  private View numPad3View;

  private View numPad4View;

  private View numPad5View;

  private View numPad6View;

  private View numPad7View;

  private View numPad8View;

  private View numPad9View;

  private View numPad0View;

  /**
   * A missing or mistyped view stops construction at that lookup, because the findRequired calls
   * throw rather than return null. Fields assigned before the throw stay set on the target.
   */
  public SuperPasscodeActivity_ViewBinding(final SuperPasscodeActivity target, Finder finder,
      Object source) {
    this.target = target;

    // Reused for each clickable view so the same instance is both stored and given its listener.
    View view;
    // The string argument only describes the field in the error raised when the id is absent or
    // has the wrong type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.summary = finder.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.circle1 = finder.findRequiredViewAsType(source, R.id.circle1, "field 'circle1'", TextView.class);
    target.circle2 = finder.findRequiredViewAsType(source, R.id.circle2, "field 'circle2'", TextView.class);
    target.circle3 = finder.findRequiredViewAsType(source, R.id.circle3, "field 'circle3'", TextView.class);
    target.circle4 = finder.findRequiredViewAsType(source, R.id.circle4, "field 'circle4'", TextView.class);
    target.circle5 = finder.findRequiredViewAsType(source, R.id.circle5, "field 'circle5'", TextView.class);
    target.circle6 = finder.findRequiredViewAsType(source, R.id.circle6, "field 'circle6'", TextView.class);
    target.visibility = finder.findRequiredViewAsType(source, R.id.visibility, "field 'visibility'", MaterialIconView.class);
    // The delete view is looked up once as a plain View and then cast for the field, so the field,
    // deleteView and the listener all refer to one view.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", MaterialIconView.class);
    deleteView = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$1(this, target, finder));
    // Digit keys get no activity field. Listener classes $2 to $10 serve numPad1 to numPad9, and
    // $11 serves numPad0; all of them call onNumPadClick.
    view = finder.findRequiredView(source, R.id.numPad1, "method 'onNumPadClick'");
    numPad1View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$2(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad2, "method 'onNumPadClick'");
    numPad2View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$3(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad3, "method 'onNumPadClick'");
    numPad3View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$4(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad4, "method 'onNumPadClick'");
    numPad4View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$5(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad5, "method 'onNumPadClick'");
    numPad5View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$6(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad6, "method 'onNumPadClick'");
    numPad6View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$7(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad7, "method 'onNumPadClick'");
    numPad7View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$8(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad8, "method 'onNumPadClick'");
    numPad8View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$9(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad9, "method 'onNumPadClick'");
    numPad9View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$10(this, target, finder));
    view = finder.findRequiredView(source, R.id.numPad0, "method 'onNumPadClick'");
    numPad0View = view;
    view.setOnClickListener(new SuperPasscodeActivity_ViewBinding$11(this, target, finder));
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls every view field the constructor set on the activity, so the activity holds none of
    // them after unbind.
    target.toolbar = null;
    target.summary = null;
    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;
    target.circle4 = null;
    target.circle5 = null;
    target.circle6 = null;
    target.visibility = null;
    target.delete = null;

    // Removing each listener drops that listener's references to the activity and to this binding
    // before the stored view is cleared.
    deleteView.setOnClickListener(null);
    deleteView = null;
    numPad1View.setOnClickListener(null);
    numPad1View = null;
    numPad2View.setOnClickListener(null);
    numPad2View = null;
    numPad3View.setOnClickListener(null);
    numPad3View = null;
    numPad4View.setOnClickListener(null);
    numPad4View = null;
    numPad5View.setOnClickListener(null);
    numPad5View = null;
    numPad6View.setOnClickListener(null);
    numPad6View = null;
    numPad7View.setOnClickListener(null);
    numPad7View = null;
    numPad8View.setOnClickListener(null);
    numPad8View = null;
    numPad9View.setOnClickListener(null);
    numPad9View = null;
    numPad0View.setOnClickListener(null);
    numPad0View = null;

    // Cleared last, so an exception on any earlier line leaves target set and the binding not
    // marked as cleared.
    this.target = null;
  }
}
