/*
 * Moves media files between a hidden .Vault folder at the external storage root and the public
 * Pictures folder. Each move decides its direction from the file's current folder, runs on its own
 * background thread, then marks the media store row's description, posts a VaultUpdated event on
 * the app bus and rescans the new path. The vault holds a .nomedia file so the media scanner skips
 * its contents. createVaultDirectory must succeed before any move is started.
 */
package com.cynetor.focus.utils;

import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;

import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.VaultUpdated;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.multiselection.MultiSelector;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public class VaultUtils {

    /**
     * Created on the first getInstance call; the class keeps no other state.
     */
    private static VaultUtils instance;

    public static VaultUtils getInstance() {
        if (instance == null) {
            instance = new VaultUtils();
        }
        return instance;
    }

    // Files already in the vault go back to Pictures, all others go into the vault
    public String getDestinationPath(File file) {
        // Only the parent folder's name is compared, so /x/.Vault/a.jpg goes to Pictures/a.jpg and
        // any other a.jpg goes to the vault root.
        return file.getParentFile().getName().equals(getVaultFolderName()) ?
                getPicturesPath() + "/" + file.getName() : getVaultPath() + "/" + file.getName();
    }

    /**
     * Returns true when the vault folder exists after the attempt; a failure to write the .nomedia
     * file is only printed and does not change the result.
     */
    public boolean createVaultDirectory() {
        boolean hasFolder = false;
        File vault = new File(getVaultPath());
        if (!vault.exists()) {
            vault.mkdir();
        }
        if (vault.exists()) {
            hasFolder = true;
            // The empty .nomedia file tells the media scanner to skip this folder.
            File nomedia = new File(getNoMediaPath());
            if (!nomedia.exists()) {
                try {
                    org.apache.commons.io.FileUtils.writeStringToFile(nomedia,"");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return hasFolder;
    }

    public String getPicturesPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    // .nomedia
    public String getNoMediaName() {
        return ".nomedia";
    }

    // .Vault
    public String getVaultFolderName() {
        return ".Vault";
    }

    public String getVaultPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getVaultFolderName();
    }

    public String getNoMediaPath() {
        return getVaultPath() + "/" + getNoMediaName();
    }

    /**
     * Each selected item is toggled on its own, so a mixed selection moves some files in and some
     * out; the selection is cleared even when the vault could not be created.
     */
    public void moveSelectedToVault() {
        if (createVaultDirectory()) {
            Set<MediaStoreData> items = MultiSelector.getInstance().selectionController.getSelectedItems();
            for (final MediaStoreData data : items) {
                move(data.path, data.uri);
            }
        }
        MultiSelector.getInstance().selectionController.destroy();
    }

    /**
     * Moves the picture the uri names into the vault, or out of it when it is there.
     */
    public void toggleVault(Uri uri) {
        if (createVaultDirectory()) {
            move(FileUtils.getPath(uri), uri);
        }
    }

    /**
     * A file is in the vault when its folder is the vault folder.
     */
    public boolean isInVault(String path) {
        return new File(path).getParentFile().getName().equals(getVaultFolderName());
    }

    /**
     * Moves the file on a background thread into the vault or back to Pictures, then updates its
     * media store row.
     */
    private void move(final String path, final Uri mediaUri) {
        // Every call starts its own thread, so the caller returns before the file moves and
        // several moves may finish in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                File file = new File(path);
                String newPath = getDestinationPath(file);
                IOException exception = null;
                try {
                    // moveFile throws an IOException when the move fails, for example when a file
                    // of that name is already at the destination; the store update, event and scan
                    // are then skipped.
                    org.apache.commons.io.FileUtils.moveFile(file, new File(newPath));
                } catch (IOException e) {
                    exception = e;
                    e.printStackTrace();
                } finally {
                    if (exception == null) {
                        ContentValues values = new ContentValues();
                        // The row is marked with the vault's name while the file is in the vault.
                        values.put("description", newPath.startsWith(getVaultPath()) ? getVaultFolderName() : "");
                        App.contentResolver.update(mediaUri, values,null, null);
                        App.eventBus.post(new VaultUpdated());
                        // Scanning the new path lets the media store pick up the file at its new
                        // location.
                        MediaScannerConnection.scanFile(App.context,
                                new String[]{newPath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {}
                                });
                    }
                }
            }
        }).start();
    }
}
