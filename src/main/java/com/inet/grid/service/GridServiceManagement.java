package com.inet.grid.service;

/**
 * GridServiceManagement specially designed for jboss service.
 */
public interface GridServiceManagement extends GridServiceLocal {

    /**
     * Lifecycle methods, which JBoss calls in the order create, start, stop, destroy.
     */
    public void create() throws Exception;

    public void start() throws Exception;

    public void stop();

    public void destroy();
}
