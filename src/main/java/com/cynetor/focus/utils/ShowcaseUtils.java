/*
 * Shows a one-time highlight over a view or action-bar item, built up through chained setters and
 * then `show()`. `show()` builds a `ShowcaseView` only while the boolean preference under
 * `preferenceKey` is still false. It registers this object as the click listener, so `onClick`
 * sets that flag and later `show()` calls with the same key do nothing.
 */
package com.cynetor.focus.utils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynetor.focus.App;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseUtils implements View.OnClickListener {
    private String detailText;
    private String titleText;
    private String preferenceKey;
    private Activity activity;
    private View targetView;
    private int menuItemId;
    private boolean useActionItem;
    /**
     * Set only by `show()` and read by `onClick`, which is only registered while this view exists.
     */
    private ShowcaseView showcaseView;
    private int showcaseTheme;

    public ShowcaseUtils(Activity activity) {
        this.activity = activity;
        // Default theme handed to the builder unless `setShowcaseTheme` replaces it.
        showcaseTheme = 2131296438;
    }

    public ShowcaseUtils setTitle(int title) {
        this.titleText = App.context.getString(title);
        return this;
    }

    public ShowcaseUtils setTarget(View view) {
        this.targetView = view;
        return this;
    }

    public ShowcaseUtils setPreferenceKey(String key) {
        this.preferenceKey = key;
        return this;
    }

    public ShowcaseUtils setActionItem(boolean useActionItem) {
        this.useActionItem = useActionItem;
        return this;
    }

    public ShowcaseUtils setMenuItemId(int menuItemId) {
        this.menuItemId = menuItemId;
        return this;
    }

    public void show() {
        // `targetView` must be non-null even when `useActionItem` picks the menu item as the
        // target.
        if (!App.prefs.getBoolean(preferenceKey, false) && targetView != null) {

            ShowcaseView.Builder showcase = new ShowcaseView.Builder(activity, true)
                    .a(showcaseTheme);

            // Either an `ActionItemTarget` for `menuItemId` or a `ViewTarget` for `targetView`
            // goes to the builder. Without `setMenuItemId`, `menuItemId` stays 0.
            if (useActionItem) {
                showcase.a(new ActionItemTarget(activity, menuItemId));
            } else {
                showcase.a(new ViewTarget(targetView));
            }
            showcase.a(titleText);
            showcase.b(detailText);
            showcase.a(this);

            showcaseView = showcase.a();

            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.WRAP_CONTENT, RelativeLayout
                    .LayoutParams.WRAP_CONTENT);
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Converts dp to pixels and truncates toward zero. At density 1.5 this gives 72 px on
            // the left, top and right, and 104 × 1.5 = 156 px on the bottom.
            int margin = Float.valueOf(48 * App.resources.getDisplayMetrics()
                    .density).intValue();
            lps.setMargins(margin, margin, margin, Float.valueOf(104 * App.resources.getDisplayMetrics()
                    .density).intValue());
            showcaseView.setButtonPosition(lps);
        }
    }

    public ShowcaseUtils setDetail(int detail) {
        this.detailText = App.context.getString(detail);
        return this;

    }

    public ShowcaseUtils setShowcaseTheme(int showcaseTheme) {
        this.showcaseTheme = showcaseTheme;
        return this;
    }

    @Override
    public void onClick(View view) {
        // `commit()` writes the flag synchronously, so a `show()` call right after this already
        // sees it as true.
        App.prefs.edit().putBoolean(preferenceKey, true).commit();
        showcaseView.b();
    }
}
