package storage;

import java.io.File;
import java.util.ArrayList;

/**
 * Paths of the pictures saved in the app folder, shared by the album and the full-screen viewer.
 */
public class ImageStore {

    public static ArrayList<String> images = new ArrayList<>();

    /**
     * Adds the image files found in the folder (and its sub-folders) to images.
     */
    public static void collectImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file);
            } else {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    images.add(file.getAbsolutePath());
                }
            }
        }
    }
}
