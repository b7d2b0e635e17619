package com.inet.grid.master;

import com.inet.grid.data.impl.UpdateParamDTO;
import com.inet.grid.node.job.UpdateDataMapredJob;

import java.util.List;

import org.gridgain.grid.GridJob;
import org.gridgain.grid.GridNode;

/**
 * Task of the facade: updates the data on the node that holds it.
 */
public class UpdateDataTask extends GridDataTask<UpdateParamDTO, String> {

    @Override
    protected List<GridNode> getNodes( List<GridNode> subgrid, UpdateParamDTO arg ) {
        return byId( subgrid, arg.getNodeId() );
    }

    @Override
    protected GridJob getJob( UpdateParamDTO arg ) {
        return new UpdateDataMapredJob( arg );
    }
}
