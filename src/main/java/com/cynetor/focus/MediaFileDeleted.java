/*
 * Pairs a tag name with a file path; both fields start null.
 */
package com.cynetor.focus;

public class MediaFileDeleted {
    public String tagName;
    public String filePath;
}
