package storage;

import java.io.File;
import java.util.ArrayList;

/**
 * Paths of the pictures saved in the app folder, shared by the album and the full-screen viewer.
 */
public class ImageStore {

    public static ArrayList<String> images = new ArrayList<>();

    /**
     * Adds the .jpeg files (as the app saves them) found in the folder (and its sub-folders) to images.
     */
    public static void collectImages(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that is missing or can't be read, and such a folder is
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file);
            } else {
                // Lower-cased, so ".JPEG" matches too; ".jpg" files are not collected.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpeg")) {
                    // Adds to whatever images already holds; nothing here clears the list or skips
                    // a repeat.
                    images.add(file.getAbsolutePath());
                }
            }
        }
    }
}
