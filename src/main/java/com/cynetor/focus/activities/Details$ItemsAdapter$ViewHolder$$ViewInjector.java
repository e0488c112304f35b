package com.cynetor.focus.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds each detail row's title and value views.
 */
public class Details$ItemsAdapter$ViewHolder$$ViewInjector
    implements ButterKnife.Injector
{

    public Details$ItemsAdapter$ViewHolder$$ViewInjector()
    {
    }

    public void inject(ButterKnife.Finder finder, Details$ItemsAdapter$ViewHolder viewholder, Object obj)
    {
        // Both views are required; a row layout missing either fails during inject.
        viewholder.title = (TextView)finder.castView((View)finder.findRequiredView(obj, 0x7f0d004b, "field 'title'"), 0x7f0d004b, "field 'title'");
        viewholder.detail = (TextView)finder.castView((View)finder.findRequiredView(obj, 0x7f0d0093, "field 'detail'"), 0x7f0d0093, "field 'detail'");
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object obj, Object obj1)
    {
        inject(finder, (Details$ItemsAdapter$ViewHolder)obj, obj1);
    }

    /**
     * Clears both references so the holder no longer keeps row views.
     */
    public void reset(Details$ItemsAdapter$ViewHolder viewholder)
    {
        viewholder.title = null;
        viewholder.detail = null;
    }

    @Override
    public void reset(Object obj)
    {
        reset((Details$ItemsAdapter$ViewHolder)obj);
    }
}
