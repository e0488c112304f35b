/*
 * Lists the selector's tags in a grid and marks each one as applied or not for the item or items
 * being tagged. Binding decides the state from the selector's media, filePath or multiPaths,
 * checked in that order. It stores the shown resource id in the icon's tag, which the click
 * listeners compare against. getTag and getItemCount are the only data accessors, and the
 * recent-tags subclass overrides both.
 */
package com.cynetor.focus.activities;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.realm.TagRealmObject;

public class TagSelector$TagsAdapter extends RecyclerView.Adapter<TagSelector$TagsAdapter$ViewHolder> {
  final TagSelector selector;

  public TagSelector$TagsAdapter(TagSelector selector) {
    this.selector = selector;
  }

  @Override public TagSelector$TagsAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TagSelector$TagsAdapter$ViewHolder(this, LayoutInflater.from(selector).inflate(R.layout.tags_selectable_layout,
        parent, false));
  }

  @Override public void onBindViewHolder(final TagSelector$TagsAdapter$ViewHolder holder, int i){
    final Tag tag = getTag(i);
    long selectedCount = 0L;
    // The media's own tags list is used when present; if media exists but has no list, the
    // filePath count below decides.
    if(selector.media != null && selector.media.tags != null) {
      for(int j = 0; j < selector.media.tags.size(); j++){
        if(selector.media.tags.get(j).equals(tag.name)) {
          selectedCount = 1L;
          break;
        }
      }
    } else if(selector.filePath != null){
      selectedCount = App.realm.where(TagRealmObject.class)
          .equalTo("tag", tag.name).equalTo("imgPath", selector.filePath).count();
    } else if(selector.multiPaths != null){
      int count = 0;
      for(int x=0; x < selector.multiPaths.size(); x++){
        final MediaStoreData media = (MediaStoreData) selector.multiPaths.get(x);
        if(media.tags != null){
          for(int j = 0; j < media.tags.size(); j++){
            if(media.tags.get(j).equals(tag.name)){
              count++;
              break;
            }
          }
        }

      }
      if(count >= selector.multiPaths.size()) selectedCount = 1L;
    }

    // circle_small marks an applied tag, and the tag's own icon marks an unapplied one.
    final int image = selectedCount < 1 ? tag.icon : R.drawable.circle_small;
    holder.tag = tag;
    holder.title.setText(tag.name);
    holder.icon.setImageResource(image);
    // The tag colour tints only the icon's background.
    holder.icon.getBackground().setColorFilter(tag.color,
        PorterDuff.Mode.SRC_IN);

    holder.icon.setTag(R.id.tag_image, image);
  }

  public Tag getTag(int index){
    return (Tag) selector.tags.get(index);
  }

  @Override public int getItemCount() {
    return selector.tags.size();
  }
}
