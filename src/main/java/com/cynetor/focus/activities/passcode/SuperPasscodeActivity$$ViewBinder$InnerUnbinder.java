/*
 * Looks up the passcode screen's views in a source object and stores them in the activity's
 * fields. It also routes clicks on the delete key and the ten digit keys to the activity's
 * handlers. The constructor does all the binding at once and keeps its own reference to each
 * clickable view so that unbind can later detach their listeners. unbind reverses this: it clears
 * the activity's view fields, removes every listener it set and drops the target, after which a
 * second call fails.
 */
package com.cynetor.focus.activities.passcode;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class SuperPasscodeActivity$$ViewBinder$InnerUnbinder implements Unbinder {
  /**
   * Set before any lookup and cleared last in unbind; null means the bindings have already been
   * cleared.
   */
  protected SuperPasscodeActivity target;

  /**
   * Kept apart from target.delete so that unbind can still detach the listener after it has
   * cleared the activity's field.
   */
  private View deleteView;

  /**
   * The digit key views are held only here, since the activity has no fields for them; unbind
   * needs them to remove their click listeners.
   */
  private View numPad1;

  private View numPad2;

  private View numPad3;

  private View numPad4;

  private View numPad5;

  private View numPad6;

  private View numPad7;

  private View numPad8;

  private View numPad9;

  private View numPad0;

  /**
   * Each findRequired lookup throws an exception, with its description string in the message, if
   * the id is missing or has the wrong type. A layout lacking any of these views therefore stops
   * binding partway, leaving the earlier fields already set.
   */
  protected SuperPasscodeActivity$$ViewBinder$InnerUnbinder(final SuperPasscodeActivity target, final Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result until the view is stored and
    // given a listener.
    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.summary = finder.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.circle1 = finder.findRequiredViewAsType(source, R.id.circle_1, "field 'circle1'", TextView.class);
    target.circle2 = finder.findRequiredViewAsType(source, R.id.circle_2, "field 'circle2'", TextView.class);
    target.circle3 = finder.findRequiredViewAsType(source, R.id.circle_3, "field 'circle3'", TextView.class);
    target.circle4 = finder.findRequiredViewAsType(source, R.id.circle_4, "field 'circle4'", TextView.class);
    target.circle5 = finder.findRequiredViewAsType(source, R.id.circle_5, "field 'circle5'", TextView.class);
    target.circle6 = finder.findRequiredViewAsType(source, R.id.circle_6, "field 'circle6'", TextView.class);
    target.visibility = finder.findRequiredViewAsType(source, R.id.vault_passcode_visibility, "field 'visibility'", MaterialIconView.class);
    // The delete view both fills a field and receives clicks, so it is found once as a plain View
    // and then cast for the field.
    view = finder.findRequiredView(source, R.id.vault_passcode_delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = finder.castView(view, R.id.vault_passcode_delete, "field 'delete'");
    deleteView = view;
    // The debouncing listener filters rapid repeat taps. castParam casts the clicked view to the
    // handler's parameter type and names doClick and onDeleteClick in the error if the cast fails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeleteClick(finder.<MaterialIconView>castParam(view, "doClick", 0, "onDeleteClick", 0));
      }
    });
    // All ten digit keys share onNumPadClick. The handler gets the tapped key as a TextView and
    // parses its text as an integer, so each key's text must be a single number.
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_1, "method 'onNumPadClick'");
    numPad1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_2, "method 'onNumPadClick'");
    numPad2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_3, "method 'onNumPadClick'");
    numPad3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_4, "method 'onNumPadClick'");
    numPad4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_5, "method 'onNumPadClick'");
    numPad5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_6, "method 'onNumPadClick'");
    numPad6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_7, "method 'onNumPadClick'");
    numPad7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_8, "method 'onNumPadClick'");
    numPad8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_9, "method 'onNumPadClick'");
    numPad9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.vault_passcode_digit_0, "method 'onNumPadClick'");
    numPad0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    SuperPasscodeActivity target = this.target;
    // Guards against a second unbind, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing the listeners lets go of the anonymous listeners, which hold target and finder, so
    // the views no longer reference the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    numPad1.setOnClickListener(null);
    numPad1 = null;
    numPad2.setOnClickListener(null);
    numPad2 = null;
    numPad3.setOnClickListener(null);
    numPad3 = null;
    numPad4.setOnClickListener(null);
    numPad4 = null;
    numPad5.setOnClickListener(null);
    numPad5 = null;
    numPad6.setOnClickListener(null);
    numPad6 = null;
    numPad7.setOnClickListener(null);
    numPad7 = null;
    numPad8.setOnClickListener(null);
    numPad8 = null;
    numPad9.setOnClickListener(null);
    numPad9 = null;
    numPad0.setOnClickListener(null);
    numPad0 = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
