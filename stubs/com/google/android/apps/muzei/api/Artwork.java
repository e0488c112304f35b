// Stand-in for the Muzei API's artwork: the picture a source publishes to the host, with its
// title, the source's own token and the intent that opens it.
package com.google.android.apps.muzei.api;

import android.content.Intent;
import android.net.Uri;

public class Artwork {
    private Uri imageUri;
    private String title;
    private String token;
    private Intent viewIntent;

    public Uri getImageUri() {
        return imageUri;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public Intent getViewIntent() {
        return viewIntent;
    }

    public static class Builder {
        private final Artwork artwork = new Artwork();

        public Builder imageUri(Uri imageUri) {
            artwork.imageUri = imageUri;
            return this;
        }

        public Builder title(String title) {
            artwork.title = title;
            return this;
        }

        public Builder token(String token) {
            artwork.token = token;
            return this;
        }

        public Builder viewIntent(Intent viewIntent) {
            artwork.viewIntent = viewIntent;
            return this;
        }

        public Artwork build() {
            return artwork;
        }
    }
}
