/*
 * Long-press listener shared by every page. It plays a press-and-release animation unless the
 * viewer is locked, always calls openPremiumOrPasscode, and reports the press as consumed.
 */
package com.cynetor.focus.activities;

import android.view.View;

import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.utils.AnimUtils;

final class PictureViewPager$8 implements View.OnLongClickListener {
    final PictureViewPager pager;

    PictureViewPager$8(PictureViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!PasscodeImpl.getInstance().isLocked()) {
            AnimUtils.animatePress(v, new PictureViewPager$8$1(this, v));
        }

        pager.openPremiumOrPasscode();

        return true;
    }

}
