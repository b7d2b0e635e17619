/* Part of the GridGain 2.x stand-in (not served): the grid GridFactory starts, one local node in this JVM. */
package org.gridgain.grid;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;
import org.gridgain.grid.logger.GridLogger;
import org.gridgain.grid.resources.GridInstanceResource;
import org.gridgain.grid.resources.GridLoggerResource;

/**
 * A grid of one node, which is this JVM: the grid, its local node and the node's metrics. The
 * jobs run on the grid's own threads.
 */
class LocalGrid implements Grid, GridNode, GridNodeMetrics {

    private final UUID id = UUID.randomUUID();

    private final GridConfiguration config;

    private final ExecutorService pool = Executors.newCachedThreadPool( r -> {
        Thread thread = new Thread( r, "grid-job" );
        thread.setDaemon( true );
        return thread;
    } );

    /** the jobs' logger, backed by log4j */
    private final GridLogger log = ( msg, e ) -> Logger.getLogger( Grid.class ).error( msg, e );

    /** wall time and process CPU time (ms) of the last CPU load sample, and its load */
    private long sampleTime = ManagementFactory.getRuntimeMXBean().getStartTime();

    private long sampleCpu = 0;

    private double cpuLoad = 0;

    LocalGrid( GridConfiguration config ) {
        this.config = config;
    }

    public <T, R> GridTaskFuture<R> execute( Class<? extends GridTask<T, R>> taskCls, T arg ) throws GridException {
        GridTask<T, R> task;
        try {
            task = taskCls.getDeclaredConstructor().newInstance();
        } catch( ReflectiveOperationException e ) {
            throw new GridException( "Could not create the task " + taskCls.getName(), e );
        }
        List<Future<GridJobResult>> jobs = new ArrayList<Future<GridJobResult>>();
        for( Map.Entry<? extends GridJob, GridNode> entry : task.map( Collections.<GridNode>singletonList( this ), arg ).entrySet() ) {
            GridJob job = entry.getKey();
            GridNode node = entry.getValue();
            inject( job );
            jobs.add( pool.submit( () -> {
                try {
                    return new GridJobResult( job.execute(), null, node );
                } catch( GridException e ) {
                    return new GridJobResult( null, e, node );
                } catch( RuntimeException e ) {
                    return new GridJobResult( null, new GridException( e.toString(), e ), node );
                }
            } ) );
        }
        return () -> {
            List<GridJobResult> results = new ArrayList<GridJobResult>();
            for( Future<GridJobResult> job : jobs ) {
                try {
                    results.add( job.get() );
                } catch( Exception e ) {
                    throw new GridException( e.toString(), e );
                }
            }
            return task.reduce( results );
        };
    }

    /**
     * Sets the job's resource fields, its superclasses' private ones too.
     */
    private void inject( GridJob job ) throws GridException {
        try {
            for( Class<?> c = job.getClass(); c != null; c = c.getSuperclass() ) {
                for( Field field : c.getDeclaredFields() ) {
                    Object value = field.isAnnotationPresent( GridInstanceResource.class ) ? this
                                 : field.isAnnotationPresent( GridLoggerResource.class ) ? log : null;
                    if( value != null ) {
                        field.setAccessible( true );
                        field.set( job, value );
                    }
                }
            }
        } catch( IllegalAccessException e ) {
            throw new GridException( e.toString(), e );
        }
    }

    void stop() {
        pool.shutdown();
    }

    public GridNode getLocalNode() {
        return this;
    }

    public String getName() {
        return config.getGridName();
    }

    public UUID getId() {
        return id;
    }

    public Object getAttribute( String name ) {
        return config.getUserAttributes().get( name );
    }

    public GridNodeMetrics getMetrics() {
        return this;
    }

    /**
     * The JVM's share of the CPUs over the last sample; a sample spans a second at least, the
     * first one from the JVM's start.
     */
    public synchronized double getCurrentCpuLoad() {
        com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
        long time = System.currentTimeMillis();
        long cpu = os.getProcessCpuTime() / 1000000;
        if( time - sampleTime >= 1000 ) {
            cpuLoad = Math.min( 1, (double)(cpu - sampleCpu) / (time - sampleTime) / os.getAvailableProcessors() );
            sampleTime = time;
            sampleCpu = cpu;
        }
        return cpuLoad;
    }
}
