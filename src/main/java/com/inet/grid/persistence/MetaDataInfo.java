package com.inet.grid.persistence;

import com.inet.base.ejb.persistence.BasePersistence;
import com.inet.grid.data.DataFormat;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * MetaDataInfo meta-data table storage.
 * <br>With a view to optimization, divided persistent to meta-data and the data itself.
 * The meta-information contains the unique identifier of each piece of data.
 * <p>
 * Application. One of the parameters on the meta-data of the storage procedure.
 * It contains, during saving, the name of the application of the source. One can
 * distinguish the meta data from the specific application.
 */
@Entity
@Table( name = "BIG_META_INFO" )
@NamedQueries({
    // deleteContent and queryBigID match the row with the given uuid and also every row whose
    // parentUUID is that uuid. isExisted finds a child of the given format whose lastupdate equals
    // the parent's, so changing the parent's lastupdate stops its children from matching.
    // queryData returns the BigDataInfo entity, while loadData returns the blob itself.
    // expiredData only touches rows with a non-null timeCache. These bulk DELETE queries skip the
    // cascade on content, so BigDataInfo rows stay until BigDataInfo.deleteContent or deleteEmpty
    // removes them.
    @NamedQuery( name = "MetaDataInfo.foundContent", query = "SELECT COUNT(*) FROM MetaDataInfo m WHERE m.uuid = :uuid" ),
    @NamedQuery( name = "MetaDataInfo.countAll", query = "SELECT COUNT(*) FROM MetaDataInfo" ),
    @NamedQuery( name = "MetaDataInfo.deleteContent", query = "DELETE FROM MetaDataInfo m WHERE m.uuid = :uuid OR m.parentUUID = :uuid" ),
    @NamedQuery( name = "MetaDataInfo.queryBigID", query = "SELECT m.content.id FROM MetaDataInfo m WHERE m.uuid = :uuid OR m.parentUUID = :uuid" ),
    @NamedQuery( name = "MetaDataInfo.loadByUUID", query = "FROM MetaDataInfo m WHERE m.uuid = :uuid" ),
    @NamedQuery( name = "MetaDataInfo.isExisted", query = "SELECT m.uuid FROM MetaDataInfo m WHERE m.parentUUID = :uuid AND m.format = :format AND m.lastupdate IN (SELECT s.lastupdate FROM MetaDataInfo s WHERE s.uuid = :uuid)" ),
    @NamedQuery( name = "MetaDataInfo.queryData", query = "SELECT m.content, m.format FROM MetaDataInfo m WHERE m.uuid = :uuid" ),
    @NamedQuery( name = "MetaDataInfo.loadData", query = "SELECT m.content.content,m.format FROM MetaDataInfo m WHERE m.uuid = :uuid" ),
    @NamedQuery( name = "MetaDataInfo.expiredData", query = "DELETE FROM MetaDataInfo m WHERE m.timeCache IS NOT NULL AND m.timeCache < :expired" )
})
public class MetaDataInfo extends BasePersistence<Long> {
    /**
     * Serializable.
     */
    private static final long serialVersionUID = -8395498606449442648L;

    /** Identifier when create, updated, or retrieved persisted data is a unique random number generator. */
    private String uuid;

    /** application name */
    private String application;

    /** index status */
    private int indexed;

    /** reference to index uuid */
    private String indexer;

    /** data checked by antivirus */
    private int viruscheck = 0;

    /** virus message informations */
    private String virusMessage;

    /** Reference to the parent element uuid. Used for static reference. */
    private String parentUUID;

    /** Date of last access */
    private Date lastupdate;

    /** time of last request, cache data */
    private Date timeCache = null;

    /** This persisted data format */
    private DataFormat format;

    /** reference to big data */
    private BigDataInfo content;

    /**
     * The main constructor of this is initialized to identifier.
     */
    public MetaDataInfo() {
        super();
        // The id starts at 0 instead of null until the generated value is assigned.
        id = Long.valueOf( 0 );
    }

    /* (non-Javadoc)
     * @see com.inet.base.ejb.persistence.BasePersistence#getId()
     */
    @Id
    @GeneratedValue( strategy = GenerationType.AUTO )
    public  Long getId() {
        return (Long) id;
    }

    /** Gets the persisted data unique identifier.
     * @return uuid identifier content
     * */
    @Column( name = "big_meta_uuid", length = 64, nullable = false )
    public String getUuid() {
        // Required, up to 64 characters. It is the key used by every uuid-based named query.
        return uuid;
    }

