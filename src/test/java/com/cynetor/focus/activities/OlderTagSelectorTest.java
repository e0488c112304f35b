/*
 * Starts TagSelector for one picture or for a selection, and NewTagFragment inside
 * EditTagDialogActivity, then taps tag rows. After each tap it checks three stores together:
 * TagRealmObject rows in App.realm, the MediaStoreData's tags list, and the comment MetadataUtils
 * reads back from the JPEG. Each tap is followed by TagsTest.runStartedServices before those
 * stores are read. titles and tap look only at laid-out children of a RecyclerView, so a tag must
 * be on screen to be found.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynetor.focus.PasscodeTest;
import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.fragments.NewTagFragment;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.MetadataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older tag selector, started for one picture as the older viewer starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderTagSelectorTest {

    /**
     * Joins the visible rows' titles into one list string, used both for order assertions and in
     * tap's failure message.
     */
    private static String titles(RecyclerView list) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles.toString();
    }

    private static void tap(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title)) {
                // The click goes to the row's node view, not the row itself.
                click(list.getChildAt(i).findViewById(R.id.node));
                // The fade out and in of the icon, after which the change is stored.
                idle();
                idle();
                idle();
                return;
            }
        }
        // The failure lists the titles that were on screen, showing where the tag was missing
        // from.
        throw new AssertionError(title + " not in " + titles(list));
    }

    @Test
    public void tagsAreAddedRemovedAndCreatedForOnePicture() throws Exception {
        PasscodeTest.becomeSupporter();
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        // Id 7 is used in both the uri and MediaStoreData, while the path is the written JPEG's.
        // The file_path extra carries the uri's path, which is the value stored as imgPath.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        MediaStoreData media = new MediaStoreData(7, uri, beach.getPath(), "image/jpeg", 0, 0, "trips", 0, 0, null);
        Intent intent = new Intent().putExtra("file_path", uri.getPath()).putExtra("media", media);
        TagSelector selector = Robolectric.buildActivity(TagSelector.class, intent).setup().get();
        idle();

        String animals = selector.getString(R.string.animals);
        // The most used list begins with the New tag row, ahead of the tags themselves.
        assertEquals("[New tag, " + animals + ", Art]", titles(selector.mostUsedRecyclerView));
        assertEquals(10, selector.recyclerView.getAdapter().getItemCount());

        tap(selector.mostUsedRecyclerView, animals);
        TagsTest.runStartedServices();
        // imgPath holds the uri path from file_path, not the file's path on disk.
        assertEquals(uri.getPath(), App.realm.where(TagRealmObject.class).equalTo("tag", animals).findFirst().getImgPath());
        assertEquals("[" + animals + "]", selector.media.tags.toString());
        // The tag is also written into the picture's comment, behind a focus: prefix.
        assertEquals("focus:" + animals, MetadataUtils.readComment(beach));

        tap(selector.mostUsedRecyclerView, animals);
        TagsTest.runStartedServices();
        // A second tap on the same tag removes it: no rows remain and the comment is empty.
        assertEquals(0, App.realm.where(TagRealmObject.class).count());
        assertEquals("", MetadataUtils.readComment(beach));

        // The new-tag panel refuses an empty name, then creates the tag and applies it.
        tap(selector.mostUsedRecyclerView, "New tag");
        click(selector.findViewById(R.id.save));
        // Saving with the name field empty shows the error toast, and the panel stays open for the
        // name typed next.
        assertEquals(selector.getString(R.string.toast_tag_error), ShadowToast.getTextOfLatestToast());
        ((EditText) selector.findViewById(R.id.edit)).setText("trip");
        // Picks the fourth colour in the panel's grid, which the test expects to be
        // deep_purple_500.
        click(((RecyclerView) selector.findViewById(R.id.recycler_view)).getChildAt(3).findViewById(R.id.tag));
        click(selector.findViewById(R.id.save));
        TagsTest.runStartedServices();

        NewTagRealmObject trip = App.realm.where(NewTagRealmObject.class).findFirst();
        // The name typed as trip is stored with its first letter capitalised.
        assertEquals("Trip", trip.getName());
        assertEquals(ContextCompat.getColor(selector, R.color.deep_purple_500), trip.getColor());
        // The edit field is gone after saving, so the panel has closed.
        assertNull(selector.findViewById(R.id.edit));
        assertEquals(1, App.realm.where(TagRealmObject.class).equalTo("tag", "Trip").equalTo("imgPath", uri.getPath()).count());
        assertEquals("focus:Trip", MetadataUtils.readComment(beach));
        // The lists are built again, the most used tag first.
        assertEquals("Trip", ((Tag) selector.recentTags.get(0)).name);
        // The full list grows from 10 to 11 items with the new tag.
        assertEquals(11, selector.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tagTappedForAPartlyTaggedSelectionGoesOnEveryItemThenOffEvery() throws Exception {
        String animals = App.context.getString(R.string.animals);
        ArrayList<MediaStoreData> selection = new ArrayList<>();
        for (int id = 11; id <= 12; id++) {
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            selection.add(new MediaStoreData(id, uri, jpeg("Pictures/trips/" + id + ".jpg", id).getPath(), "image/jpeg", 0, 0, "trips", 0, 0, null));
        }
        // Only the first carries the tag.
        selection.get(0).tags = new ArrayList<>(List.of(animals));
        // Only the first item gets a realm row, so the stored rows agree with the tags lists.
        App.realm.beginTransaction();
        App.realm.createObject(TagRealmObject.class).setTag(animals);
        App.realm.where(TagRealmObject.class).equalTo("tag", animals).findFirst().setImgPath(selection.get(0).uri.getPath());
        App.realm.commitTransaction();
        TagSelector selector = Robolectric.buildActivity(TagSelector.class, new Intent().putParcelableArrayListExtra("multi_paths", selection)).setup().get();
        idle();
        // Uses whichever list shows the tag, since it may appear in either one.
        RecyclerView list = titles(selector.mostUsedRecyclerView).contains(animals) ? selector.mostUsedRecyclerView : selector.recyclerView;

        // With the selection partly tagged, the first tap adds the tag to every item rather than
        // removing it from the first.
        tap(list, animals);
        TagsTest.runStartedServices();
        for (MediaStoreData item : selection) {
            assertEquals(1, App.realm.where(TagRealmObject.class).equalTo("tag", animals).equalTo("imgPath", item.uri.getPath()).count());
        }
        tap(list, animals);
        TagsTest.runStartedServices();
        // The second tap removes the tag from all items, leaving no rows for it.
        assertEquals(0, App.realm.where(TagRealmObject.class).equalTo("tag", animals).count());
    }

    /**
     * The panel opened on an existing tag, in the tag dialog, saves a new colour under the tag's
     * own name.
     */
    @Test
    public void editedTagTakesANewColourUnderItsOwnName() throws Exception {
        PasscodeTest.becomeSupporter();
        App.realm.beginTransaction();
        App.realm.createObject(NewTagRealmObject.class).setName("Trip");
        App.realm.commitTransaction();
        Tag trip = new Tag();
        trip.name = "Trip";
        Bundle arguments = new Bundle();
        arguments.putParcelable("tag", trip);
        NewTagFragment panel = new NewTagFragment();
        panel.setArguments(arguments);
        EditTagDialogActivity dialog = Robolectric.buildActivity(EditTagDialogActivity.class).setup().get();
        // commitNow places the panel in the dialog's container synchronously, so its views exist
        // for the clicks below.
        dialog.getSupportFragmentManager().beginTransaction().replace(R.id.container, panel).commitNow();
        idle();

        click(((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildAt(3).findViewById(R.id.tag));
        click(dialog.findViewById(R.id.save));

        // The new colour lands on the Trip row created above, and saving closes the dialog.
        assertEquals(ContextCompat.getColor(dialog, R.color.deep_purple_500), App.realm.where(NewTagRealmObject.class).findFirst().getColor());
        assertTrue(dialog.isFinishing());
    }
}
