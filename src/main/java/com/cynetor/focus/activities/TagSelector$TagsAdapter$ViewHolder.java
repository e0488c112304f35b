/*
 * Holds one tag row's icon and title and reacts to taps on it. A tap on the entry titled with the
 * new-tag string either closes the selector and opens the premium screen, or shows NewTagFragment
 * over the content view. Any other tap starts a 150 ms icon fade-out whose listener swaps the icon
 * and then writes the change. The adapter that created the holder gives access to the selector's
 * state.
 */
package com.cynetor.focus.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.fragments.NewTagFragment;
import com.cynetor.focus.utils.PremiumUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TagSelector$TagsAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.icon) protected ImageView icon;
  @BindView(R.id.title) protected TextView title;
  /**
   * Set on each bind; the icon swap reads this tag's icon resource.
   */
  Tag tag;
  final TagSelector$TagsAdapter adapter;

  public TagSelector$TagsAdapter$ViewHolder(TagSelector$TagsAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.node) protected void onTagClick(View view){
    // Taps while the sliding panel is being dragged are ignored, so a drag does not toggle a tag.
    if(adapter.selector.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING)
      return;
    final String tagName = title.getText().toString();

    // The new-tag entry is recognised only by its displayed title matching the new_tag string.
    if(tagName.equals(App.context.getString(R.string.new_tag))){
      if(!PremiumUtils.isPremium()){
        adapter.selector.finish();
        adapter.selector.startActivity(new Intent(adapter.selector, GoPremiumActivity.class));
      }
      else {
        // Adding to the back stack lets Back return from the form to the tag list.
        adapter.selector.getSupportFragmentManager().beginTransaction().replace(R.id.content_view, new NewTagFragment())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null).commit();
      }
    }
    else {
      final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofInt(icon.getDrawable(), "alpha", 255, 0);
      fadeOutAnimator.setDuration(150);
      fadeOutAnimator.start();
      fadeOutAnimator.addListener(new TagSelector$TagsAdapter$ViewHolder$1(this, tagName));
    }
  }
}
