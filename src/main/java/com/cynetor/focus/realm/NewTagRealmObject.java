package com.cynetor.focus.realm;

import io.realm.RealmObject;

/**
 * A tag the user created, with the colour its album is shown in; found by "name".
 */
public class NewTagRealmObject extends RealmObject {

  /**
   * Realm reaches managed fields only through these accessors, so read and write them there.
   */
  private String name;
  private int color;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }
}
