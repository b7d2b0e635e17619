package com.inet.grid.master;

import com.inet.grid.data.impl.UploadParamDTO;
import com.inet.grid.node.job.SearchUploadMapredJob;

import org.gridgain.grid.GridJob;

/**
 * Task of the facade: reads or removes an upload on the node that holds it.
 */
public class SearchUploadTask extends GridDataTask<UploadParamDTO, byte[]> {

    @Override
    protected GridJob getJob( UploadParamDTO arg ) {
        return new SearchUploadMapredJob( arg );
    }
}
