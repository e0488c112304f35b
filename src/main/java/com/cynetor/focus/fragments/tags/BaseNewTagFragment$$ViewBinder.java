package com.cynetor.focus.fragments.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseNewTagFragment$$ViewBinder implements ViewBinder<BaseNewTagFragment> {
    @Override
    public Unbinder bind(Finder finder, BaseNewTagFragment target, Object source) {
        // Each bind creates a separate unbinder; onDestroyView() calls unbind on the one saved in the unbinder
        // field.
        return new BaseNewTagFragment$$ViewBinder$InnerUnbinder(target, finder, source);
    }
}
