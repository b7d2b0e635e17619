/*
 * Routes content, search, upload and copy requests either to a local session bean or to a task run
 * on a GridGain grid. Each method except existed first asks gridService for a grid instance. When
 * that is null, the call goes straight to metaDataBean or uploadBean. Otherwise the arguments are
 * packed into a parameter DTO, the matching task class is executed, and the caller blocks on the
 * future. Grid timeouts and other grid failures are rethrown as EJBException. update and the
 * two-argument index first run FindNodeTask to get the node UUID the second task needs.
 */
package com.inet.grid.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.UUIDGenerator;
import com.inet.grid.data.ContentDTO;
import com.inet.grid.data.DataFormat;
import com.inet.grid.data.impl.CopyParamDTO;
import com.inet.grid.data.impl.ExpiredParamDTO;
import com.inet.grid.data.impl.IndexerParamDTO;
import com.inet.grid.data.impl.QueryParamDTO;
import com.inet.grid.data.impl.SaveExpiredParamDTO;
import com.inet.grid.data.impl.SaveParamDTO;
import com.inet.grid.data.impl.SearchParamDTO;
import com.inet.grid.data.impl.SearchResultDTO;
import com.inet.grid.data.impl.UpdateParamDTO;
import com.inet.grid.data.impl.UploadParamDTO;
import com.inet.grid.master.ClusterUploadTask;
import com.inet.grid.master.CopyDataTask;
import com.inet.grid.master.DeleteDataTask;
import com.inet.grid.master.ExpiredDataTask;
import com.inet.grid.master.FindNodeTask;
import com.inet.grid.master.IndexerDataTask;
import com.inet.grid.master.QueryDataTask;
import com.inet.grid.master.SaveDataTask;
import com.inet.grid.master.SaveExpiredDataTask;
import com.inet.grid.master.SearchDataTask;
import com.inet.grid.master.SearchUploadTask;
import com.inet.grid.master.TransformDataTask;
import com.inet.grid.master.TransformHTMLTask;
import com.inet.grid.master.UpdateDataTask;
import com.inet.grid.service.GridServiceManagement;
import com.inet.grid.upload.UploadFacadeSL;

import java.util.Date;
import java.util.UUID;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import org.gridgain.grid.Grid;
import org.gridgain.grid.GridException;
import org.gridgain.grid.GridTaskFuture;
import org.gridgain.grid.GridTaskTimeoutException;
import org.jboss.annotation.ejb.Depends;

