package com.inet.grid.master;

import com.inet.grid.data.impl.CopyParamDTO;
import com.inet.grid.node.job.CopyDataMapredJob;

import org.gridgain.grid.GridJob;

/**
 * Task of the facade: copies the data on the node that holds it; gives the new uuid.
 */
public class CopyDataTask extends GridDataTask<CopyParamDTO, String> {

    @Override
    protected GridJob getJob( CopyParamDTO arg ) {
        return new CopyDataMapredJob( arg );
    }
}
