/*
 * Realm model holding one vault entry as a file path, which is compared with device media URI
 * paths.
 */
package com.cynetor.focus.realm;

import io.realm.RealmObject;

public class VaultRealmObject extends RealmObject {

  private String path;

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
}
