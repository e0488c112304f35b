package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the finish button; the debouncing base drops rapid repeat clicks before
 * doClick runs.
 */
class Details$$ViewInjector$1 extends DebouncingOnClickListener
{

    final Details$$ViewInjector injector;
    final Details target;

    @Override
    public void doClick(View v)
    {
        // Forwards the click to the activity, which closes itself.
        target.onDoneClick(v);
    }

    Details$$ViewInjector$1(Details$$ViewInjector details_$$viewinjector, Details details)
    {
        super();
        injector = details_$$viewinjector;
        target = details;
    }
}
