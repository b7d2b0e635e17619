package com.inet.base.service;

import java.io.File;

/**
 * File system helpers.
 */
public class FileService {

    /** Creates a directory.
     * @param path directory to create
     * @param single true creates only the last directory, false the missing parents too
     * @return true when the directory was created
     */
    public static boolean mkdir( String path, boolean single ) {
        File dir = new File( path );
        return single ? dir.mkdir() : dir.mkdirs();
    }
}
