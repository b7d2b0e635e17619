package com.inet.grid.master;

import com.inet.grid.data.impl.ExpiredParamDTO;
import com.inet.grid.node.job.ExpiredDataMapredJob;

import org.gridgain.grid.GridJob;

/**
 * Task of the facade: removes the expired data on every node; gives their count.
 */
public class ExpiredDataTask extends GridDataTask<ExpiredParamDTO, Integer> {

    @Override
    protected Integer reduce( Integer ret, Integer data ) {
        return ret == null ? data : ret + data;
    }

    @Override
    protected GridJob getJob( ExpiredParamDTO arg ) {
        return new ExpiredDataMapredJob( arg );
    }
}
