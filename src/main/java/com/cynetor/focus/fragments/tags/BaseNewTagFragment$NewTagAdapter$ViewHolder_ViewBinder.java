/*
 * Lets ButterKnife bind BaseNewTagFragment's palette row holder. bind builds that row's binding,
 * which does the lookups and is returned as the Unbinder.
 */
package com.cynetor.focus.fragments.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseNewTagFragment$NewTagAdapter$ViewHolder_ViewBinder implements ViewBinder<BaseNewTagFragment.NewTagAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, BaseNewTagFragment.NewTagAdapter.ViewHolder target, Object source) {
        return new BaseNewTagFragment$NewTagAdapter$ViewHolder_ViewBinding(target, finder, source);
    }
}
