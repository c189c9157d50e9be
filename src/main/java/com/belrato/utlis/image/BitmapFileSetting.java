/*
 * Wraps the path in a File without checking that it exists; a null path makes the File constructor
 * throw NullPointerException.
 */
package com.belrato.utlis.image;

import java.io.File;

/**
 * Turns the picture path the picture selector hands back into the file to upload.
 */
public class BitmapFileSetting {

    private static final BitmapFileSetting INSTANCE = new BitmapFileSetting();

    public static BitmapFileSetting getInstance() {
        return INSTANCE;
    }

    public File pathToFile(String path) {
        return new File(path);
    }
}
