/*
 * Shows EXIF metadata of one image as a list. onCreate takes the image Uri from the intent or
 * restored state and reads EXIF from the path FileUtils resolves. It formats seven values into
 * details, index-matched to labels, and hands both to an ItemsAdapter. If EXIF can't be read,
 * every detail stays null and each row shows the adapter's fallback.
 */
package com.cynetor.focus.activities;

import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.FileUtils;
import com.cynetor.focus.views.MyLinearLayoutManager;

import icepick.Icepick;

import java.io.IOException;

public class Details extends AppCompatActivity
{

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    protected Uri mediaUri;
    /**
     * Built when the activity is constructed, so App.context must already be set. Each index pairs
     * with the same index in details.
     */
    String[] labels = {
            App.context.getString(R.string.latitude), App.context.getString(R.string.focal_length),
            App.context.getString(R.string.f_number), App.context.getString(R.string.exposure_time),
            App.context.getString(R.string.iso_speed), App.context.getString(R.string.resolution), App.context
            .getString(R.string.camera)};
    /**
     * Starts all null; an entry stays null when its EXIF attribute is never filled.
     */
    String[] details = new String[labels.length];

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);

        ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Full width but only as tall as the content, so the window sizes to the list.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);

        // HOLD STATE IF FIRST RUN
        if(savedInstanceState == null)
            mediaUri = getIntent().getParcelableExtra("uri");
        // GET EXIF DATA
        ExifInterface exif = null;
        try
        {
            // An IOException is swallowed, leaving exif null and the details unfilled.
            exif = new ExifInterface(FileUtils.getPath(mediaUri));
        } catch(IOException e)
        { /* Empty */ }
        // FILL STRINGS
        if(exif != null)
        {
            float[] latLong = new float[2];
            // getLatLong returns false without GPS tags. NaN then shows "NaN", and a missing ref
            // tag adds "null", which triggers the adapter fallback.
            if(!exif.getLatLong(latLong))
            {
                latLong[0] = Float.NaN;
                latLong[1] = Float.NaN;
            }
            details[0] = latLong[0] + " " + exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
                    + ", " + latLong[1] + " " + exif.getAttribute(ExifInterface
                    .TAG_GPS_LONGITUDE_REF);
            // Kept null when the tag is missing. Otherwise the rational is read as a double, for
            // example "35/10" becomes "3.5".
            details[1] = exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH) == null ? null : String.valueOf(exif.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0));
            // A missing tag gives "f/null", which the adapter replaces with its fallback.
            details[2] = String.valueOf("f/" + exif.getAttribute(ExifInterface.TAG_F_NUMBER));
            // exposure time is stored in seconds; below one second show it as a fraction of a second
            details[3] = (exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME) != null && !TextUtils
                    .isEmpty(exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME))) ? (exif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0) >= 1
                    ? exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME) : "1/" + String
                    .valueOf(Math.round(1 / Float.parseFloat(exif.getAttribute(ExifInterface
                            .TAG_EXPOSURE_TIME))))) + " sec" : exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            details[4] = exif.getAttribute(ExifInterface.TAG_ISO);
            // Width before length, for example "4000x3000".
            details[5] = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) + "x" + exif
                    .getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            // Model comes first, then make, separated by " - ".
            details[6] = exif.getAttribute(ExifInterface.TAG_MODEL) + " - " + exif.getAttribute
                    (ExifInterface.TAG_MAKE);
        }
		/* Setup RecyclerView */
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(App.context, LinearLayoutManager
                .VERTICAL, false));
        // The adapter reads labels and details from this activity directly, so they are filled
        // before it is attached.
        recyclerView.setAdapter(new Details$ItemsAdapter(this));
    }

    @OnClick(R.id.finish)
    protected void onDoneClick(View view)
    {
        // Closes this screen and returns to the previous activity.
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Runs after super so mediaUri goes into the same bundle as the framework state.
        Icepick.saveInstanceState(this, outState);
    }
}
