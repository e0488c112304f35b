/*
 * Lists the vault folder's files as a three-column thumbnail grid and rebuilds the list whenever a
 * VaultUpdated event is posted. loadVault builds a fresh Album from a directory listing and
 * installs a new adapter; the adapter reads that album's mediaList on every bind and count, and a
 * tap hands the album and the tapped position to PictureViewPager. The activity registers with the
 * event bus in onCreate and unregisters in onDestroy, together with the current album.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.VaultUpdated;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.utils.VaultUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the files of the vault folder; VaultSecurityActivity opens it once the vault is unlocked.
 * An item opens in PictureViewPager's vault mode, where it can be moved back out.
 */
public class VaultActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private Album album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        App.eventBus.register(this);
        loadVault();
    }

    @Override
    protected void onDestroy() {
        App.eventBus.unregister(this);
        // onCreate always calls loadVault, which assigns album, so album is set by the time the
        // activity is destroyed.
        album.unregister();
        super.onDestroy();
    }

    /**
     * Builds one album of the vault's files, sorted by name; the .nomedia marker is skipped.
     */
    void loadVault() {
        // The album of an earlier load is replaced, so it leaves the event bus.
        if (album != null) album.unregister();
        album = new Album();
        album.name = getString(R.string.vault_title);
        // listFiles returns null when the path is not a readable directory; the grid then stays
        // empty instead of failing.
        File[] files = new File(VaultUtils.getInstance().getVaultPath()).listFiles();
        if (files != null) {
            // File compares by path name, so items appear in name order and keep the same
            // positions across reloads of an unchanged folder.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().equals(VaultUtils.getInstance().getNoMediaName())) continue;
                String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                // The type rests only on the MIME type guessed from the file name: a name mapped
                // to something like video/mp4 gives 1, while a picture type or an unknown
                // extension (null MIME type) gives 0.
                int type = mimeType != null && mimeType.startsWith("video/") ? 1 : 0;
                // The first argument is the list size before adding, so items get 0, 1, 2 in
                // sorted order; lastModified is passed once in milliseconds and once divided by
                // 1000 into seconds.
                album.mediaList.add(new MediaStoreData(album.mediaList.size(), Uri.fromFile(file),
                        file.getPath(), mimeType, file.lastModified(), file.lastModified() / 1000,
                        album.name, 0, type, new ArrayList<String>()));
            }
        }
        // A new adapter is set on every load, so the grid is redrawn wholly from the new album.
        recyclerView.setAdapter(new VaultAdapter());
    }

    void openItem(int position) {
        Intent intent = new Intent(this, PictureViewPager.class);
        intent.putExtra("vault", true);
        // The whole album goes into the extras, so Album must be Parcelable or Serializable;
        // position indexes its mediaList.
        intent.putExtra("album", album);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread because loadVault touches the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVaultUpdated(VaultUpdated event) {
        loadVault();
    }

    private class VaultAdapter extends RecyclerView.Adapter<VaultAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView thumbnail;

            ViewHolder(View itemView) {
                super(itemView);
                // The root of item_vault must be an ImageView, or this cast throws
                // ClassCastException.
                thumbnail = (ImageView) itemView;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_vault, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            MediaStoreData data = album.mediaList.get(position);
            Glide.with(VaultActivity.this).load(data.uri).centerCrop().into(holder.thumbnail);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured from onBindViewHolder,
                    // so it follows the holder if items move.
                    openItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return album.getMediaCount();
        }
    }
}
