package com.cynetor.focus.activities;

import android.view.View;
import android.widget.Toast;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.PackageUtils;

class PremiumActivity$1$1$4 implements View.OnClickListener
{
  final PremiumActivity$1$1 owner;

  PremiumActivity$1$1$4(PremiumActivity$1$1 owner)
  {
    this.owner = owner;
  }

  /**
   * Purchase of "donation". This listener is set only for owners of "premium", and the click does
   * nothing without a billingProcessor.
   */
  @Override
  public void onClick(View view)
  {
    // purchases are refused while this package is installed
    if (PackageUtils.isPackageInstalled("cc.cz.madkite.freedom")) {
      Toast.makeText(App.context, R.string.brand_colors_toast, 0).show();
    } else if (owner.outer.activity.billingProcessor != null) {
      owner.outer.activity.billingProcessor.purchase(owner.outer.activity, "donation");
    }
  }
}