    /** Sets the persisted data unique identifier.
     * @param uuid unique identifier
     */
    public void setUuid( String uuid ) {
        this.uuid = uuid;
    }

    /** Gets the parent element uuid if available.
     * @return parent element uuid if available
     */
    @Column( name = "big_meta_parent_uuid", length = 64, nullable = true )
    public String getParentUUID() {
        // Null for top-level rows. A row with a parent is deleted together with that parent by
        // deleteContent.
        return parentUUID;
    }

    /** Sets the parent element uuid if available.
     * @param parentUUID parent element uuid
     */
    public void setParentUUID( String parentUUID ) {
        this.parentUUID = parentUUID;
    }

    /** Gets the last change or access date.
     * @return last change or access date
     */
    @Column( name = "big_meta_update_time" )
    @Temporal( TemporalType.TIMESTAMP )
    public Date getLastupdate() {
        // isExisted compares this value between parent and child, so it must be copied exactly
        // when derived data is written.
        return lastupdate;
    }

    /** Sets the last change or access date.
     * @param lastupdate date of last change or access
     */
    public void setLastupdate( Date lastupdate ) {
        this.lastupdate = lastupdate;
    }

    /** Gets the last request time, cache data.
     * @return last request time, cache data.
     */
    @Column( name = "big_meta_cache_time", nullable = true )
    @Temporal( TemporalType.TIMESTAMP )
    public Date getTimeCache() {
        // When null, the row is never removed by expiredData. Otherwise it is removed once this
        // time is earlier than :expired.
        return timeCache;
    }

    /** Sets the date of the last query, cache data.
     * @param timeCache last query time, cache data.
     */
    public void setTimeCache( Date timeCache ) {
        this.timeCache = timeCache;
    }

    /** Reflection of the actual format perpetual data to help translate it into the initial object.
     * @return data format persistence
     * @see DataFormat
     */
    @Column( name = "big_meta_format" )
    @Enumerated(EnumType.STRING)
    public DataFormat getFormat() {
        // Stored as the enum constant's name, so renaming a DataFormat constant makes existing
        // rows unreadable.
        return format;
    }

    /** Sets the actual format perpetual data to help translate it into the initial object.
     * @param format persistence data format
     * @see DataFormat
     */
    public void setFormat( DataFormat format ) {
        this.format = format;
    }

    /** Returns the name that the app displays with the data
     * @return app name
     */
    @Column( name = "big_meta_application", length = 255 )
    public String getApplication() {
        return application;
    }
    
    /**
     * Sets the application name to which the data behaves
     * @param application name you want to display the data
     */
    public void setApplication( String application ) {
        this.application = application;
    }

    /** reference to big data content */
    @OneToOne ( cascade = CascadeType.REMOVE, fetch = FetchType.LAZY )
    @JoinColumn ( name = "big_meta_content" )
    public BigDataInfo getContent() {
        // Removing a MetaDataInfo through the entity manager also removes its BigDataInfo. Bulk
        // JPQL deletes do not do this.
        return content;
    }

    /** Sets the reference to big data content
     * @param content reference to big data content
     */
    public void setContent( BigDataInfo content ) {
        this.content = content;
    }

    /**
     * @return Returns the indexed.
     */
    @Column( name = "big_meta_indexer" )
    public int getIndexed() {
        // Mapped to big_meta_indexer. The indexer reference below uses big_meta_ref_indexer.
        return indexed;
    }

    /**
     * @param indexed The indexed to set.
     */
    public void setIndexed( int indexed ) {
        this.indexed = indexed;
    }

    /** Returns a reference to the indexer
     * @return reference to indexer
     */
    @Column( name = "big_meta_ref_indexer", length = 64, nullable = true )
    public String getIndexer() {
        return indexer;
    }

    /**
     * @param indexer reference to indexer
     */
    public void setIndexer( String indexer ) {
        this.indexer = indexer;
    }

    /**
     * @return Returns the viruscheck.
     */
    @Column( name = "big_meta_virus_check" )
    public int getViruscheck() {
        // Defaults to 0 for new entities.
        return viruscheck;
    }

    /**
     * @param viruscheck The viruscheck to set.
     */
    public void setViruscheck( int viruscheck ) {
        this.viruscheck = viruscheck;
    }

    /** returns virus message
     * @return virus message
     */
    @Column( name = "big_meta_virus_message", length = 256, nullable = true )
    public String getVirusMessage() {
        // Limited to 256 characters by the column.
        return virusMessage;
    }

    /** Sets the virus message
     * @param virusMessage virus message
     */
    public void setVirusMessage( String virusMessage ) {
        this.virusMessage = virusMessage;
    }
}
