/*
 * Wires a NavigationDrawerFragment to its drawer layout: the constructor looks up every required
 * view under source, stores it in the fragment's fields, and attaches click handlers that forward
 * to the fragment's on...Click methods. Six views get listeners. Each of them is also kept in a
 * private field here, so that unbind can detach the listeners after it has nulled the fragment's
 * fields. The constructor must run before unbind, and unbind may run only once, because it ends by
 * clearing target and a second call throws IllegalStateException.
 */
package com.cynetor.focus.fragments;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class NavigationDrawerFragment_ViewBinding<T extends NavigationDrawerFragment> implements Unbinder {
  protected T target;

  /**
   * premiumView and the five fields after it hold the views that got listeners; the fragment's own
   * fields are nulled first in unbind, so these are the only remaining handles for detaching them.
   */
  private View premiumView;

  private View allPhotosTitleView;

  private View hideShowCollectionsView;

  private View theVaultView;

  private View settingsView;

  private View supportView;

  /**
   * target is final because every anonymous listener below captures it and calls the fragment's
   * handler through it.
   */
  public NavigationDrawerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when its id is missing under source or the view has
    // another type, so binding stops at the first absent view.
    target.navigationView = finder.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.navDrawerScrollView = finder.findRequiredViewAsType(source, R.id.navigation_drawer, "field 'navDrawerScrollView'", ScrollView.class);
    target.navDrawerList = finder.findRequiredViewAsType(source, R.id.navDrawerList, "field 'navDrawerList'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.navDrawerRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // A view that needs both a field and a listener is fetched once as a plain View, then cast for
    // the field, stored, and given its listener through the same reference.
    view = finder.findRequiredView(source, R.id.navDrawerPremium, "field 'premium' and method 'onPremiumClick'");
    target.premium = finder.castView(view, R.id.navDrawerPremium, "field 'premium'", TextView.class);
    premiumView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a post on the main
    // thread re-enables them, so a fast double tap reaches onPremiumClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPremiumClick(v);
      }
    });
    target.accountIcon = finder.findRequiredViewAsType(source, R.id.accountIcon, "field 'accountIcon'", ImageView.class);
    target.noTagsStub = finder.findRequiredViewAsType(source, R.id.noTags, "field 'noTagsStub'", ViewStub.class);
    // divider is stored as a plain View with no cast, so any view type at R.id.divider is
    // accepted.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.navDrawerAllPhotosTitle, "field 'allPhotosTitle' and method 'onAllPhotosClick'");
    target.allPhotosTitle = finder.castView(view, R.id.navDrawerAllPhotosTitle, "field 'allPhotosTitle'", TextView.class);
    allPhotosTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllPhotosClick(v);
      }
    });
    // This one view carries two handlers: a debounced click that goes to onTagsManagerClick and a
    // long click that goes to onLongTagsManagerClick.
    view = finder.findRequiredView(source, R.id.hide_show_collections, "field 'hideShowCollections', method 'onTagsManagerClick', and method 'onLongTagsManagerClick'");
    target.hideShowCollections = finder.castView(view, R.id.hide_show_collections, "field 'hideShowCollections'", TextView.class);
    hideShowCollectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTagsManagerClick(v);
      }
    });
    // The long click is not debounced. The boolean from onLongTagsManagerClick is handed back to
    // Android, and true consumes the press, so no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongTagsManagerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.navDrawerTheVaultTitle, "field 'theVault' and method 'onTheVaultClick'");
    target.theVault = finder.castView(view, R.id.navDrawerTheVaultTitle, "field 'theVault'", TextView.class);
    theVaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTheVaultClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.navDrawerSettingsTitle, "field 'settings' and method 'onSettingsClick'");
    target.settings = finder.castView(view, R.id.navDrawerSettingsTitle, "field 'settings'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.navDrawerSupportTitle, "field 'support' and method 'onSupportClick'");
    target.support = finder.castView(view, R.id.navDrawerSupportTitle, "field 'support'", TextView.class);
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupportClick(v);
      }
    });
    // The remaining views are only stored and get no listeners, so unbind just nulls them.
    target.vaultPremium = finder.findRequiredViewAsType(source, R.id.premiumThevault, "field 'vaultPremium'", ImageView.class);
    target.hideShowCollectionsPremium = finder.findRequiredViewAsType(source, R.id.premiumHideShowCollections, "field 'hideShowCollectionsPremium'", ImageView.class);
    target.accountSwitcher = finder.findRequiredViewAsType(source, R.id.account_switcher_nav_drawer, "field 'accountSwitcher'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;
    target.navDrawerScrollView = null;
    target.navDrawerList = null;
    target.recyclerView = null;
    target.premium = null;
    target.accountIcon = null;
    target.noTagsStub = null;
    target.divider = null;
    target.allPhotosTitle = null;
    target.hideShowCollections = null;
    target.theVault = null;
    target.settings = null;
    target.support = null;
    target.vaultPremium = null;
    target.hideShowCollectionsPremium = null;
    target.accountSwitcher = null;

    // Setting the listener to null drops the anonymous listener, which holds target, so the view
    // stops reaching the fragment through it.
    premiumView.setOnClickListener(null);
    premiumView = null;

    allPhotosTitleView.setOnClickListener(null);
    allPhotosTitleView = null;

    hideShowCollectionsView.setOnClickListener(null);
    // The long-click listener is removed as well, since this view is the only one that has one.
    hideShowCollectionsView.setOnLongClickListener(null);
    hideShowCollectionsView = null;

    theVaultView.setOnClickListener(null);
    theVaultView = null;

    settingsView.setOnClickListener(null);
    settingsView = null;

    supportView.setOnClickListener(null);
    supportView = null;

    // Marks this binding as cleared; the null check at the top of unbind then rejects any later
    // call.
    this.target = null;
  }
}
