package com.inet.grid.data;

/**
 * Formats of the persisted data. The index decides what can be indexed and converted; the
 * extension is the one the document format registry knows.
 */
public enum DataFormat {

    UNKNOWN( -1, "" ),
    OPEN_OFFICE_WORD( 0, "odt" ),
    OPEN_OFFICE_EXCEL( 1, "ods" ),
    OPEN_OFFICE_POWERPOINT( 2, "odp" ),
    TEXT( 3, "txt" ),
    HTML( 4, "html" ),
    MICROSOFT_WORD( 6, "doc" ),
    MICROSOFT_EXCEL( 7, "xls" ),
    MICROSOFT_POWERPOINT( 8, "ppt" ),
    PDF( 14, "pdf" );

    private final int index;

    private final String extension;

    private DataFormat( int index, String extension ) {
        this.index = index;
        this.extension = extension;
    }

    /** Gets the format index.
     * @return index, -1 when unknown
     */
    public int getIndex() {
        return index;
    }

    /** Gets the file extension of the format.
     * @return extension without the dot
     */
    public String getExtension() {
        return extension;
    }
}
