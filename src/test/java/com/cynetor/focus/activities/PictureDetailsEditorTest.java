/*
 * Robolectric tests that index small JPEGs into a media store provider, open them in the viewer
 * from the main screen, and check three tools reached from it: the details list with its map, the
 * editor's crop, rotate, save and save-as, and the panorama badge. Each test writes its files,
 * indexes external storage, then drives the screens through the ViewerScreens helpers. Results are
 * read back from the activities' views, from the intents they started and from the files on disk.
 * The helpers at the end open the details and editor screens from a viewer, flatten the details
 * rows, and read the decoded size of a saved file.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.await;
import static com.cynetor.focus.activities.ViewerScreens.click;
import static com.cynetor.focus.activities.ViewerScreens.file;
import static com.cynetor.focus.activities.ViewerScreens.idle;
import static com.cynetor.focus.activities.ViewerScreens.jpeg;
import static com.cynetor.focus.activities.ViewerScreens.mainScreen;
import static com.cynetor.focus.activities.ViewerScreens.mediaUri;
import static com.cynetor.focus.activities.ViewerScreens.menuItem;
import static com.cynetor.focus.activities.ViewerScreens.tapThumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.secondary.PanoramaActivity;
import com.cynetor.focus.model.Albums;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the picture viewer: the details dialog, the editor and the panorama view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureDetailsEditorTest {

    @Before
    public void setUp() {
        // The provider is registered under the media authority before any test indexes files, and
        // the shared Albums instance is emptied so albums built by an earlier test cannot change
        // which album sits at position 0.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Albums.getInstance().clearAlbums();
        // Grants external storage read access to the application so the screens can list the
        // indexed pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void detailsShowTheExifValuesAndTheGpsMarker() throws Exception {
        File photo = jpeg("DCIM/Camera/IMG_0001.jpg", 1);
        // The tags are written into the JPEG and saved before indexing, so the store and the
        // details screen both read the finished file.
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Acme");
        exif.setAttribute(ExifInterface.TAG_MODEL, "One");
        exif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "200");
        // Shutter speed is an APEX value: 6644/1000 = 6.644, and 2^-6.644 is about 0.01 s, which
        // the details show as 1/100 sec.
        exif.setAttribute(ExifInterface.TAG_SHUTTER_SPEED_VALUE, "6644/1000");
        // Aperture is also APEX: 2.97 gives an f-number of sqrt(2)^2.97 = 2^1.485, about 2.8. The
        // focal length 43/10 below is shown as 4.3 mm.
        exif.setAttribute(ExifInterface.TAG_APERTURE_VALUE, "297/100");
        exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "43/10");
        // Degrees, minutes and seconds as rationals: 48 + 51/60 + 30.24/3600 = 48.8584, the marker
        // latitude checked below; the longitude works out as 2 + 17/60 + 40.20/3600 = 2.2945. The
        // N and E refs keep both positive.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "48/1,51/1,3024/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "2/1,17/1,4020/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.setAttribute(ExifInterface.TAG_USER_COMMENT, "Eiffel tower");
        exif.saveAttributes();
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());

        DetailsActivity details = openDetails(photo);

        List<String> rows = rows(details);
        // The whole row list is the failure message, so a mismatch prints every row that was
        // shown.
        assertTrue(rows.toString(), rows.contains("Camera: Acme One"));
        assertTrue(rows.toString(), rows.contains("ISO: 200"));
        assertTrue(rows.toString(), rows.contains("Exposure: 1/100 sec"));
        assertTrue(rows.toString(), rows.contains("Aperture: f/2.8"));
        assertTrue(rows.toString(), rows.contains("Focal length: 4.3 mm"));
        assertTrue(rows.toString(), rows.contains("Description: Eiffel tower"));
        // With GPS tags present the map must be visible; the test without EXIF expects it GONE.
        assertEquals(View.VISIBLE, details.mapView.getVisibility());
        // A one-element array lets the anonymous callback hand the map back, since a captured
        // local must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        details.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The callback may be posted rather than run at once, so idle drains the main looper
        // before map[0] is read; without it map[0] could still be null.
        idle();
        // A tolerance of 1e-4 degrees covers rounding in the seconds conversion worked out above.
        assertEquals(48.8584, map[0].getMarkers().get(0).getPosition().latitude, 1e-4);
        assertEquals(2.2945, map[0].getMarkers().get(0).getPosition().longitude, 1e-4);
        assertEquals(48.8584, map[0].getCameraTarget().latitude, 1e-4);
    }

    @Test
    public void detailsOfAFileWithoutExifShowItsFileRows() throws Exception {
        File photo = jpeg("DCIM/Camera/IMG_0002.jpg", 2);
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());

        DetailsActivity details = openDetails(photo);

        List<String> labels = new ArrayList<>();
        // Keeps only each row's label, the text before its first colon, so the order of rows can
        // be compared exactly.
        for (String row : rows(details)) labels.add(row.substring(0, row.indexOf(':')));
        // Without EXIF the list must hold exactly these five file rows in this order; any extra
        // camera or GPS row would change the string.
        assertEquals("[File, Path, Size, Date taken, Dimensions]", labels.toString());
        assertTrue(rows(details).contains("File: IMG_0002.jpg"));
        assertTrue(rows(details).contains("Dimensions: 64x48"));
        assertEquals(View.GONE, details.mapView.getVisibility());
    }

    @Test
    public void editorCropsSquareAndSavesOverThePicture() throws Exception {
        File photo = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, photo);
        PictureEditActivity editor = openEditor(viewer);

        // A 1:1 crop of the 64x48 picture keeps the full height, so the saved file should decode
        // as 48x48.
        click(editor.crop1_1);
        // Save writes over the source file, so the size below is read from the same path.
        click(editor.findViewById(R.id.save));

        // The editor was started for a result, so it must report RESULT_OK and be finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        BitmapFactory.Options size = size(photo);
        assertEquals(48, size.outWidth);
        assertEquals(48, size.outHeight);
    }

    @Test
    public void editorRotatesThePicture() throws Exception {
        File photo = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        PictureEditActivity editor = openEditor(tapThumbnail(mainScreen(), 0, photo));

        // One rotate turns 64x48 into 48x64 once saved; the direction of the turn is not checked.
        click(editor.findViewById(R.id.rotate));
        click(editor.findViewById(R.id.save));

        BitmapFactory.Options size = size(photo);
        assertEquals(48, size.outWidth);
        assertEquals(64, size.outHeight);
    }

    @Test
    public void editorSaveAsMakesASecondFileInTheMediaStore() throws Exception {
        File photo = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        PictureEditActivity editor = openEditor(tapThumbnail(mainScreen(), 0, photo));

        // A 16:9 crop at full width gives 64 by 64*9/16 = 36.
        click(editor.crop16_9);
        click(editor.findViewById(R.id.save_as));

        // The folder held only the original, so two entries mean one new file; the copy is
        // whichever entry is not the original, since listFiles has no set order.
        File[] files = photo.getParentFile().listFiles();
        assertEquals(2, files.length);
        File copy = files[0].equals(photo) ? files[1] : files[0];
        assertTrue(copy.getName(), copy.getName().startsWith("beach_") && copy.getName().endsWith(".jpg"));
        // Save as leaves the original at its full width of 64.
        assertEquals(64, size(photo).outWidth);
        assertEquals(64, size(copy).outWidth);
        assertEquals(36, size(copy).outHeight);
        // The copy must also have an entry in the media store.
        assertNotNull(mediaUri(copy));
    }

    @Test
    public void panoramaBadgeOpensThePanoramaView() throws Exception {
        File photo = jpeg("Pictures/trips/pano.jpg", 1);
        // A JPEG with GPano XMP properties, as panorama cameras write them.
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        // The APP1 payload is the standard XMP identifier, a NUL byte, then an RDF description
        // whose GPano projection type is equirectangular.
        byte[] xmp = ("http://ns.adobe.com/xap/1.0/\0<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF "
                + "xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"><rdf:Description rdf:about=\"\" "
                + "xmlns:GPano=\"http://ns.google.com/photos/1.0/panorama/\" GPano:ProjectionType=\"equirectangular\"/>"
                + "</rdf:RDF></x:xmpmeta>").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first two bytes are the JPEG start-of-image marker; the new segment goes right after
        // it.
        out.write(jpeg, 0, 2);
        // 0xFF 0xE1 marks an APP1 segment; its big-endian length counts the two length bytes but
        // not the marker, hence xmp.length + 2. The casts keep the high and low bytes, so the
        // payload must stay under 65534 bytes.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xE1, (byte) ((xmp.length + 2) >> 8), (byte) (xmp.length + 2)});
        out.write(xmp);
        // The rest of the original file follows unchanged.
        out.write(jpeg, 2, jpeg.length - 2);
        file("Pictures/trips/pano.jpg", out.toByteArray());
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, photo);

        // The page for position 0 is found by its tag; its first child is the panorama badge.
        final ImageView badge = (ImageView) ((ViewGroup) viewer.viewPager.findViewWithTag(0)).getChildAt(0);
        // The screen draws itself until the tiled view has loaded the picture and the XMP is read.
        final View window = viewer.getWindow().getDecorView();
        // An offscreen bitmap the size of the window gives each draw pass a target.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        await(() -> {
            window.draw(canvas);
            return badge.hasOnClickListeners();
        });
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(badge);

        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PanoramaActivity.class.getName(), started.getComponent().getClassName());
        // The viewer must pass the picture's media store URI under the picture_uri extra.
        assertEquals(mediaUri(photo), started.getParcelableExtra("picture_uri"));
        // Building the panorama activity from the captured intent checks that it starts with that
        // extra and shows its panorama view.
        PanoramaActivity panorama = Robolectric.buildActivity(PanoramaActivity.class, started).setup().get();
        assertNotNull(panorama.findViewById(R.id.panorama));
    }

    // Helpers

    private DetailsActivity openDetails(File photo) throws Exception {
        // Robolectric records started activities instead of launching them, so the details screen
        // is built by hand from the intent the Details menu item started.
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, photo);
        menuItem(viewer, R.id.details);
        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        final DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, started).setup().get();
        // The list and its adapter are set after setup returns, so the helper waits for both and
        // then drains the looper so the rows are filled.
        await(() -> details.listView != null && details.listView.getAdapter() != null);
        idle();
        return details;
    }

    private static List<String> rows(DetailsActivity details) {
        // Each adapter item is a two-element array of label and value, joined as label: value so
        // tests compare whole rows.
        ListAdapter adapter = details.listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            String[] row = (String[]) adapter.getItem(i);
            rows.add(row[0] + ": " + row[1]);
        }
        return rows;
    }

    private static PictureEditActivity openEditor(PictureViewPager viewer) {
        // The edit button starts the editor for a result, so its intent is read from the
        // for-result queue and not the plain one.
        click(viewer.edit);
        Intent started = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(PictureEditActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PictureEditActivity.class, started).setup().get();
    }

    private static BitmapFactory.Options size(File file) {
        // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight without building
        // a bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A read failure becomes an AssertionError, so the test fails at that point while
            // callers need no throws clause.
            throw new AssertionError(e);
        }
        return options;
    }
}
