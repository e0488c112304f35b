package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity$$Icepick extends Injector.Object<SearchActivity> {
  private static final Map BUNDLERS = new HashMap();
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.SearchActivity$$Icepick.", BUNDLERS);

  @Override public void restore(SearchActivity target, Bundle state) {
    // A null Bundle means a fresh start, so both fields keep their defaults.
    if (state == null) return;
    target.query = (java.lang.String) H.getString(state, "query");
    target.items = (java.util.ArrayList) H.getParcelableArrayList(state, "items");
    super.restore(target, state);
  }

  @Override public void save(SearchActivity target, Bundle state) {
    // The superclass state is written first. In restore it is read last.
    super.save(target, state);
    H.putString(state, "query", target.query);
    H.putParcelableArrayList(state, "items", target.items);
  }
}
