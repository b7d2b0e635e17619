package com.inet.grid.master;

import com.inet.grid.data.ContentDTO;
import com.inet.grid.data.impl.QueryParamDTO;
import com.inet.grid.node.job.TransformDataMapredJob;

import org.gridgain.grid.GridJob;

/**
 * Task of the facade: loads the data converted to the format from the node that holds it.
 */
public class TransformDataTask extends GridDataTask<QueryParamDTO, ContentDTO> {

    @Override
    protected ContentDTO reduce( ContentDTO ret, ContentDTO data ) {
        return ret == null || ret.getContent() == null ? data : ret;
    }

    @Override
    protected GridJob getJob( QueryParamDTO arg ) {
        return new TransformDataMapredJob( arg );
    }
}
