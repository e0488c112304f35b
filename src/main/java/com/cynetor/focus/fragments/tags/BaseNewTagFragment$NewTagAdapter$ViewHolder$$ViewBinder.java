package com.cynetor.focus.fragments.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseNewTagFragment$NewTagAdapter$ViewHolder$$ViewBinder implements ViewBinder<BaseNewTagFragment.NewTagAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, BaseNewTagFragment.NewTagAdapter.ViewHolder target, Object source) {
        // ViewHolder calls ButterKnife.bind without keeping the returned unbinder, so unbind is
        // never called for these bindings.
        return new BaseNewTagFragment$NewTagAdapter$ViewHolder$$ViewBinder$InnerUnbinder(target, finder, source);
    }
}
