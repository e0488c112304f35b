/*
 * Background check, started by checkPanorama, for panorama metadata in a picture. It opens the
 * picture's content URI, reads its metadata and walks every XMP property of each XMP directory. At
 * the first matching property it posts PictureViewPager$4$1 to the UI thread and stops both loops.
 * Any exception while reading is swallowed, so a picture that cannot be parsed simply gets no
 * badge, and the stream is closed after the try either way.
 */
package com.cynetor.focus.activities;

import android.widget.ImageView;

import com.adobe.xmp.XMPIterator;
import com.adobe.xmp.XMPMeta;
import com.adobe.xmp.properties.XMPPropertyInfo;
import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.xmp.XmpDirectory;
import com.cynetor.focus.Picture;
import com.cynetor.focus.application.App;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

final class PictureViewPager$4 implements Runnable {
    final PictureViewPager pager;
    final Picture picture;
    final ImageView view;

    PictureViewPager$4(PictureViewPager pager, Picture picture, ImageView view) {
        this.pager = pager;
        this.picture = picture;
        this.view = view;
    }

    @Override
    public void run() {
        InputStream stream = null;
        try {
            stream = App.contentResolver.openInputStream(picture.getMediaStoreData().uri);
            Metadata metadata = ImageMetadataReader.readMetadata(stream);

            directories:
            for (XmpDirectory directory : metadata.getDirectoriesOfType(XmpDirectory.class)) {
                XMPMeta xmpMeta = directory.getXMPMeta();
                XMPIterator iterator = xmpMeta.iterator();
                while (iterator.hasNext()) {
                    XMPPropertyInfo property = (XMPPropertyInfo) iterator.next();
                    String propertyName = property.getPath();
                    // panorama pictures carry GPano XMP properties
                    if (propertyName != null && propertyName.startsWith("GPano:")) {
                        pager.runOnUiThread(new PictureViewPager$4$1(this));
                        // The labelled break leaves the outer directory loop as well, so the badge
                        // is posted at most once per check.
                        break directories;
                    }
                }
            }
        } catch (Exception ignored) {
            //ignore
        }

        IOUtils.closeQuietly(stream);
    }
}
