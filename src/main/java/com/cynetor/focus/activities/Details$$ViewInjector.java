package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the recycler view and wires the finish button to onDoneClick.
 */
public class Details$$ViewInjector
    implements ButterKnife.Injector
{

    public Details$$ViewInjector()
    {
    }

    public void inject(ButterKnife.Finder finder, Details details, Object obj)
    {
        details.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(obj, 0x7f0d006e, "field 'recyclerView'"), 0x7f0d006e, "field 'recyclerView'");
        // Required lookup, so a layout without the finish button fails here.
        View view = (View)finder.findRequiredView(obj, 0x7f0d006f, "method 'onDoneClick'");
        view.setOnClickListener(new Details$$ViewInjector$1(this, details));
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object obj, Object obj1)
    {
        inject(finder, (Details)obj, obj1);
    }

    /**
     * Only the recycler view is cleared; the click listener stays on the button.
     */
    public void reset(Details details)
    {
        details.recyclerView = null;
    }

    @Override
    public void reset(Object obj)
    {
        reset((Details)obj);
    }
}
