/*
 * Raised by MCServer when a project cannot be created, opened or stored.
 */
package mc.model;

public class ServerException extends Exception {
    public ServerException(String msg) {
        super(msg);
    }
}
