package com.inet.grid.persistence;

import com.inet.base.ejb.persistence.BasePersistence;

import java.sql.Blob;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * BigDataInfo - physical data storage.
 * <br>With a view to optimization, divided persistent to meta-data and the data itself. is therefore persisted data should be
 * abstract. For translation data based on their type, to be used in {@link DataFormat}.
 * <p>Content using {@link java.sql.Blob} to save based on reflection to the level of persistence.
 */
@Entity
@Table( name = "BIG_DATA_INFO" )
@NamedQueries({
    // deleteContent removes the ids bound to :list. deleteEmpty removes every row that no
    // MetaDataInfo references through its content, which catches blobs left behind by bulk
    // meta-data deletes.
    @NamedQuery( name = "BigDataInfo.deleteContent", query = "DELETE FROM BigDataInfo b WHERE b.id IN (:list)" ),
    @NamedQuery( name = "BigDataInfo.deleteEmpty", query = "DELETE FROM BigDataInfo b WHERE b.id NOT IN (SELECT m.content.id FROM MetaDataInfo m)" )
})
public class BigDataInfo extends BasePersistence<Long> {
    /**
     * Serializable.
     */
    private static final long serialVersionUID = 185073173441376501L;

    /** big data object content */
    private Blob content;

    /**
     * The main constructor of this is initialized to identifier.
     */
    public BigDataInfo() {
        super();
        // The id starts at 0 instead of null until the persistence layer assigns the generated
        // value.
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

    /** Gets the big data object content.
     * @return big data object content
     * */
    @Column ( name = "big_content", length = 1024 * 1024 * 100, nullable = true )
    @Lob
    @Basic (fetch = FetchType.LAZY)
    public Blob getContent() {
        // The mapped column allows up to 1024 * 1024 * 100 = 104,857,600 bytes. It is marked as a
        // lazily fetched LOB, so the blob is meant to load only when accessed.
        return content;
    }

    /** Sets the big data object content.
     * @param content big data object content
     */
    public void setContent( Blob content ) {
        this.content = content;
    }

}
