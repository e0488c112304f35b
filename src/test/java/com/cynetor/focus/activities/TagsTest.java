/*
 * Exercises tags end to end against the Robolectric media provider, the app's Realm store and real
 * JPEG files. Tags are applied from the picture viewer or from a selection, created in the
 * selector, renamed, recoloured and deleted in the collections manager, name-checked, written to
 * and removed from EXIF comments, and imported from files. setUp empties the album cache and both
 * Realm tag tables, which outlive a test. Screens are joined by hand: openSelector and openEditor
 * build the started activity from its intent, and returnToViewer and returnToManager hand its
 * result back. runStartedServices runs queued services on the test thread, and assertRows polls
 * the main screen's rows.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.services.metadata.RemoveOneTag;
import com.cynetor.focus.services.metadata.WriteOneTag;
import com.cynetor.focus.utils.MetadataUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Tags: adding and removing them from the viewer or on a selection, creating, editing and deleting
 * them, the collections manager, and the tags kept in the files' EXIF user comment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagsTest {

    /**
     * Five days back, 5 × 86,400,000 = 432,000,000 ms before now; tests that date their files this
     * way expect no Recent row, while the new-tag test, whose files stay new, expects one.
     */
    private static final long OLD = System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000L;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The album cache and the stored tags are process-wide; each test starts without them.
        Albums.getInstance().clearAlbums();
        // One transaction empties both tables: TagRealmObject rows link a tag name to a picture
        // path, and NewTagRealmObject rows are user tags with a name and a colour.
        App.realm.beginTransaction();
        for (TagRealmObject row : App.realm.where(TagRealmObject.class).findAll()) {
            row.deleteFromRealm();
        }
        for (NewTagRealmObject tag : App.realm.where(NewTagRealmObject.class).findAll()) {
            tag.deleteFromRealm();
        }
        App.realm.commitTransaction();
        // Granted before any main screen loads albums.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void tagFromTheViewerGoesIntoTheFileAndTheAlbums() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        // Dated back so the picture is listed under trips only, with no Recent row.
        beach.setLastModified(OLD);
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        MainActivity main = mainScreen();
        // Drains what the first load started, so later drains run only the services the tag steps
        // start.
        runStartedServices();
        PictureViewPager viewer = tapThumbnail(main, 0, beach);
        String animals = context.getString(R.string.animals);

        TagSelectorActivity selector = openSelector(viewer);
        // The first tap on a tag the picture lacks adds it; the second selector below taps it
        // again to remove it.
        click(cell(selector.recyclerView, animals));
        // Runs the services the tap started; the comment check below depends on them.
        runStartedServices();
        // The title closes the sheet with the result.
        click(selector.findViewById(R.id.title));
        returnToViewer(viewer, selector);

        // Tags sit in the EXIF user comment as focus: followed by the name.
        assertEquals("focus:" + animals, MetadataUtils.readComment(beach));
        // The store row keeps the path of the media uri, not the file path.
        assertEquals(mediaUri(beach).getPath(), App.realm.where(TagRealmObject.class).equalTo("tag", animals).findFirst().getImgPath());
        await(() -> viewer.overlayTagsAdapter != null && viewer.overlayTagsAdapter.getItemCount() == 1);
        assertEquals(1, viewer.overlayTagsAdapter.getItemCount());
        // The new tag's row is listed before the folder album trips.
        assertRows(main, "[" + animals + ", trips]");

        // Now a used tag, it sits in the upper grid; swiping the sheet away also returns the result.
        TagSelectorActivity second = openSelector(viewer);
        // Tapping the applied tag again removes it from both the file and the store.
        click(cell(second.mostUsedRecyclerView, animals));
        runStartedServices();
        // Hides the sheet instead of clicking the title; the selector finishes later, hence the
        // wait.
        second.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        await(second::isFinishing);
        returnToViewer(viewer, second);

        // Removing the only tag leaves an empty comment, not a bare prefix.
        assertEquals("", MetadataUtils.readComment(beach));
        assertEquals(0, App.realm.where(TagRealmObject.class).count());
        await(() -> viewer.overlayTagsAdapter.getItemCount() == 0);
        assertEquals(0, viewer.overlayTagsAdapter.getItemCount());
        assertRows(main, "[trips]");
    }

    @Test
    public void newTagIsCreatedAndAppliedToTheSelection() throws Exception {
        becomeSupporter();
        File a = jpeg("Pictures/trips/a.jpg", 1);
        File b = jpeg("Pictures/trips/b.jpg", 2);
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        MainActivity main = mainScreen();
        // What the selection toolbar's tag action sends.
        ArrayList<MediaStoreData> selection = new ArrayList<>();
        // Items are taken from the loaded albums, so they are the same objects the main screen
        // holds.
        selection.add(loaded(a));
        selection.add(loaded(b));
        // A list under multi_paths makes the selector work on the whole selection.
        Intent intent = new Intent(main, TagSelectorActivity.class).putParcelableArrayListExtra("multi_paths", selection);
        TagSelectorActivity selector = Robolectric.buildActivity(TagSelectorActivity.class, intent).setup().get();
        idle();

        click(cell(selector.recyclerView, context.getString(R.string.new_tag)));
        ((EditText) selector.findViewById(R.id.nameEdit)).setText("trip");
        RecyclerView palette = (RecyclerView) selector.findViewById(R.id.appList);
        // Palette entry 3 is the colour checked below as deep_purple_500.
        click(palette.getChildAt(3).findViewById(R.id.clickable));
        click(selector.findViewById(R.id.saveButton));

        NewTagRealmObject trip = App.realm.where(NewTagRealmObject.class).findFirst();
        // The typed name trip is stored as Trip, with its first letter capitalised.
        assertEquals("Trip", trip.getName());
        assertEquals(ContextCompat.getColor(context, R.color.deep_purple_500), trip.getColor());
        assertNull(selector.findViewById(R.id.nameEdit));
        // tagAlbums and selectedMedia are static fields of the selector, read here after it has
        // saved.
        assertTrue(TagSelectorActivity.tagAlbums.toString().contains("Trip"));
        for (MediaStoreData item : TagSelectorActivity.selectedMedia) {
            assertEquals(1, App.realm.where(TagRealmObject.class).equalTo("tag", "Trip").equalTo("imgPath", item.uri.getPath()).count());
            // Each selected item has exactly one store row for Trip and carries Trip in its own
            // tag list.
            assertTrue(item.tags.contains("Trip"));
        }
        // These files are not dated back, so Recent leads; Trip is at index 1 and holds both
        // pictures.
        assertRows(main, "[Recent, Trip, trips]");
        assertEquals(2, Albums.getInstance().getVisibleAlbums().get(1).getMediaCount());
    }

    @Test
    public void tagTappedForAPartlyTaggedSelectionGoesOnEveryItem() throws Exception {
        File a = jpeg("Pictures/trips/a.jpg", 1);
        File b = jpeg("Pictures/trips/b.jpg", 2);
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        MainActivity main = mainScreen();
        String animals = context.getString(R.string.animals);
        ArrayList<MediaStoreData> selection = new ArrayList<>();
        selection.add(loaded(a));
        selection.add(loaded(b));
        // Only a carries the tag, as the selector stores it.
        selection.get(0).setTags(new ArrayList<>(List.of(animals)));
        App.realm.beginTransaction();
        App.realm.createObject(TagRealmObject.class).setTag(animals);
        App.realm.where(TagRealmObject.class).findFirst().setImgPath(selection.get(0).uri.getPath());
        App.realm.commitTransaction();
        Intent intent = new Intent(main, TagSelectorActivity.class).putParcelableArrayListExtra("multi_paths", selection);
        TagSelectorActivity selector = Robolectric.buildActivity(TagSelectorActivity.class, intent).setup().get();
        idle();

        View cell = cell(selector.recyclerView, animals);
        click(cell);
        runStartedServices();
        for (MediaStoreData item : selection) {
            assertEquals(1, App.realm.where(TagRealmObject.class).equalTo("tag", animals).equalTo("imgPath", item.uri.getPath()).count());
        }
        // The icon's shadow_tintable view tag is true once every item carries the tag.
        assertEquals(true, cell.findViewById(R.id.icon).getTag(R.id.shadow_tintable));
    }

    @Test
    public void closedSelectorTakesTheTagAlbumsItBuiltOffTheEventBus() throws Exception {
        File a = jpeg("Pictures/trips/a.jpg", 1);
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        MainActivity main = mainScreen();
        App.realm.beginTransaction();
        // A stored user tag, so the selector builds a Trip album among tagAlbums.
        App.realm.createObject(NewTagRealmObject.class).setName("Trip");
        App.realm.commitTransaction();
        ArrayList<MediaStoreData> selection = new ArrayList<>(List.of(loaded(a)));
        ActivityController<TagSelectorActivity> controller = Robolectric.buildActivity(TagSelectorActivity.class,
                new Intent(main, TagSelectorActivity.class).putParcelableArrayListExtra("multi_paths", selection)).setup();
        idle();
        // Copied before destroy, so the albums it held can still be checked afterwards.
        List<Album> shown = new ArrayList<>(TagSelectorActivity.tagAlbums);
        assertTrue(shown.toString().contains("Trip"));

        controller.destroy();
        idle();
        // The shared default albums are left as they are.
        for (Album album : shown) {
            // Albums the selector built must be off the event bus after destroy; default albums
            // are skipped.
            if (!Albums.getInstance().getDefaultAlbums().contains(album)) assertFalse(album.name, App.eventBus.isRegistered(album));
        }
    }

    @Test
    public void tagIsRenamedAndRecolouredFromTheCollectionsManager() throws Exception {
        File beach = taggedTrip("Pictures/trips/beach.jpg", "focus:Trip");
        mainScreen();
        ManageCollections manage = Robolectric.buildActivity(ManageCollections.class).setup().get();

        // Long-pressing Trip's row opens the editor for that tag.
        EditTagDialogActivity edit = openEditor(manage, "Trip");
        ((EditText) edit.findViewById(R.id.nameEdit)).setText("holiday");
        // Palette entry 0 is the colour checked below as red_500.
        click(((RecyclerView) edit.findViewById(R.id.appList)).getChildAt(0).findViewById(R.id.clickable));
        click(edit.findViewById(R.id.saveButton));
        returnToManager(manage, edit);

        NewTagRealmObject tag = App.realm.where(NewTagRealmObject.class).findFirst();
        assertEquals("Holiday", tag.getName());
        assertEquals(ContextCompat.getColor(context, R.color.red_500), tag.getColor());
        // Renaming also rewrites the store row that links the tag to the picture's path.
        assertEquals("Holiday", App.realm.where(TagRealmObject.class).equalTo("imgPath", mediaUri(beach).getPath()).findFirst().getTag());
        assertTrue(listTitles(manage).contains("Holiday"));
        assertFalse(listTitles(manage).contains("Trip"));
    }

    @Test
    public void deletedTagLeavesTheStoreAndTheFileComments() throws Exception {
        // A row without a file path comes first in the media store.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // The comment holds two tags, so deleting Trip must leave Sea in place.
        File beach = taggedTrip("Pictures/trips/beach.jpg", "focus:Sea,focus:Trip");
        MainActivity main = mainScreen();
        runStartedServices();
        ManageCollections manage = Robolectric.buildActivity(ManageCollections.class).setup().get();

        EditTagDialogActivity edit = openEditor(manage, "Trip");
        click(edit.findViewById(R.id.deleteBtn));
        returnToManager(manage, edit);
        // Runs the services the deletion started once the result has reached the manager.
        runStartedServices();

        assertEquals(0, App.realm.where(NewTagRealmObject.class).count());
        assertEquals(0, App.realm.where(TagRealmObject.class).count());
        // Only Trip's entry is dropped from the comment.
        assertEquals("focus:Sea", MetadataUtils.readComment(beach));
        assertFalse(listTitles(manage).contains("Trip"));
        assertRows(main, "[trips]");
    }

    @Test
    public void hiddenCollectionLeavesTheMainList() throws Exception {
        jpeg("Pictures/trips/beach.jpg", 1).setLastModified(OLD);
        jpeg("Pictures/party/cake.jpg", 2).setLastModified(OLD);
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        MainActivity main = mainScreen();
        ManageCollections manage = Robolectric.buildActivity(ManageCollections.class).setup().get();
        ListView list = manage.listView;
        // Row 0 is party, checked as shown; clicking it unchecks it and hides that collection.
        assertTrue(list.isItemChecked(0));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        // Hiding is stored as false under the collection's name in collectionsPreferences.
        assertFalse(App.collectionsPreferences.getBoolean("party", true));
        assertRows(main, "[trips]");
    }

    @Test
    public void invalidNamesAreRefusedWithTheirMessage() throws Exception {
        becomeSupporter();
        File file = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        mainScreen();
        MediaStoreData beach = loaded(file);
        TagSelectorActivity selector = Robolectric.buildActivity(TagSelectorActivity.class,
                new Intent(context, TagSelectorActivity.class).putExtra("media", beach)).setup().get();
        idle();
        click(cell(selector.recyclerView, context.getString(R.string.new_tag)));

        // Each name pairs with the message at the same index: empty, containing a space, 16
        // characters long, and containing a slash.
        String[] names = {"", "my trip", "abcdefghijklmnop", "a/b"};
        int[] messages = {R.string.tag_error_empty, R.string.tag_error_whitespace, R.string.tag_error_long, R.string.tag_error_separator};
        for (int i = 0; i < names.length; i++) {
            ((EditText) selector.findViewById(R.id.nameEdit)).setText(names[i]);
            click(selector.findViewById(R.id.saveButton));
            // The name is the assertion message, so a failure says which input got the wrong
            // toast.
            assertEquals(names[i], context.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // None of the four names was saved.
        assertEquals(0, App.realm.where(NewTagRealmObject.class).count());
    }

    @Test
    public void exifCommentKeepsTheTagsThroughWritesAndRemovals() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);

        // Each service runs directly on the file path, with no screen open.
        runService(WriteOneTag.class, beach, "Sea");
        runService(WriteOneTag.class, beach, "Sun");
        // Tags are joined by commas in the order they were written.
        assertEquals("focus:Sea,focus:Sun", MetadataUtils.readComment(beach));
        runService(RemoveOneTag.class, beach, "Sun");
        assertEquals("focus:Sea", MetadataUtils.readComment(beach));
        runService(WriteOneTag.class, beach, "Sun");
        runService(RemoveOneTag.class, beach, "Sea");
        assertEquals("focus:Sun", MetadataUtils.readComment(beach));
        runService(RemoveOneTag.class, beach, "Sun");
        assertEquals("", MetadataUtils.readComment(beach));
        // A name that only begins another tag's leaves that tag whole.
        runService(WriteOneTag.class, beach, "Sea");
        runService(RemoveOneTag.class, beach, "Se");
        assertEquals("focus:Sea", MetadataUtils.readComment(beach));
    }

    @Test
    public void tagsFoundInTheFilesAreImportedFromTheNotification() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        // The file carries two tags in its comment but none in the store, so the scan has tags to
        // import.
        MetadataUtils.writeUserComment(beach, "", "focus:Trip,focus:" + context.getString(R.string.animals));
        beach.setLastModified(OLD);
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        MainActivity main = mainScreen();
        // The first load starts the scan of the files' metadata.
        runStartedServices();

        List<Notification> notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected; sending its content intent starts the import.
        assertEquals(1, notifications.size());
        notifications.get(0).contentIntent.send();
        runStartedServices();

        assertRows(main, "[" + context.getString(R.string.animals) + ", Trip, trips]");
        // An imported tag gets default_accent as its colour.
        assertEquals(ContextCompat.getColor(context, R.color.default_accent),
                App.realm.where(NewTagRealmObject.class).equalTo("name", "Trip").findFirst().getColor());
    }

    @Test
    public void editorKeepsThePickedColourWhenRecreated() throws Exception {
        taggedTrip("Pictures/trips/beach.jpg", "focus:Trip");
        mainScreen();
        Album trip = Albums.getInstance().getVisibleAlbums().get(0);
        ActivityController<EditTagDialogActivity> controller = Robolectric.buildActivity(EditTagDialogActivity.class,
                new Intent(context, EditTagDialogActivity.class).putExtra("album", trip)).setup();
        idle();
        // Palette entry 5 is checked below as blue_500; the pick must survive recreate until save.
        click(((RecyclerView) controller.get().findViewById(R.id.appList)).getChildAt(5).findViewById(R.id.clickable));

        controller.recreate();
        idle();
        click(controller.get().findViewById(R.id.saveButton));

        assertEquals(ContextCompat.getColor(context, R.color.blue_500), App.realm.where(NewTagRealmObject.class).findFirst().getColor());
    }

    /** The test's own purchase: the "supporter" subscription in the billing library's cache. */
    private void becomeSupporter() {
        // commit rather than apply writes the value synchronously, before any screen starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getPackageName() + "_preferences.subscriptions.cache.v2_6", "supporter>>>>>{}")
                .commit();
    }

    /**
     * A supporter's file tagged with the user tag "Trip" (pink) in the store, with this EXIF
     * comment.
     */
    private File taggedTrip(String path, String comment) throws Exception {
        becomeSupporter();
        File file = jpeg(path, 1);
        MetadataUtils.writeUserComment(file, "", comment);
        // Dated back so no Recent row is listed.
        file.setLastModified(OLD);
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        // Store rows are written after indexing, because imgPath uses the file's media uri.
        App.realm.beginTransaction();
        NewTagRealmObject trip = App.realm.createObject(NewTagRealmObject.class);
        trip.setName("Trip");
        trip.setColor(ContextCompat.getColor(context, R.color.pink_500));
        TagRealmObject row = App.realm.createObject(TagRealmObject.class);
        row.setTag("Trip");
        row.setImgPath(mediaUri(file).getPath());
        App.realm.commitTransaction();
        return file;
    }

    /** The loader's item for a file, as the main screen holds it. */
    private static MediaStoreData loaded(File file) {
        // Searches every album's media list for the item whose path equals the file path and
        // returns the first match, failing the test if no album holds it.
        for (Album album : Albums.getInstance().getAlbums()) {
            for (int i = 0; i < album.getMediaCount(); i++) {
                if (album.mediaList.get(i).path.equals(file.getPath())) return album.mediaList.get(i);
            }
        }
        throw new AssertionError(file + " not loaded");
    }

    private static TagSelectorActivity openSelector(PictureViewPager viewer) {
        click(viewer.tags);
        // The viewer starts the selector for a result; that intent is replayed into a built
        // selector.
        Intent intent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        TagSelectorActivity selector = Robolectric.buildActivity(TagSelectorActivity.class, intent).setup().get();
        idle();
        return selector;
    }

    /** Hands the closed sheet's result to the viewer. */
    private static void returnToViewer(PictureViewPager viewer, TagSelectorActivity selector) {
        assertTrue(selector.isFinishing());
        // The selector's own intent serves as the request, which is how receiveResult finds the
        // matching request code.
        shadowOf(viewer).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idle();
    }

    /** Long-presses the row of a collection and opens the editor it starts. */
    private static EditTagDialogActivity openEditor(ManageCollections manage, String name) {
        ListView list = manage.listView;
        int row = listTitles(manage).indexOf(name);
        // Calls the long-click listener directly, with a null view and the row index as both
        // position and id; a name not in the list gives -1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        Intent intent = shadowOf(manage).getNextStartedActivityForResult().intent;
        EditTagDialogActivity edit = Robolectric.buildActivity(EditTagDialogActivity.class, intent).setup().get();
        idle();
        return edit;
    }

    private static void returnToManager(ManageCollections manage, EditTagDialogActivity edit) {
        assertTrue(edit.isFinishing());
        shadowOf(manage).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

    /** The tappable area of the grid cell titled name. */
    private static View cell(RecyclerView grid, String name) {
        // Only attached children are searched, so the tag's cell must be laid out to be found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (((TextView) child.findViewById(R.id.title)).getText().toString().equals(name)) {
                return child.findViewById(R.id.clickable);
            }
        }
        throw new AssertionError(name + " is not in the grid");
    }

    private static List<String> listTitles(ManageCollections manage) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < manage.listView.getAdapter().getCount(); i++) {
            // Each entry's toString is taken as its title.
            titles.add(manage.listView.getAdapter().getItem(i).toString());
        }
        return titles;
    }

    private static List<String> rowTitles(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // Reads titles only from the rows currently attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Waits until the main screen, reloading in the background, lists these albums. */
    private static void assertRows(MainActivity main, String expected) throws InterruptedException {
        // Compares the list's string form, such as [trips] or [Recent, Trip, trips].
        await(() -> rowTitles(main).toString().equals(expected));
        assertEquals(expected, rowTitles(main).toString());
    }

    private static void runService(Class<? extends IntentService> service, File file, String tag) throws Exception {
        // Puts the file path and the tag name under MetadataUtils' extra keys.
        runService(new Intent(RuntimeEnvironment.getApplication(), service)
                .putExtra(MetadataUtils.EXTRA_PATH_KEY, file.getPath()).putExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY, tag));
    }

    /** Lets the IntentService handle the intent, as its worker thread would. */
    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) throws Exception {
        // The service class is read from the intent's component, so any started service can be
        // run.
        Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
        IntentService service = Robolectric.buildIntentService(type, intent).create().get();
        // onHandleIntent is protected, so it is reached by reflection with setAccessible and
        // called on the test thread.
        Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
    }

    /** Runs every service the app has started, including those the services start themselves. */
    static void runStartedServices() throws Exception {
        Intent intent;
        // getNextStartedService pops one intent per call and returns null once the queue is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            runService(intent);
        }
    }
}