/**
 * <p/>
 * The implementation bean of session facade.
 * <p/>
 */
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@Stateless
public class GridFacadeSLBean implements GridFacadeRemoteSL,
                                         GridFacadeSL {

    /**
     * Local target for metadata work: search, delete, expired, loadContent, fastHTML, save,
     * update, indexer and copy use it when no grid is available, and existed always does.
     */
    @EJB(name = "MetaDataInfoSLBean")
    private MetaDataInfoSL metaDataBean;

    /**
     * Local target for the three upload methods when no grid instance is available.
     */
    @EJB(name = "UploadFacadeSLBean")
    private UploadFacadeSL uploadBean;

    /**
     * Asked for the grid on every call rather than cached, so each request chooses the local or
     * the grid path on its own.
     */
    private GridServiceManagement gridService;

    /**
     * gridService is filled through this setter, annotated to depend on the ServiceGRID service.
     * Every method except existed dereferences it, so it must be set before those calls.
     */
    @Depends("inet:service=ServiceGRID")
    public void setGridService(GridServiceManagement gridService) {
        this.gridService = gridService;
    }

    /**
     * Always answered by metaDataBean, even when a grid is running; it never touches gridService.
     */
    public Long existed(String key) {
        return metaDataBean.existed(key);
    }

    /**
     * @see com.inet.grid.business.GridFacadeSL#search
     *      (java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, int).
     */
    public SearchResultDTO search(final String database, final String analyzer, final String query, final String where,
                                   int pageSize, int page)
    throws EJBException {
        // Passes a null filter, which the seven-argument overload treats like an empty one, so
        // this always takes the filter-less search path.
        return search(database, analyzer, query, null, where, pageSize, page);
    }

    /**
     * Search all the data and enter it.
     * @param database
     * @param analyzer
     * @param query
     * @param filter
     * @param where
     * @param pageSize
     * @param page
     * @return
     * @throws EJBException
     */
    public SearchResultDTO search(final String database, final String analyzer, final String query, final byte[] filter,
                                   final String where, int pageSize, int page)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();

        // A null grid sends the search to the local bean. The local overloads take no where
        // argument, so where is carried only by the grid task's parameter.
        if (grid == null) {
            // Null and zero-length filters both select the overload without a filter; for example,
            // new byte[0] ends up here just like null.
            if (filter == null || filter.length == 0) {
                return metaDataBean.search(database, analyzer, query, pageSize, page);
            }
            return metaDataBean.search(database, analyzer, query, filter, pageSize, page);
        }
        try {

            GridTaskFuture<SearchResultDTO> future;
            // Same null-or-empty test as the local branch, choosing the SearchParamDTO constructor
            // with or without the filter. Both branches run SearchDataTask, so the task sees the
            // difference only through the DTO.
            if (filter == null || filter.length == 0) {
                final SearchParamDTO pi = new SearchParamDTO(database, analyzer, query, where, pageSize, page);
                future = grid.execute(SearchDataTask.class, pi);
            } else {
                final SearchParamDTO pi = new SearchParamDTO(database, analyzer, query, filter, where, pageSize, page);
                future = grid.execute(SearchDataTask.class, pi);
            }

            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            // Both catch blocks wrap the same way: the grid exception becomes the cause and its
            // message becomes the EJBException message. The same pattern repeats in every grid
            // call below.
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    /**
     * REQUIRED, unlike the class default SUPPORTS, so the container starts a transaction when the
     * caller has none.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void delete(String key)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();

        if (grid == null) {
            // The int returned by the local delete is discarded, so callers get no count from
            // either path.
            metaDataBean.delete(key);
        } else {
            try {
                final QueryParamDTO pi = new QueryParamDTO(key);
                // The Boolean from DeleteDataTask is only awaited, never returned or checked; the
                // method completes as long as the task does not throw.
                final GridTaskFuture<Boolean> future = grid.execute(DeleteDataTask.class, pi);

                // Block and wait for task completion.
                future.get();
            } catch (GridTaskTimeoutException e) {
                throw new EJBException(e.getMessage(), e);
            } catch (GridException e) {
                throw new EJBException(e.getMessage(), e);
            }
        }
    }

    /**
     * Returns the count reported by the local bean or by ExpiredDataTask for the given date; the
     * Integer from the future is unboxed on return.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public int expired(Date expiredDate)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();

        if (grid == null) {
            return metaDataBean.expired(expiredDate);
        } else {
            try {
                final ExpiredParamDTO pi = new ExpiredParamDTO(expiredDate);
                final GridTaskFuture<Integer> future = grid.execute(ExpiredDataTask.class, pi);
                // Block and wait for task completion.
                return future.get();
            } catch (GridTaskTimeoutException e) {
                throw new EJBException(e.getMessage(), e);
            } catch (GridException e) {
                throw new EJBException(e.getMessage(), e);
            }
        }
    }

    /**
     * Runs under the class-level SUPPORTS attribute, so it joins a caller's transaction if one
     * exists and otherwise runs without one.
     */
    public ContentDTO loadContent(String key)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();

        if (grid == null) {
            return metaDataBean.loadContent(key);
        } else {
            try {
                final QueryParamDTO pi = new QueryParamDTO(key);
                // QueryDataTask receives only the key; the format-aware overload below runs
                // TransformDataTask instead.
                final GridTaskFuture<ContentDTO> future = grid.execute(QueryDataTask.class, pi);
                return future.get();
            } catch (GridTaskTimeoutException e) {
                throw new EJBException(e.getMessage(), e);
            } catch (GridException e) {
                throw new EJBException(e.getMessage(), e);
            }
        }
    }

    /**
     * Like loadContent(key), but the format travels in the QueryParamDTO and TransformDataTask
     * runs. This overload also requires a transaction.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ContentDTO loadContent(String key, DataFormat format)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();

        if (grid == null) {
            return metaDataBean.loadContent(key, format);
        } else {
            try {
                final QueryParamDTO pi = new QueryParamDTO(key, format);
                final GridTaskFuture<ContentDTO> future = grid.execute(TransformDataTask.class, pi);
                return future.get();
            } catch (GridTaskTimeoutException e) {
                throw new EJBException(e.getMessage(), e);
            } catch (GridException e) {
                throw new EJBException(e.getMessage(), e);
            }
        }
    }

    /**
     * HTML shortcut with its own local method and task; it runs under the class default SUPPORTS.
     */
    public ContentDTO fastHTML(String key)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();

        if (grid == null) {
            return metaDataBean.fastHTML(key);
        } else {
            try {
                // DataFormat.HTML is fixed here, so the key is the caller's only input;
                // TransformHTMLTask receives it together with that format.
                final QueryParamDTO pi = new QueryParamDTO(key, DataFormat.HTML);
                final GridTaskFuture<ContentDTO> future = grid.execute(TransformHTMLTask.class, pi);
                return future.get();
            } catch (GridTaskTimeoutException e) {
                throw new EJBException(e.getMessage(), e);
            } catch (GridException e) {
                throw new EJBException(e.getMessage(), e);
            }
        }
    }


    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public String save(String key, byte[] content)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        // The UUID name is generated before the branch, so both the local and the grid path get a
        // fresh name. The String returned is whatever the local save or SaveDataTask yields.
        final String name = UUIDGenerator.getUUID();
        if (grid == null) {
            // The local save stamps the current time as the deploy date; the grid DTO is built
            // without a date.
            return metaDataBean.save(key, name, new Date(), content);
        }
        try {
            final SaveParamDTO pi = new SaveParamDTO(key, name, content);
            final GridTaskFuture<String> future = grid.execute(SaveDataTask.class, pi);

            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public String save(String key, byte[] content, DataFormat format)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        final String name = UUIDGenerator.getUUID();
        if (grid == null) {
            // Same flow as the two-argument save; the format is passed both to the local call and
            // into the SaveParamDTO.
            return metaDataBean.save(key, name, new Date(), content, format);
        }
        try {
            final SaveParamDTO pi = new SaveParamDTO(key, name, content, format);
            final GridTaskFuture<String> future = grid.execute(SaveDataTask.class, pi);

            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public String saveExpired(String key, byte[] content, DataFormat format)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        final String name = UUIDGenerator.getUUID();
        if (grid == null) {
            // Two separate new Date() calls pass the current time as both the deploy date and the
            // expiry date to the six-argument local save.
            return metaDataBean.save(key, name, new Date(), new Date(), content, format);
        }
        try {
            // The grid path uses its own DTO and task types, SaveExpiredParamDTO and
            // SaveExpiredDataTask, and puts no date in the DTO.
            final SaveExpiredParamDTO pi = new SaveExpiredParamDTO(key, name, content, format);
            final GridTaskFuture<String> future = grid.execute(SaveExpiredDataTask.class, pi);

            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    /**
     * Needs two grid round trips: one to find the node holding the key, then one to run the update
     * with that node's id.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public String update(String key, byte[] content)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        if (grid == null) {
            // The local path supplies the current time as the deploy date.
            return metaDataBean.update(key, new Date(), content);
        }
        try {
            final QueryParamDTO query = new QueryParamDTO(key);

            // FindNodeTask resolves the key to a node UUID; this blocks until the answer arrives.
            GridTaskFuture<UUID> futureNode = grid.execute(FindNodeTask.class, query);

            final UUID nodeId = futureNode.get();
            // A null node id means no node reported the key, so an EJBException naming the key is
            // thrown before any UpdateDataTask is sent.
            if (nodeId == null) {
                throw new EJBException("Could not find this content:" + key);
            }
            // The node id goes into the DTO alongside the key and the new content for
            // UpdateDataTask.
            final UpdateParamDTO pi = new UpdateParamDTO(nodeId, key, content);
            final GridTaskFuture<String> future = grid.execute(UpdateDataTask.class, pi);

            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    /**
     * REQUIRES_NEW suspends any caller transaction and runs indexing in its own, so its commit or
     * rollback is independent of the caller's.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public String index(String key, byte[] xmldocument)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        if (grid == null) {
            // Locally the XML document goes straight to indexer, with no node lookup.
            return metaDataBean.indexer(key, xmldocument);
        }
        try {
            final QueryParamDTO query = new QueryParamDTO(key);

            final GridTaskFuture<UUID> futureNode = grid.execute(FindNodeTask.class, query);

            final UUID nodeId = futureNode.get();
            // Same rule as in update: an unknown key ends the call before IndexerDataTask is run.
            if (nodeId == null) {
                throw new EJBException("Could not find this content:" + key);
            }

            final IndexerParamDTO dto = new IndexerParamDTO(nodeId, key, xmldocument);
            final GridTaskFuture<String> future = grid.execute(IndexerDataTask.class, dto);

            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    /**
     * Also REQUIRES_NEW, but without a FindNodeTask step: its IndexerParamDTO is built without a
     * node id and carries the name, the content and the format instead.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public String index(String key, String name, byte[] xmldocument, byte[] content, DataFormat format)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        if (grid == null) {
            return metaDataBean.indexer(key, name, xmldocument, content, format);
        }
        try {
            final IndexerParamDTO dto = new IndexerParamDTO(key, name, xmldocument, content, format);
            final GridTaskFuture<String> future = grid.execute(IndexerDataTask.class, dto);

            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    /**
     * Stores raw bytes and returns a String: through uploadBean locally, or through
     * ClusterUploadTask on the grid.
     */
    public String upload(byte[] data)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        if (grid == null) {
            return uploadBean.upload(data);
        }
        try {
            final UploadParamDTO dto = new UploadParamDTO(data);
            final GridTaskFuture<String> future = grid.execute(ClusterUploadTask.class, dto);
            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    /**
     * Fetches bytes by key. The delete flag is passed unchanged, either to uploadBean or into the
     * UploadParamDTO for SearchUploadTask.
     */
    public byte[] upload(String key, boolean delete)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        if (grid == null) {
            return uploadBean.upload(key, delete);
        }
        try {
            final UploadParamDTO dto = new UploadParamDTO(key, delete);
            final GridTaskFuture<byte[]> future = grid.execute(SearchUploadTask.class, dto);
            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    /**
     * Like the two-argument upload but without the flag; both overloads run SearchUploadTask and
     * differ only in the UploadParamDTO constructor used.
     */
    public byte[] upload(String key)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();
        if (grid == null) {
            return uploadBean.upload(key);
        }
        try {
            final UploadParamDTO dto = new UploadParamDTO(key);
            final GridTaskFuture<byte[]> future = grid.execute(SearchUploadTask.class, dto);
            // Block and wait for task completion.
            return future.get();
        }
        catch (GridTaskTimeoutException e) {
            throw new EJBException(e.getMessage(), e);
        }
        catch (GridException e) {
            throw new EJBException(e.getMessage(), e);
        }
    }

    /**
     * Copies the entry stored under source and returns the String from metaDataBean.copy or
     * CopyDataTask. REQUIRED makes the local copy run inside a transaction.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public String copy(String source)
    throws EJBException {
        // Get local or global grid for task execution.
        final Grid grid = gridService.getGridInstance();

        if (grid == null) {
            return metaDataBean.copy(source);
        } else {
            try {
                final CopyParamDTO dto = new CopyParamDTO(source);
                final GridTaskFuture<String> future = grid.execute(CopyDataTask.class, dto);
                return future.get(); 
            } catch (GridTaskTimeoutException e) {
                throw new EJBException(e.getMessage(), e);
            } catch (GridException e) {
                throw new EJBException(e.getMessage(), e);
            }
        }
    }
}
