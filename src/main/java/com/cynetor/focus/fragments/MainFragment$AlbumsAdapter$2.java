/*
 * One-shot layout listener that finds the centre of an album card's open-cluster button relative
 * to the window's decor view. It stores that point in the fragment's clusterX and clusterY, then
 * launches ClusterTutorialActivity with the point as the "x" and "y" extras. getView adds this
 * listener for the first row while the tutorial is not done and no position is stored, and a long
 * click on the button adds it as well.
 */
package com.cynetor.focus.fragments;

import android.content.Intent;
import android.view.ViewTreeObserver;

import com.cynetor.focus.activities.ClusterTutorialActivity;
import com.cynetor.focus.application.App;
import com.mikepenz.materialize.util.UIUtils;

class MainFragment$AlbumsAdapter$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainFragment.AlbumsAdapter adapter;
    final MainFragment.AlbumsAdapter.ViewHolder holder;

    MainFragment$AlbumsAdapter$2(MainFragment.AlbumsAdapter adapter, MainFragment.AlbumsAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    public void onGlobalLayout() {
        // Removed first, because global layout fires on every layout pass and the tutorial must
        // start only once per registration.
        this.holder.openCluster.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] vXY = new int[2];
        int[] wXY = new int[2];
        this.holder.openCluster.getLocationInWindow(vXY);
        this.adapter.fragment.getActivity().getWindow().peekDecorView().getLocationInWindow(wXY);
        // Subtracting the decor view's window location makes the point relative to it. Example: a
        // button at (300, 500) with the decor view at (0, 0) gives (300, 500).
        this.adapter.fragment.clusterX = vXY[0] - wXY[0];
        this.adapter.fragment.clusterY = vXY[1] - wXY[1];
        // Adding half the measured size (the shift by one halves it) moves the point to the
        // centre. A 56 by 56 px button adds 28 to each coordinate, giving (328, 528).
        this.adapter.fragment.clusterX += this.holder.openCluster.getMeasuredWidth() >> 1;
        this.adapter.fragment.clusterY += this.holder.openCluster.getMeasuredHeight() >> 1;
        // Then 25 dp converted to pixels is subtracted from Y. At 2 px per dp that is 50, turning
        // 528 into 478.
        this.adapter.fragment.clusterY -= UIUtils.convertDpToPixel(25.0f, App.context);
        Intent clusterTutorialActivity = new Intent(this.adapter.fragment.getActivity(), ClusterTutorialActivity.class);
        clusterTutorialActivity.putExtra("x", this.adapter.fragment.clusterX);
        clusterTutorialActivity.putExtra("y", this.adapter.fragment.clusterY);
        this.adapter.fragment.startActivity(clusterTutorialActivity);
    }
}
