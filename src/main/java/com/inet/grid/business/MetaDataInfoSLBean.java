/*
 * Stores documents for client applications as a metadata entity with its bytes held in a separate
 * big-data row, and keeps that pair in step with the search index, the virus scanner and format
 * conversion. Each save writes the big-data row first through the big-data bean, then the metadata
 * row that points to it, with an index state (1 = to index, 2 = not indexed, 3 = indexed) and a
 * virus-check flag. Converted copies are created on demand by loadContent(uuid, format) and saved
 * as child rows that carry the source UUID as parent, and fastHTML uses them to build HTML.
 * Methods that write ask for a REQUIRED transaction, while reads run under the class default of
 * SUPPORTS. Search calls go straight to the injected indexer service and touch no entities.
 */
package com.inet.grid.business;

import com.artofsolving.jodconverter.DefaultDocumentFormatRegistry;
import com.artofsolving.jodconverter.DocumentFormat;
import com.artofsolving.jodconverter.DocumentFormatRegistry;
import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.UUIDGenerator;
import com.inet.grid.business.base.BaseGridBusinessBean;
import com.inet.grid.data.ContentDTO;
import com.inet.grid.data.DataFormat;
import com.inet.grid.data.impl.SearchResultDTO;
import com.inet.grid.persistence.BigDataInfo;
import com.inet.grid.persistence.MetaDataInfo;
import com.inet.magic.odf.ProcessingException;
import com.inet.magic.odt2html.ODFTransform;
import com.inet.magic.odt2html.ODTransform;
import com.inet.magic.service.IndexerServiceManagement;
import com.inet.magic.service.OOoServiceManagement;
import com.inet.search.business.MDBIndexerSL;
import com.inet.virus.business.MDBVirusScannerSL;
import com.inet.virus.core.VirusScannerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.NoResultException;

import org.apache.lucene.analysis.Analyzer;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.jboss.annotation.ejb.Depends;
import org.xml.sax.InputSource;

/**
 * SessionBean implementing services for Metadatas in the control of the grid application.
 * 
 */
