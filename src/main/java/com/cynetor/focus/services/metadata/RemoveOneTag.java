/*
 * Removes one "focus:<name>" entry from the comment metadata of a single file whose path and tag
 * name come as extras. Entries are comma-separated: an entry followed by a comma is removed
 * together with that comma, and a final entry is cut from the end along with the comma before it.
 * An empty comment, or a tag that is in neither position, leaves the file unchanged.
 */
package com.cynetor.focus.services.metadata;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.cynetor.focus.utils.MetadataUtils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class RemoveOneTag extends IntentService {

    public RemoveOneTag() {
        super(RemoveOneTag.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent i) {
        if (i != null && i.getExtras() != null) {
            String path = i.getStringExtra(MetadataUtils.EXTRA_PATH_KEY);
            String name = i.getStringExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY);
            if (path != null && name != null) {
                File f = new File(path);
                String comment = MetadataUtils.readComment(f);
                if (!TextUtils.isEmpty(comment)) {
                    String tagWithComma = "focus:" + name + ",";
                    String tagWithoutComma = "focus:" + name;
                    // Removing a from "focus:a,focus:b" matches "focus:a," and leaves "focus:b";
                    // StringUtils.remove drops every occurrence of that text, not just the first.
                    if (comment.contains(tagWithComma)) {
                        MetadataUtils.writeUserComment(f, comment, StringUtils.remove(comment, tagWithComma));
                    } else if (comment.endsWith(tagWithoutComma)){
                        // if it's not in the middle of 2 tags
                        String newComment;
                        // If the commons-lang3 method cannot be linked at run time, the same cut
                        // is done with substring.
                        try {
                            newComment = StringUtils.removeEnd(comment, tagWithoutComma);
                        } catch (NoSuchMethodError e) {
                            newComment = comment.substring(0, comment.length() - tagWithoutComma.length());
                        }
                        if (newComment.endsWith(",")) {
                            try {
                                newComment = StringUtils.removeEnd(newComment, ",");
                            } catch (NoSuchMethodError e) {
                                if (newComment.endsWith(",")) {
                                    newComment = newComment.substring(0, newComment.length() - 1);
                                }
                            }
                        }
                        MetadataUtils.writeUserComment(f, comment, newComment);
                    }
                }
            }
        }
    }
}
