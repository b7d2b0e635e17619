package com.inet.magic.service;

/**
 * The OOo service.<br>
 * Encapsulates the connection to an OpenOffice.org instance and provides
 * document conversion.<br>
 * <ul>
 * <b>Properties (META-INF/magic.properties):</b>
 * <li><tt>ooo.host</tt>The host where the Open Office application is running
 * <li><tt>ooo.port</tt>The port where the Open Office application is listening
 * for connections.
 * </ul>
 */
public interface OOoServiceManagement extends OOoServiceLocal {

	/**
	 * create() reads ooo.host and ooo.port and opens the connection; destroy() closes it if
	 * connected.
	 */
	public void create() throws Exception;

	public void start() throws Exception;

	public void stop();

	public void destroy();

}
