package com.cynetor.focus.realm;

import io.realm.RealmObject;

/**
 * One tag given to one media file: a row per tag and file, found by "tag" and "imgPath".
 */
public class TagRealmObject extends RealmObject {

  /**
   * Realm stores these private fields. Code working on managed objects must go through the
   * accessors.
   */
  private long id;
  private String tag;
  private String imgPath;

  public void setId(long id) {
    this.id = id;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getImgPath() {
    return imgPath;
  }

  public void setImgPath(String imgPath) {
    this.imgPath = imgPath;
  }
}
