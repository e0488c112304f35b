/*
 * Collects display-ready facts about one image file: name, absolute path, formatted size, capture
 * date, pixel size, camera EXIF values and GPS position, all as strings except the coordinates.
 * The constructor turns a Picture, a path string or a File into a File, reads its metadata with
 * the metadata-extractor library, then fills the fields through the read methods. Each reader
 * swallows its own exceptions, so a missing or unreadable value just stays at its default. The
 * object is Parcelable, and writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.cynetor.focus.utils;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Descriptor;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDescriptor;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.exif.GpsDirectory;
import com.cynetor.focus.Picture;
import com.cynetor.focus.application.App;

import java.io.File;

import org.apache.commons.lang3.time.DateFormatUtils;

public class SimpleMetadata implements Parcelable {

    /**
     * The object the values came from, kept so it can be written to a Parcel behind a type tag.
     */
    private Object source;
    /**
     * EXIF directories and their descriptors found by loadMetadata; the readers try IFD0 first and
     * fall back to SubIFD, and none of these four is written to a Parcel.
     */
    private ExifIFD0Directory exifIfd0Directory;
    private ExifIFD0Descriptor exifIfd0Descriptor;
    private ExifSubIFDDirectory exifSubIfdDirectory;
    private ExifSubIFDDescriptor exifSubIfdDescriptor;

    /**
     * String fields start as "" so a value that is never read comes back empty rather than null.
     */
    private String fileName = "";
    private String filePath = "";
    private String fileSize = "";
    private String dateTime = "";
    private String resolution = "";
    private String make = "";
    private String model = "";
    private String focalLength = "";
    private String aperture = "";
    private String shutterSpeed = "";
    private String iso = "";
    private String userComment = "";
    /**
     * Integer.MAX_VALUE lies outside any real coordinate, so it marks that no GPS position was
     * read.
     */
    private double latitude = Integer.MAX_VALUE;
    private double longitude = Integer.MAX_VALUE;

    protected SimpleMetadata(Parcel in) {
        // The kind of source is written ahead of the source itself
        int sourceType = in.readInt();
        // Tags 1, 2 and 3 match writeToParcel; tag 0 reads nothing here, so such a source comes
        // back null.
        if (sourceType == 1) {
            source = in.readParcelable(Picture.class.getClassLoader());
        } else if (sourceType == 2) {
            source = in.readString();
        } else if (sourceType == 3) {
            source = in.readSerializable();
        }
        // These reads must follow exactly the order of the writes in writeToParcel, or every later
        // field gets the wrong value.
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readString();
        dateTime = in.readString();
        resolution = in.readString();
        make = in.readString();
        model = in.readString();
        focalLength = in.readString();
        aperture = in.readString();
        shutterSpeed = in.readString();
        iso = in.readString();
        userComment = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator CREATOR = new Creator() {
        public SimpleMetadata createFromParcel(Parcel source) {
            return new SimpleMetadata(source);
        }

        public SimpleMetadata[] newArray(int size) {
            return new SimpleMetadata[size];
        }
    };

    /**
     * All values are built right away; a source that is not a Picture, String or File yields only
     * defaults, and only a Picture supplies a date.
     */
    public SimpleMetadata(Object source) {
        this.source = source;
        loadMetadata();
    }

    /**
     * The date comes from the media store's dateTaken rather than from EXIF and uses the
     * commons-lang SMTP date pattern; other sources keep dateTime empty.
     */
    private void applyPictureDate(Object source) {
        if (source instanceof Picture) {
            Picture picture = (Picture) source;
            dateTime = DateFormatUtils.SMTP_DATETIME_FORMAT.format(picture.getMediaStoreData().dateTaken);
        }
    }

    /**
     * True for null and for ""; a string of spaces counts as not blank.
     */
    private boolean isBlank(String target) {
        return target == null || TextUtils.isEmpty(target);
    }

    private void setFileName(File file) {
        fileName = file.getName();
    }

    private void setFilePath(File file) {
        filePath = file.getAbsolutePath();
    }

    /**
     * If sizing the file fails, for example because it no longer exists, fileSize stays empty.
     */
    private void setFileSize(File file) {
        try {
            fileSize = Formatter.formatShortFileSize(App.context, org.apache.commons.io.FileUtils.sizeOf(file));
        } catch (Exception ignored) {}
    }

    /**
     * File facts, date and resolution need no EXIF and are filled first; the EXIF readers run only
     * when metadata was read and an IFD0 directory was found.
     */
    private void loadMetadata() {
        File file = null;
        if (source instanceof Picture) {
            Picture picture = (Picture) source;
            file = new File(picture.getMediaStoreData().path);
        } else if (source instanceof String) {
            String path = (String) source;
            file = new File(path);
        } else if (source instanceof File) {
            file = (File) source;
        }

        Metadata metadata = null;

        if (file != null) {
            // Any failure here, such as an unsupported format, drops the metadata so all EXIF
            // readers are skipped.
            try {
                metadata = ImageMetadataReader.readMetadata(file);
                exifIfd0Directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
                exifSubIfdDirectory = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory.class);
                exifIfd0Descriptor = new ExifIFD0Descriptor(exifIfd0Directory);
                exifSubIfdDescriptor = new ExifSubIFDDescriptor(exifSubIfdDirectory);
            } catch (Exception ignored) {
                metadata = null;
            }
        }

        if (file != null) {
            setFileName(file);
            setFilePath(file);
            setFileSize(file);
        }

        applyPictureDate(source);

        // Called even when file is null; the resulting exception is caught inside readResolution
        // and resolution stays empty.
        readResolution(file);

        if (metadata != null && exifIfd0Directory != null && exifIfd0Descriptor != null) {
            readMake();
            readModel();
            readFocalLength();
            readAperture();
            readShutterSpeed();
            readIso();
            readUserComment();
            readGps(metadata);
        }
    }

    /**
     * A make missing from IFD0 is looked up in SubIFD; a null result or the text "null" becomes
     * "".
     */
    public void readMake() {
        try {
            make = exifIfd0Directory.getDescription(ExifIFD0Directory.TAG_MAKE);
            if (isBlank(make)) {
                make = exifSubIfdDirectory.getDescription(ExifIFD0Directory.TAG_MAKE);
            }
            if (make == null || make.equals("null")) {
                make = "";
            }
        } catch (Exception ignored) {}
    }

    /**
     * If the file has no GPS directory or no usable location, the exception is swallowed and both
     * coordinates keep the MAX_VALUE marker.
     */
    public void readGps(Metadata metadata) {
        try {
            GpsDirectory gpsDir = metadata.getFirstDirectoryOfType(GpsDirectory.class);
            latitude = gpsDir.getGeoLocation().getLatitude();
            longitude = gpsDir.getGeoLocation().getLongitude();
        } catch (Exception ignored) {}
    }

    /**
     * inJustDecodeBounds makes the decoder read only the stored sizes without allocating pixels; a
     * 4000 by 3000 image gives "4000x3000".
     */
    public void readResolution(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // A file that is no image leaves the sizes at -1 and the resolution empty.
            if (options.outWidth < 0) return;
            resolution = options.outWidth + "x" + options.outHeight;
        } catch (Exception ignored) {}
    }

    public void readModel() {
        try {
            model = exifIfd0Directory.getDescription(ExifIFD0Directory.TAG_MODEL);
            if (isBlank(model)) {
                model = exifSubIfdDirectory.getDescription(ExifIFD0Directory.TAG_MODEL);
            }
            if (model == null || model.equals("null")) {
                model = "";
            }
        } catch (Exception ignored) {}
    }

    /**
     * Unlike make and model, a value missing from both descriptors is stored as null here rather
     * than "".
     */
    public void readFocalLength() {
        try {
            focalLength = exifIfd0Descriptor.getFocalLengthDescription();
            if (isBlank(focalLength)) {
                focalLength = exifSubIfdDescriptor.getFocalLengthDescription();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Same IFD0-then-SubIFD fallback as readFocalLength; a value missing from both stays null.
     */
    public void readAperture() {
        try {
            aperture = exifIfd0Descriptor.getApertureValueDescription();
            if (isBlank(aperture)) {
                aperture = exifSubIfdDescriptor.getApertureValueDescription();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same fallback as readFocalLength; a shutter speed missing from both descriptors stays null.
     */
    public void readShutterSpeed() {
        try {
            shutterSpeed = exifIfd0Descriptor.getShutterSpeedDescription();
            if (isBlank(shutterSpeed)) {
                shutterSpeed = exifSubIfdDescriptor.getShutterSpeedDescription();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Same fallback as readFocalLength; an ISO missing from both descriptors stays null.
     */
    public void readIso() {
        try {
            iso = exifIfd0Descriptor.getIsoEquivalentDescription();
            if (isBlank(iso)) {
                iso = exifSubIfdDescriptor.getIsoEquivalentDescription();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Like the other readers, this falls back to the SubIFD, where EXIF keeps UserComment; null maps to "".
     */
    public void readUserComment() {
        try {
            userComment = exifIfd0Descriptor.getUserCommentDescription();
            if (isBlank(userComment)) {
                userComment = exifSubIfdDescriptor.getUserCommentDescription();
            }
            userComment = userComment == null ? "" : userComment;
        } catch (Exception ignored) {}
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getResolution() {
        return resolution;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public String getAperture() {
        return aperture;
    }

    public String getShutterSpeed() {
        return shutterSpeed;
    }

    public String getIso() {
        return iso;
    }

    public String getUserComment() {
        return userComment;
    }

    /**
     * Returns Integer.MAX_VALUE when no position was read, as does getLongitude.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A type tag goes ahead of the source so the Parcel constructor knows how to read it back: 1
     * Picture, 2 String, 3 File, 0 anything else, which is restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (source instanceof Picture) {
            dest.writeInt(1);
            dest.writeParcelable((Picture) source, flags);
        } else if (source instanceof String) {
            dest.writeInt(2);
            dest.writeString((String) source);
        } else if (source instanceof File) {
            dest.writeInt(3);
            dest.writeSerializable((File) source);
        } else {
            dest.writeInt(0);
        }
        // Field order from here on must match the reads in the Parcel constructor.
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(fileSize);
        dest.writeString(dateTime);
        dest.writeString(resolution);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(focalLength);
        dest.writeString(aperture);
        dest.writeString(shutterSpeed);
        dest.writeString(iso);
        dest.writeString(userComment);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
