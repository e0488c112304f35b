package com.cynetor.focus.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynetor.focus.R;

public class LockSwipeActivity$$ViewBinder
  implements ButterKnife.ViewBinder<LockSwipeActivity>
{
  @Override
  public void bind(ButterKnife.Finder finder, LockSwipeActivity activity, Object source)
  {
    activity.textInputLayout = ((TextInputLayout)finder.castView((View)finder.findRequiredView(source, R.id.textInputLayout, "field 'textInputLayout'"), R.id.textInputLayout, "field 'textInputLayout'"));
    activity.editText = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'"));
    activity.sub = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.sub, "field 'sub'"), R.id.sub, "field 'sub'"));
    Object view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClick'");
    activity.cancel = ((Button)finder.castView((View)view, R.id.cancel, "field 'cancel'"));
    ((View)view).setOnClickListener(new LockSwipeActivity$$ViewBinder$1(this, activity));
    view = finder.findRequiredView(source, R.id.cntinue, "field 'cntinue' and method 'onContinueClick'");
    activity.cntinue = ((Button)finder.castView((View)view, R.id.cntinue, "field 'cntinue'"));
    ((View)view).setOnClickListener(new LockSwipeActivity$$ViewBinder$2(this, activity));
  }
  
  @Override
  public void unbind(LockSwipeActivity activity)
  {
    activity.textInputLayout = null;
    activity.editText = null;
    activity.sub = null;
    activity.cancel = null;
    activity.cntinue = null;
  }
}
