package com.cynetor.focus.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.Album;
import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.QueryNavTablet;

public class MainFragment$TabletNavListAdapter$ViewHolder
{
  @Bind(R.id.tiny_tag) FloatingActionButton tinyTag;
  String tagName;
  
  final MainFragment$TabletNavListAdapter adapter;
  
  MainFragment$TabletNavListAdapter$ViewHolder(MainFragment$TabletNavListAdapter adapter, View view) {
    this.adapter = adapter;
    ButterKnife.bind(this, view);
  }
  
  @OnClick({R.id.tiny_tag})
  protected void onTagClick(View view)
  {
    // The Tag object is the one getView put on tinyTag, so this reads the tag of the row that was
    // clicked.
    Tag tag = (Tag)this.tinyTag.getTag();
    Album queryObject = new Album();
    queryObject.title = tag.name;
    queryObject.color = tag.color;
    queryObject.icon = tag.icon;
    // The query is always marked as a tag query, whatever the Tag holds.
    queryObject.isTag = true;
    App.bus.post(new QueryNavTablet(queryObject));
  }
}
