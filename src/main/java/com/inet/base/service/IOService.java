package com.inet.base.service;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Reading and writing of resources, files and objects.
 */
public class IOService {

    /** Loads a properties resource from the class path.
     * @param name resource name
     * @return the properties, or null when there is no such resource
     * @throws IOException when the resource cannot be read
     */
    public static Properties getResourceAsProperties( String name ) throws IOException {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream( name );
        if( in == null ) {
            return null;
        }
        try {
            Properties properties = new Properties();
            properties.load( in );
            return properties;
        } finally {
            in.close();
        }
    }

    /** Joins a directory and a name.
     * @param dir directory
     * @param name file name
     * @return path of the file
     */
    public static String getFile( String dir, String name ) {
        return new File( dir, name ).getPath();
    }

    /** Writes the bytes to the file, replacing it.
     * @param path file path
     * @param data content
     */
    public static void writeFile( String path, byte[] data ) {
        try {
            Files.write( new File( path ).toPath(), data );
        } catch( IOException e ) {
            throw new UncheckedIOException( e );
        }
    }

    /** Reads the whole file.
     * @param file file to read
     * @return content
     */
    public static byte[] readToBytes( File file ) {
        try {
            return Files.readAllBytes( file.toPath() );
        } catch( IOException e ) {
            throw new UncheckedIOException( e );
        }
    }

    /** Decodes an object from its XML document (java.beans persistence format).
     * @param data the XML document
     * @param type expected class
     * @return the object
     */
    public static <T> T getObject( byte[] data, Class<T> type ) {
        XMLDecoder decoder = new XMLDecoder( new ByteArrayInputStream( data ), null, null, type.getClassLoader() );
        try {
            return type.cast( decoder.readObject() );
        } finally {
            decoder.close();
        }
    }
}
