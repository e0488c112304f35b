package com.cynetor.focus.utils.glide;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

// Accepts file names that fully match the pattern.
final class GlideExecutor$1 implements FilenameFilter {
    /**
     * Must be assigned before accept() is called.
     */
    Pattern pattern;

    @Override
    public boolean accept(File dir, String name) {
        return pattern.matcher(name).matches();
    }
}
