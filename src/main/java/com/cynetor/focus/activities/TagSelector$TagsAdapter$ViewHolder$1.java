package com.cynetor.focus.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.cynetor.focus.R;

class TagSelector$TagsAdapter$ViewHolder$1 extends AnimatorListenerAdapter {
  final TagSelector$TagsAdapter$ViewHolder holder;
  final String tagName;

  TagSelector$TagsAdapter$ViewHolder$1(TagSelector$TagsAdapter$ViewHolder holder, String tagName) {
    super();
    this.holder = holder;
    this.tagName = tagName;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Each state change fades the drawable from fully transparent back to opaque.
    final ObjectAnimator fadeInAnimator = ObjectAnimator.ofInt(holder.icon.getDrawable(), "alpha", 0, 255);
    fadeInAnimator.setStartDelay(125);
    fadeInAnimator.start();
    // The icon's tag holds the resource id being shown, and circle_small means applied, so this
    // swap inverts the state on screen.
    if (holder.icon.getTag(R.id.tag_image).equals(R.drawable.circle_small)) {
      holder.icon.setImageResource(holder.tag.icon);
      holder.icon.setTag(R.id.tag_image, (holder.tag.icon));
    } else {
      holder.icon.setImageResource(R.drawable.circle_small);
      holder.icon.setTag(R.id.tag_image, R.drawable.circle_small);
    }
    final ObjectAnimator fadingAnimator = ObjectAnimator.ofInt(holder.icon.getDrawable(), "alpha", 0, 255);
    fadingAnimator.setDuration(150);
    fadingAnimator.start();
    // The storage update waits until this 150 ms fade-in ends.
    fadingAnimator.addListener(new TagSelector$TagsAdapter$ViewHolder$1$1(this));
  }
}
