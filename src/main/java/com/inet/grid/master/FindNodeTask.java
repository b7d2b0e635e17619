package com.inet.grid.master;

import com.inet.grid.data.impl.QueryParamDTO;
import com.inet.grid.node.job.FindNodeMapredJob;

import java.util.UUID;

import org.gridgain.grid.GridJob;

/**
 * Task of the facade: gives the id of the node that holds the data, null when none does.
 */
public class FindNodeTask extends GridDataTask<QueryParamDTO, UUID> {

    @Override
    protected GridJob getJob( QueryParamDTO arg ) {
        return new FindNodeMapredJob( arg );
    }
}
