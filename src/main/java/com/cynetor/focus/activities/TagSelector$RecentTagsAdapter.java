/*
 * Shows at most the first three entries of the selector's recentTags; binding and toggling come
 * unchanged from the parent adapter.
 */
package com.cynetor.focus.activities;

import com.cynetor.focus.Tag;

public class TagSelector$RecentTagsAdapter extends TagSelector$TagsAdapter {
  final TagSelector tagSelector;

  public TagSelector$RecentTagsAdapter(TagSelector tagSelector) {
    super(tagSelector);
    this.tagSelector = tagSelector;
  }

  @Override public Tag getTag(int index) {
    return (Tag) tagSelector.recentTags.get(index);
  }

  @Override public int getItemCount() {
    return Math.min(3, tagSelector.recentTags.size());
  }
}
