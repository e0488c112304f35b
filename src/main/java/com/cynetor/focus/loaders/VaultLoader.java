/*
 * Groups device media listed in the vault store into albums named after their tags, using a loader
 * that caches its last result. buildAlbums matches each stored vault path against the media
 * singleton's list. It then picks an album from the path's tag record, or falls back to one
 * untagged album, and sets that album's color. The albums field holds the current list between
 * loads: it is redelivered at start and cleared on reset, and every album it drops is unregistered
 * first.
 */
package com.cynetor.focus.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.ContextCompat;

import com.cynetor.focus.Album;
import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.MediaStoreDataSingleton;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.realm.VaultRealmObject;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class VaultLoader extends AsyncTaskLoader {

  /**
   * Last built album list. It is null before the first build and after reset, which makes l() take
   * its rebuild branch.
   */
  private List albums;
  /**
   * Name of the shared album for vault items that have no tag record, read from resources once per
   * loader.
   */
  private final String untaggedName = App.context.getString(R.string.camera);

  public VaultLoader(Context context) {
    super(context);
  }

  // Runs in the background and builds the vault albums.
  @Override
  public Object d() {
    return buildAlbums();
  }

  /**
   * For each vault record, the first device item whose URI path equals the record's path is added
   * to one album, and the inner loop then stops. A record with no device match adds nothing. The
   * TreeMap keeps albums sorted by name, so tags "Work" and "Food" come out as Food, then Work.
   */
  public List buildAlbums() {
    ArrayList<MediaStoreData> deviceImages = MediaStoreDataSingleton.getInstance().getData();
    Realm realm = Realm.b(RealmUtils.getConfiguration());
    RealmResults<TagRealmObject> allTags = realm.b(TagRealmObject.class).e();
    RealmResults<VaultRealmObject> vaultRealmObjects = realm.b(VaultRealmObject.class).e();

    TreeMap<String, Album> tempAlbums = new TreeMap<>();

    for (int i = 0; i < vaultRealmObjects.size(); i++) {
      VaultRealmObject vaultRealmObject = vaultRealmObjects.a(i);
      for (int j = 0; j < deviceImages.size(); j++) {
        MediaStoreData image = deviceImages.get(j);

        String deviceImagePath = deviceImages.get(j).uri.getPath();
        if (vaultRealmObject.getPath().equals(deviceImagePath)) {
          // Only the first tag record found for this path decides the album; any other tags on the
          // same path are ignored here.
          TagRealmObject match = allTags.b().a("imgPath", deviceImagePath).f();

          Album album;
          if (match != null) {
            album = tempAlbums.get(match.getTag());
            if (album == null) {
              album = new Album();
              album.name = match.getTag();
            }
            NewTagRealmObject newTag = realm.b(NewTagRealmObject.class)
                .a("name", album.name)
                .f();
            if (newTag == null) {
              // Not a user-created tag, so take the color of the matching default tag.
              for (int k = 1; k < DefaultTags.names.length; k++) {
                if (DefaultTags.names[k].equals(album.name)) {
                  album.color = DefaultTags.colors[k];
                  break;
                }
              }
            } else {
              album.color = newTag.getColor();
            }
          } else {
            // Vault items without a tag are grouped into a single album.
            album = tempAlbums.get(untaggedName);
            if (album == null) {
              album = new Album();
              album.name = untaggedName;
            }
            // The untagged album's color is set to the same grey again for each item.
            album.color = ContextCompat.b(App.context, R.color.md_grey_900);
          }
          album.media.add(image);

          album.icon = R.drawable.ic_lock_white;
          // Stored after every addition so that newly created albums enter the map; putting an
          // existing album again just maps its name to itself.
          tempAlbums.put(album.name, album);
          break;
        }
      }
    }

    // Closed only after every read of the results taken from this instance, since Realm results
    // cannot be used once their Realm is closed.
    realm.close();
    // The albums of an earlier load are replaced, so they leave the bus.
    if (albums != null) for (Object old : albums) ((Album) old).unregister();
    // Copies the map's values, so the returned list follows tag-name order.
    albums = new ArrayList<>(tempAlbums.values());
    return albums;
  }

  @Override
  public void b(Object data) {
    deliverIfStarted((List) data);
  }

  /**
   * Data is passed on only when h() is true and j() is false; in every other case this result is
   * dropped.
   */
  public void deliverIfStarted(List data) {
    if (j()) {
    } else {
      if (h()) super.b(data);
    }
  }

  // Delivers the cached albums and reloads when needed.
  @Override
  protected void l() {
    if (albums != null) deliverIfStarted(albums);

    // The cached albums are handed out first, and n() is then called when u() returns true or
    // nothing is cached yet.
    boolean changed = u();
    if (changed || albums == null) n();
  }

  @Override
  protected void p() {
    m();
  }

  @Override
  protected void t() {
    super.t();
    p();
    // Old albums are unregistered and the cache is cleared, so the next start builds again.
    if (albums != null) for (Object old : albums) ((Album) old).unregister();
    albums = null;
  }
}
