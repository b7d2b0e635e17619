package com.inet.grid.master;

import com.inet.grid.data.impl.QueryParamDTO;
import com.inet.grid.node.job.DeleteDataMapredJob;

import org.gridgain.grid.GridJob;

/**
 * Task of the facade: deletes the data on every node; gives whether a node held it.
 */
public class DeleteDataTask extends GridDataTask<QueryParamDTO, Boolean> {

    @Override
    protected Boolean reduce( Boolean ret, Boolean data ) {
        return ret != null && ret ? ret : data;
    }

    @Override
    protected GridJob getJob( QueryParamDTO arg ) {
        return new DeleteDataMapredJob( arg );
    }
}
