/*
 * Abstract checked base type for HTTP failures; it adds no fields.
 */
package app.net.http;

public abstract class HttpException extends Exception {
	private static final long serialVersionUID = -5437299376222011036L;
}
