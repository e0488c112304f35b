/*
 * Appends one "focus:<name>" entry to the comment metadata of a single file whose path and tag
 * name come as extras. An empty comment is replaced by the entry alone; otherwise a comma
 * separates it from the existing text. Existing entries are not checked, so a direct request can
 * add the same tag twice.
 */
package com.cynetor.focus.services.metadata;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.cynetor.focus.utils.MetadataUtils;

import java.io.File;

public class WriteOneTag extends IntentService {

    public WriteOneTag() {
        super(WriteOneTag.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent i) {
        if (i != null && i.getExtras() != null) {
            String path = i.getStringExtra(MetadataUtils.EXTRA_PATH_KEY);
            String name = i.getStringExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY);
            if (path != null && name != null) {
                File f = new File(path);
                String comment = MetadataUtils.readComment(f);
                if (TextUtils.isEmpty(comment)) {
                    MetadataUtils.writeUserComment(f, comment, "focus:" + name);
                } else {
                    // if the string is not empty, check the trailing comma
                    String trailingChar = "";
                    if (!comment.endsWith(",")) {
                        trailingChar = ",";
                    }
                    String newComment = comment + trailingChar + "focus:" + name;
                    MetadataUtils.writeUserComment(f, comment, newComment);
                }
            }
        }
    }
}
