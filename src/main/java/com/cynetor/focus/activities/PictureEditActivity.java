/*
 * Loads the picture from the "picture" extra into a crop view, where the user can pick free
 * cropping or a fixed ratio and rotate in 90-degree steps. Both the overwrite path and the save-as
 * path go through save(), which picks PNG, WEBP or JPEG from the MIME type. save() finishes with
 * RESULT_OK only when the file could be opened. The save-as copy is also inserted into the media
 * store so other apps can list it.
 */
package com.cynetor.focus.activities;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynetor.focus.Picture;
import com.cynetor.focus.R;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops (free or to one of five aspect ratios) and rotates the "picture" extra, then saves it over
 * its file or as a new file beside it. RESULT_OK tells the viewer to reload.
 */
public class PictureEditActivity extends BaseActivity {

    protected Toolbar toolbar;
    protected CropImageView cropImageView;
    protected View transparencyBg;
    protected ImageView freeCrop;
    protected ImageView crop1_1;
    protected ImageView crop16_9;
    protected ImageView crop5_4;
    protected ImageView crop9_16;
    protected ImageView crop4_5;
    protected LinearLayout bottomSheet;
    protected ImageView saveIcon;
    protected ImageView copyIcon;

    private MediaStoreData media;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_edit);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra must be a Picture, and its MediaStoreData supplies the path, file and MIME
        // type that every later step uses.
        media = ((Picture) getIntent().getParcelableExtra("picture")).getMediaStoreData();
        // A picture with transparency is shown over the checkerboard.
        transparencyBg.setVisibility(getIntent().getBooleanExtra("is_alpha", false) ? View.VISIBLE : View.GONE);
        // The file is decoded at full size, with no sampling.
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(media.path));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onFreeCrop(ImageView view) {
        // This only unlocks the ratio. The fixed-ratio handlers below set a ratio, which locks it
        // again.
        cropImageView.setFixedAspectRatio(false);
    }

    protected void onCrop1_1(ImageView view) {
        cropImageView.setAspectRatio(1, 1);
    }

    protected void onCrop16_9(ImageView view) {
        cropImageView.setAspectRatio(16, 9);
    }

    protected void onCrop5_4(ImageView view) {
        cropImageView.setAspectRatio(5, 4);
    }

    protected void onCrop9_16(ImageView view) {
        cropImageView.setAspectRatio(9, 16);
    }

    protected void onCrop4_5(ImageView view) {
        cropImageView.setAspectRatio(4, 5);
    }

    protected void onRotate() {
        // Each call adds a 90-degree turn, so four calls bring the picture back to where it
        // started.
        cropImageView.rotateImage(90);
    }

    protected void onSave(LinearLayout view) {
        save(new File(media.path));
    }

    /**
     * The copy is named after the picture and the time, and is added to the media store.
     */
    protected void onSaveAs(LinearLayout view) {
        String name = media.file.getName();
        int dot = name.lastIndexOf('.');
        // For example, IMG_1.jpg becomes IMG_1_<millis>.jpg, and a name with no dot gets the
        // suffix at its end. A name such as .nomedia, whose dot is at index 0, becomes
        // _<millis>.nomedia.
        File copy = new File(media.file.getParentFile(), (dot < 0 ? name : name.substring(0, dot)) + "_"
                + System.currentTimeMillis() + (dot < 0 ? "" : name.substring(dot)));
        // Only a copy that was written is registered. save() has already called finish() by then,
        // but this method still runs to its end.
        if (save(copy)) {
            ContentValues values = new ContentValues();
            // DATA holds the absolute path, so the media store indexes the file where it was
            // written. The MIME type is taken from the source picture.
            values.put(MediaStore.MediaColumns.DATA, copy.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, media.mimeType);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Writes the crop in the picture's own format and closes the editor with RESULT_OK; on a write
     * failure the editor stays open.
     */
    private boolean save(File file) {
        // image/png gives PNG and image/webp gives WEBP. Any other type, including null, falls
        // back to JPEG.
        Bitmap.CompressFormat format = "image/png".equals(media.mimeType) ? Bitmap.CompressFormat.PNG
                : "image/webp".equals(media.mimeType) ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 95 applies to JPEG and WEBP; PNG is lossless and ignores it.
            cropImageView.getCroppedImage().compress(format, 95, out);
        } catch (IOException e) {
            return false;
        } finally {
            // Closing in finally also covers the early return on failure.
            Utils.closeQuietly(out);
        }
        setResult(RESULT_OK);
        finish();
        return true;
    }
}
