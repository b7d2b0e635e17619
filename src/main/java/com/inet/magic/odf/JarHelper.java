/*
 * Finds a named entry in a zip or jar read from a path, a File or a byte array, and returns the
 * archive stream positioned at that entry, so reading it yields only that entry's bytes. The scan
 * stops at the first exact name match, so a later duplicate is never reached. A miss returns null;
 * the caller owns and must close any stream returned.
 */
package com.inet.magic.odf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class JarHelper {

    public static InputStream getEntryInputStream(String filePath, String entryPath) throws FileNotFoundException, IOException {
        boolean searchMore = true;
        // The false argument turns off signature checks; entries are read one after another from
        // the start.
        JarInputStream jis = new JarInputStream(new FileInputStream(filePath), false);
        JarEntry entry = null;
        try {
            while (searchMore && (entry = jis.getNextJarEntry()) != null) {
                if (entryPath.equals(entry.getName())) {
                    // entry trovata
                    searchMore = false;
                }
            }
        } finally {
            // the file is closed unless its stream is returned
            if (searchMore) {
                jis.close();
            }
        }

        return searchMore ? null : jis;
    }

    public static InputStream getEntryInputStream(File file, String entryPath) throws FileNotFoundException, IOException {
        boolean searchMore = true;
        JarInputStream jis = new JarInputStream(new FileInputStream(file), false);
        JarEntry entry = null;
        try {
            while (searchMore && (entry = jis.getNextJarEntry()) != null) {
                if (entryPath.equals(entry.getName())) {
                    // entry trovata
                    searchMore = false;
                }
            }
        } finally {
            // As in the path variant, the file is closed on a miss or when the scan throws, and
            // left open only when returned.
            if (searchMore) {
                jis.close();
            }
        }

        return searchMore ? null : jis;
    }

    public static InputStream getEntryInputStream(byte[] arrayByte, String entryPath) throws FileNotFoundException, IOException {
        boolean searchMore = true;
        JarInputStream jis = new JarInputStream(new ByteArrayInputStream(arrayByte), false);
        JarEntry entry = null;
        while (searchMore && (entry = jis.getNextJarEntry()) != null) {
            if (entryPath.equals(entry.getName())) {
                // entry trovata
                searchMore = false;
            }
        }

        return searchMore ? null : jis;
    }

}
