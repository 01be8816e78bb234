/*
 * Stand-in for com.yanzhenjie.album.AlbumFile (Album library), written from the app's calls: one
 * picked file and its path.
 */
package com.yanzhenjie.album;

/**
 * Keeps only the path out of all the fields the library's AlbumFile carries.
 */
public class AlbumFile {

    private final String path;

    public AlbumFile(String path) {
        this.path = path;
    }

    /** The file's absolute path. */
    public String getPath() {
        return path;
    }
}