@Stateless
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class MetaDataInfoSLBean
      extends BaseGridBusinessBean<MetaDataInfo>
      implements MetaDataInfoRemoteSL, MetaDataInfoSL
{

   /* Reference to EJB, define the search engine */
   @EJB(name = "MDBIndexerSLBean")
   private MDBIndexerSL indexerBean;
   /* Reference to the EJB, define the process virus scanner the data */
   @EJB(name = "MDBVirusScannerSLBean")
   private MDBVirusScannerSL scannerBean;
   /* Reference to the EJB, define the storage of the big data */
   @EJB(name = "BigDataInfoSLBean")
   private BigDataInfoSL dataBean;
   
   /* OOoService[ */   
   private OOoServiceManagement OOoService;

   /**
    * Init Service.
    * 
    * @param ooService
    */
   @Depends("inet:service=ServiceOOo")
   public void setOOoService(OOoServiceManagement ooService)
   {
      // Injected through the container dependency on the named service; loadContent(uuid, format)
      // calls this service for every conversion, so a conversion will fail while it is unset.
      this.OOoService = ooService;
   }
   
   /* ]OOoService */
   
   /* IndexerService[ */
   private IndexerServiceManagement serviceIndexer;
   
   /**
    * Setter for the injection of the indexer service
    * 
    * @param serviceIndexer
    */
   @Depends("inet:service=ServiceIndexer")
   public void setServiceIndexer(IndexerServiceManagement serviceIndexer)
   {
     // Injected through the container dependency on the named service; both search methods use it
     // for the analyzer lookup and the query itself.
     this.serviceIndexer = serviceIndexer;
   }
   
   /* ]IndexerService */
   
   /**
    * Build a query for this entity. Not implemented.
    * 
    * @param entity The example entity for queries.
    * @return Never returns.
    * @throws EJBException Always, because the function is not implemented.
    */
   @Override
   protected Criteria buildQuery(MetaDataInfo entity)
         throws EJBException
   {
      // Any caller that asks for a criteria query on this entity gets this exception, so queries
      // here go through named queries instead.
      throw new EJBException("This function is not implemented.");
   }
   
   /**
    * {@inheritDoc}
    */
   public Long existed( String uuid )
   {
      // Returns the Long that the named query yields for the UUID, or 0 when there is no row or
      // the result is null, so callers can test the result against zero.
      try
      {
         Long nr = (Long)getEntityManager().createNamedQuery("MetaDataInfo.foundContent").setParameter("uuid",uuid).
               getSingleResult();
         if( nr != null )
            return nr;
      }
      catch(NoResultException nre)
      {
         //return 0 define that no value is found
      }
      return 0L;
   }
   
   /**
    * {@inheritDoc}
    */ 
   @Override
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public void delete(long id)
         throws EJBException
   {
      // Without a matching row nothing happens and no error is raised.
      MetaDataInfo entity = load(id);
      if(entity != null)
      {
         // delete from the index
         if( entity.getIndexer() != null && entity.getIndexer().length() > 0 )
         {
            // The index entry is removed before the row, using the stored indexer key and
            // application; rows with a null or empty indexer key were never indexed and skip this
            // step.
            indexerBean.delete( entity.getApplication(), entity.getIndexer()  );
         }
         // delete the whole row in the database
         remove(entity);
      }
   }
   
   /**
    * {@inheritDoc}
    */ 
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public int expired( Date d ) throws EJBException
   {
      // Bulk update with every row matched against the given date, returning the number of rows
      // hit; it bypasses the persistence context, so entities already loaded in this transaction
      // do not see it.
      int nb = getEntityManager().createNamedQuery( "MetaDataInfo.expiredData" )
            .setParameter( "expired",d ).executeUpdate();
      // Runs only after the metadata update, so the big-data bean works on the state left by that
      // update.
      dataBean.empty();
      return nb;
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public MetaDataInfo load(long id)
         throws EJBException
   {
      // Boxes the primitive id for the generic base-class loader.
      return load(Long.valueOf(id), MetaDataInfo.class);
   }
   
   /**
    * {@inheritDoc}
    */
   public MetaDataInfo load( String uuid )
      throws EJBException
   {
      // More than one row can match a UUID; only the first in query order is returned, and null
      // when none match.
      List<MetaDataInfo> entities = getEntityManager().createNamedQuery("MetaDataInfo.loadByUUID").setParameter("uuid",uuid)
          .getResultList();  
      if(entities != null && entities.size() != 0)
      {
         return entities.get(0);  
      }
      return null;
   }

   /**
    * {@inheritDoc}
    */
   public int count()
   {
      try
      {
         // The count arrives as a Long and is narrowed to int; no row or a null result gives 0.
         Long nr = (Long)getEntityManager().createNamedQuery("MetaDataInfo.countAll").getSingleResult();
         if( nr != null )
            return nr.intValue();
      }
      catch(NoResultException nre)
      {
         return 0;
      }
      return 0;
   }
   
   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public int delete( String uuid )
      throws EJBException
   {
      int removed = 0;
      // Returns 0 without error when the UUID is unknown.
      MetaDataInfo entity = load(uuid);
      if(entity != null)
      {
         // delete from the index
         if( entity.getIndexer() != null && entity.getIndexer().length() > 0 )
         {
            indexerBean.delete( entity.getApplication(), entity.getIndexer()  );
         }
         // delete the whole row in the database
         List<Long> dataid = getEntityManager().createNamedQuery( "MetaDataInfo.queryBigID" ).setParameter( "uuid", uuid ).getResultList();
         // The bulk delete can remove several rows for the UUID, and its count is what this method
         // returns.
         removed = getEntityManager().createNamedQuery( "MetaDataInfo.deleteContent" ).setParameter("uuid",uuid).executeUpdate();
         // Big data is removed last, after the metadata rows that referenced it are gone.
         dataBean.delete(dataid);
      }
      return removed;
   }
   
   /**
    * {@inheritDoc}
    */
   public ContentDTO loadContent( String uuid )
         throws EJBException
   {
      try
      {
         // The named query is expected to give an array of the content blob and its format; any
         // other shape or no row yields an empty ContentDTO instead of an exception.
         Object[] values = (Object[])getEntityManager().createNamedQuery("MetaDataInfo.loadData").setParameter("uuid",uuid).getSingleResult();
         if( values != null && values.length == 2 )
         {
            // Blob is read fully into memory here, inside the current transaction.
            return new ContentDTO( getBlob2Bytes( (Blob)values[0] ), (DataFormat)values[1] ); 
         }
         else
         {
            return new ContentDTO();
         }
      }
      catch(NoResultException nre)
      {
         return new ContentDTO();
      }
   }

   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public ContentDTO loadContent( String uuid, DataFormat format )
         throws EJBException
   {
      // first test if the type already exists
      String isexisted = null;
      try
      {
         // Looks for an existing child row that already holds this UUID's data in the requested
         // format, and yields that row's UUID.
         isexisted = (String)getEntityManager().createNamedQuery("MetaDataInfo.isExisted")
             .setParameter("uuid", uuid).setParameter("format", format).getSingleResult();
      }
      catch(NoResultException nre)
      {
         isexisted = null;
      }
      if( isexisted != null && isexisted.length() > 0 )
      {
         // A conversion made earlier is reused by loading the child row's content, so each format
         // is converted once per source.
         return loadContent( isexisted );
      }
      // Second create the new type
      MetaDataInfo metaDataInfo = load( uuid );
      // An unknown UUID gives an empty ContentDTO.
      if(metaDataInfo != null)
      {
         // load data
         ContentDTO contentDTO = loadContent(uuid);
         // convert data
         if( this.isConvertable( metaDataInfo.getFormat() ) )
         {
            // Only formats accepted by isConvertable are converted; for others the original
            // content and format come back unchanged and nothing is saved.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ByteArrayInputStream istream = new ByteArrayInputStream(contentDTO.getContent());
            DocumentFormatRegistry registry = new DefaultDocumentFormatRegistry();
            // the formats are looked up by file extension, not by mimetype
            DocumentFormat sourceFormat = registry.getFormatByFileExtension(metaDataInfo.getFormat().getExtension());
            DocumentFormat targetFormat = registry.getFormatByFileExtension(format.getExtension());
            // Conversion runs fully in memory: the whole source is in the input stream and the
            // whole result collects in the output buffer.
            OOoService.convert(istream, sourceFormat, baos, targetFormat);
            contentDTO.setContent( baos.toByteArray() );
            contentDTO.setFormat( format );
            // save the new data in the grid
            save( metaDataInfo.getApplication(), UUIDGenerator.getUUID(), uuid, metaDataInfo.getLastupdate(), null, contentDTO.getContent(), format );
         }
         return contentDTO;
      }
      return new ContentDTO();
   }
   
   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public ContentDTO fastHTML( String uuid )
         throws EJBException
   {
      // Stays null when the UUID is unknown, so the caller gets null rather than an empty
      // ContentDTO in that case.
      ContentDTO contentDTO = null;
      // get data from with the uuid
      MetaDataInfo metaDataInfo = load( uuid );
      if(metaDataInfo != null)
      {
         // Chooses the ODF format to render from; for example a word-processing source is first
         // converted to the ODF word format through loadContent(uuid, format), which also saves
         // the converted child row.
         DataFormat loadformat = this.getODFFormat( metaDataInfo.getFormat() );
         // Test format
         if( loadformat == DataFormat.UNKNOWN )
         {
            // Cannot do anything
            return new ContentDTO();
         }
         // create content from with the conversion to ODF as proposed by the ODF format
         if( loadformat != metaDataInfo.getFormat() )
         {
            // The source is in another format, so the ODF copy is found or created as a child row.
            contentDTO = loadContent( uuid, loadformat );
         }
         else
         {
            // The source is already in its ODF form and is read directly.
            contentDTO = loadContent(uuid);
         }
         // transform data
         if( loadformat == DataFormat.OPEN_OFFICE_WORD )
         {
            // Word documents use the text transformer; every other ODF format goes through the
            // general transformer in the else branch, but both build a summary input stream from
            // the content and replace it with HTML.
            ODTransform t = new ODTransform();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try
            {
               t.transform(output, new InputSource(t.createSumarryODTInputStream(contentDTO.getContent())));
               contentDTO.setContent( output.toByteArray() );
               contentDTO.setFormat( DataFormat.HTML );
            }
            catch (ProcessingException ex)
            {
               // Each failure is wrapped in EJBException, so within the REQUIRED transaction a
               // child row saved by the conversion above is rolled back along with it.
               throw new EJBException("Invalidate message format",ex );
            }
            catch (FileNotFoundException ex)
            {
               throw new EJBException("Data is empty",ex );
            }
            catch (IOException ex)
            {
               throw new EJBException( ex );
            }
         }
         else
         {
            ODFTransform t = new ODFTransform();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try
            {
               t.transform(output, new InputSource(t.createSumarryODTInputStream(contentDTO.getContent())));
               contentDTO.setContent( output.toByteArray() );
               contentDTO.setFormat( DataFormat.HTML );
            }
            catch (ProcessingException ex)
            {
               throw new EJBException("Invalidate message format",ex );
            }
            catch (FileNotFoundException ex)
            {
               throw new EJBException("Data is empty",ex );
            }
            catch (IOException ex)
            {
               throw new EJBException( ex );
            }
         }
      }
      return contentDTO;
   }

   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String save( String application, String uuid, byte[] data ) throws EJBException
   {
      // Uses now as last-update date, no parent and no cache date; with format UNKNOWN the index
      // state depends on UNKNOWN's index in getIndexed.
      return this.save( application, uuid, new Date(), null, data, DataFormat.UNKNOWN );
   }
   
   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String save( String application, String uuid, Date lastupdate, byte[] data ) throws EJBException
   {
      // Same as the full save with no parent, no cache date and format UNKNOWN.
      return this.save( application, uuid, lastupdate, null, data, DataFormat.UNKNOWN );
   }

   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String save( String application, String uuid, Date lastupdate, byte[] data, DataFormat format ) throws EJBException
   {
      // Same as the full save with no parent and no cache date.
      return this.save( application, uuid, lastupdate, null, data, format );
   }
   
   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String save( String application, String uuid, Date lastupdate, Date cachedate, byte[] data, DataFormat format ) throws EJBException
   {
      // A null parent marks the row as a top-level document, which lets getIndexed decide its
      // index state.
      return this.save( application, uuid, null, lastupdate, cachedate, data, format );
   }

   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String save( String application, String uuid, String parent, Date lastupdate, Date cachedate, byte[] data, DataFormat format ) throws EJBException
   {
      // create the entity instance.
      MetaDataInfo metaDataInfo = new MetaDataInfo();
      // create database entry
      BigDataInfo dataInfo = new BigDataInfo();
      // Blob is built from the whole byte array in memory.
      dataInfo.setContent( Hibernate.createBlob(data) );
      // The big-data row is saved first so that the metadata row can reference the returned
      // persisted instance.
      metaDataInfo.setContent( dataBean.save( dataInfo ) );
      // save Metadata
      metaDataInfo.setApplication( application );
      metaDataInfo.setFormat( format );
      // A null date is replaced by the current time, so every saved row has a last-update date.
      if( lastupdate == null )
      {
         metaDataInfo.setLastupdate( new Date() );
      }
      else
      {
         metaDataInfo.setLastupdate( lastupdate );
      }
      metaDataInfo.setTimeCache( cachedate );
      metaDataInfo.setParentUUID(parent);
      if( metaDataInfo.getParentUUID() == null )
         metaDataInfo.setIndexed( this.getIndexed(format) );
      else
         // 2 = not index
         metaDataInfo.setIndexed( 2 );
      // test if a virus scanner exist
      if( VirusScannerFactory.getInstance().getScanner() != null )
      {
         // Set scan for virus
         metaDataInfo.setViruscheck( 1 );
         // Send the stream to be scanned for a virus
         scannerBean.scan( uuid, data );
      }
      else
      {
         // not need to scan for virus
         metaDataInfo.setViruscheck( 0 );
      }
      // set the uuid
      metaDataInfo.setUuid( uuid );
      // set metadata and return
      return this.save( metaDataInfo ).getUuid();
   }
   
   /**
    * {@inheritDoc}
    */  
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String update( String uuid, byte[] data ) throws EJBException
   {
      // Same as the dated update with the current time.
      return this.update( uuid, new Date(), data  );
   }
      
   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String update( String uuid, Date lastupdate, byte[] data ) throws EJBException
   {
      // load data
      MetaDataInfo metaDataInfo = load(uuid);
      // Returns null and changes nothing when the UUID is unknown or the new data is null or
      // empty.
      if( metaDataInfo != null && data != null && data.length > 0 )
      {
         // set metadata
         if( lastupdate == null )
         {
            metaDataInfo.setLastupdate( new Date() );
         }
         else
         {
            metaDataInfo.setLastupdate( lastupdate );
         }
         // check for other updates
         // update Indexer
         if( metaDataInfo.getParentUUID() == null  && metaDataInfo.getIndexer() == null  )
            metaDataInfo.setIndexed( this.getIndexed( metaDataInfo.getFormat() ) );
         // Without a scanner the existing virus-check flag is left unchanged rather than reset to
         // 0.
         if( VirusScannerFactory.getInstance().getScanner() != null )
         {
            metaDataInfo.setViruscheck( 1 );
            scannerBean.scan( uuid, data );
         }
         // update metadata
         this.update(metaDataInfo);
         // update data
         BigDataInfo dataInfo = dataBean.load( metaDataInfo.getContent().getId() );
         dataInfo.setContent( Hibernate.createBlob(data) );
         dataBean.update( dataInfo );
         // update stream, if possible.
         if( metaDataInfo.getIndexer() != null )
         {
            // An indexed row gets its index entry refreshed with the new bytes and no XML
            // document, keyed by the stored indexer value.
            indexerBean.update( metaDataInfo.getIndexer(), null, data, metaDataInfo.getFormat().getExtension(), metaDataInfo.getApplication() );
         }
         return uuid;
      }
      return null;
   }
   
   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String indexer(String uuid, byte[] xmldocument) throws EJBException
   {
      // Every exception, including an EJBException, is wrapped in a new EJBException.
      try
      {
         MetaDataInfo metaDataInfo = load(uuid);
         // Returned at the end: null for an unknown UUID, otherwise the row's indexer key, which
         // may still be null when nothing was indexed.
         String indexer = metaDataInfo != null ? metaDataInfo.getIndexer() : null;
         // 1 = index
         if( metaDataInfo != null && metaDataInfo.getIndexed() == 1 )
         {
            ContentDTO contentDTO = loadContent(uuid);
            if( contentDTO != null && contentDTO.getContent() != null && contentDTO.getContent().length != 0 )
            {
               if( indexer != null && indexer.length() > 0 )
               {
                  // The index entry is updated under the UUID passed in, together with the XML
                  // document and the stored content.
                  indexerBean.update( uuid, xmldocument, contentDTO.getContent(), metaDataInfo.getFormat().getExtension(), metaDataInfo.getApplication() );
               }
               else
               {
                  // First indexing: the row's own UUID becomes its indexer key and its state
                  // becomes 3 before the index request is sent.
                  indexer = metaDataInfo.getUuid();
                  metaDataInfo.setIndexer( indexer );
                  // 3 = indexed
                  metaDataInfo.setIndexed( 3 );
                  this.update( metaDataInfo );
                  indexerBean.index( xmldocument, contentDTO.getContent(), metaDataInfo.getFormat().getExtension(), metaDataInfo.getApplication() );
               }
            }
         }
         return indexer;
      }
      catch(Exception ex)
      {
         throw new EJBException( ex );
      }
   }

   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String indexer(String application, String uuid, byte[] xmldocument,
         byte[] data, DataFormat format) throws EJBException
   {
      // Saves a new document as the full save does, but indexes it at once when its format is
      // indexable; it sets no parent, cache date or virus-check flag and does not call the
      // scanner.
      try
      {
         // create the entity instance.
         MetaDataInfo metaDataInfo = new MetaDataInfo();
         // create database entry
         BigDataInfo dataInfo = new BigDataInfo();
         dataInfo.setContent( Hibernate.createBlob(data) );
         // The big-data row is saved first so that the metadata row can point to it.
         metaDataInfo.setContent( dataBean.save( dataInfo ) );
         // save Metadata
         metaDataInfo.setApplication( application );
         metaDataInfo.setFormat( format );
         
         metaDataInfo.setLastupdate( new Date() );
         metaDataInfo.setIndexed( this.getIndexed(format) );
         metaDataInfo.setUuid( uuid );
         // set metadata and index
         if( metaDataInfo.getIndexed() == 1 )
         {
            // An indexable row gets its own UUID as indexer key and state 3, and the index request
            // is sent before the metadata row is saved.
            metaDataInfo.setIndexer( uuid );
            metaDataInfo.setIndexed( 3 );
            indexerBean.index( xmldocument, data, format.getExtension(), metaDataInfo.getApplication() );
         }
         // set metadata and return
         return this.save( metaDataInfo ).getUuid();
      }
      catch(Exception ex)
      {
         throw new EJBException( ex );
      }
   }

   /**
    * {@inheritDoc}
    */
   public SearchResultDTO search( String database, String analyzer, String query, int pageSize, int page )
         throws EJBException
   {
      // A null filter makes the filtered search fall back to the plain query.
      return search(database,analyzer,query,null,pageSize,page);
   }

   /**
    * {@inheritDoc}
    */
   public SearchResultDTO search( String database, String analyzer, String query, byte [] filter, int pageSize, int page )
         throws EJBException
   {
      // The indexer service fills this list with the hits of the page; it skips the hits of the
      // pages before it.
      ArrayList hits = new ArrayList();
      // Pages are zero-based: page 2 with a page size of 10 gives 20, so the hits start at the
      // 21st match.
      int skipFirstHits = page * pageSize;
      int maxReturned = 0;
      // The analyzer is looked up by name from the indexer engine and used for both query paths.
      Analyzer analyzerIndex = this.serviceIndexer.getEngine().getAnalyzer(analyzer);
      if( filter == null || filter.length == 0 )
      {
         // call the indexer
         maxReturned = serviceIndexer.search(hits, database, analyzerIndex, query, skipFirstHits, pageSize);
      }
      else
      {
         // this filter is already calculated;
         maxReturned = serviceIndexer.search(hits, database, analyzerIndex, filter, query, skipFirstHits, pageSize);
      }
      // The result carries the offset, the count returned by the service, and the hits of this
      // page.
      return new SearchResultDTO( skipFirstHits, maxReturned, hits ); 
   }
   
   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String copy(String uuid) throws EJBException
   {
      // The copy gets a freshly generated UUID, which is returned.
      return this.copy( uuid, UUIDGenerator.getUUID() );
   }
   
   /**
    * {@inheritDoc}
    */
   @TransactionAttribute(TransactionAttributeType.REQUIRED)
   public String copy(String uuid, String copyuuid) throws EJBException
   {
      // An unknown UUID or empty content gives an empty string, not null.
      MetaDataInfo metaDataInfo = load(uuid);
      if( metaDataInfo != null )
      {
         // load data
         ContentDTO contentDTO = loadContent(uuid);
         if(contentDTO != null && contentDTO.getContent() != null && contentDTO.getContent().length > 0 )
         {
            // create new metaDataInfo
            MetaDataInfo copyMetaDataInfo = new MetaDataInfo();
            copyMetaDataInfo.setApplication( metaDataInfo.getApplication() );
            copyMetaDataInfo.setFormat(metaDataInfo.getFormat());
            copyMetaDataInfo.setLastupdate( new Date() );
            copyMetaDataInfo.setUuid( copyuuid );
            copyMetaDataInfo.setViruscheck( metaDataInfo.getViruscheck() );
            copyMetaDataInfo.setIndexed(this.getIndexed( metaDataInfo.getFormat() ));
            // create BigData Information
            BigDataInfo dataInfo = new BigDataInfo();
            // The bytes are written to a new big-data row, so the copy does not share storage with
            // the source.
            dataInfo.setContent( Hibernate.createBlob(contentDTO.getContent()) );
            // set relation
            copyMetaDataInfo.setContent( dataBean.save( dataInfo ) );
            // save
            save( copyMetaDataInfo );
            return copyuuid;
         }
      }
      return "";
   }
   
   /**
    * Reads the whole content of the blob.
    * 
    * @param blob The blob of the database.
    * @return The byte[] of the blob.
    * @throws EJBException If the blob could not be read.
    */
   @TransactionAttribute(TransactionAttributeType.SUPPORTS)
   protected byte[] getBlob2Bytes( Blob blob )
         throws EJBException
   {
      try
      {
         // Blob positions start at 1, so this reads from the first byte for the blob's whole
         // length, narrowed to int.
         return blob.getBytes( 1, (int)blob.length() );
      }
      catch(SQLException e)
      {
         throw new EJBException( "Could not load the stream content.", e );
      }
   }

   /**
    * EJBService define, test if the format is indexable
    * 
    * @param format
    * @return 1 = Index, 2= Not index
    */
   protected int getIndexed( DataFormat format )
   {
      // A negative index or an index from 27 to 32 gives 2 (not indexed); for example index 30
      // gives 2, and index 5 gives 1.
      if( format.getIndex() < 0 || (format.getIndex() >= 27 && format.getIndex() <= 32 ) )
         return 2;
      return 1;
   }
   
   /**
    * EJBService define, test if the format is convertable
    * 
    * @param format
    * @return True the conversion works else false
    */
   protected boolean isConvertable( DataFormat format )
   {
      // True for indices 0 to 13, 18 to 21 and 26; for example index 14 gives false, so
      // loadContent(uuid, format) returns the content unconverted.
      if( (format.getIndex() >= 0 && format.getIndex() < 14 )
            || (format.getIndex() >= 18  && format.getIndex() <= 21)
            || format.getIndex() == 26 )
      {
         return true;
      }
      return false;
   }
   
   /**
    * EJBService define, it used in order to define which ODF is consider for the format convertion.
    * 
    * @param format
    * @return The ODF document format.
    */
   protected DataFormat getODFFormat( DataFormat format )
   {
      // Indices 0 to 2 are returned unchanged, the Microsoft formats map to the word, spreadsheet
      // and presentation ODF formats, and every other format gives UNKNOWN, which makes fastHTML
      // return an empty ContentDTO.
      if( format.getIndex() >= 0 && format.getIndex() <= 2 )
      {
         return format;
      }
      
      // Each of the three source formats below maps to one ODF format; fastHTML then converts
      // through loadContent(uuid, format).
      if( format == DataFormat.MICROSOFT_WORD )
      {
         return DataFormat.OPEN_OFFICE_WORD;               
      }
      
      if( format == DataFormat.MICROSOFT_EXCEL )
      {
         return DataFormat.OPEN_OFFICE_EXCEL;                 
      }
      
      if( format == DataFormat.MICROSOFT_POWERPOINT )
      {
         return DataFormat.OPEN_OFFICE_POWERPOINT;                
      }
      return DataFormat.UNKNOWN;
   }
}
