// Stand-in for the app's backend server: one endpoint of it.
package backend;

import com.google.gson.JsonObject;

/**
 * One endpoint. It gets the parsed parameters of the call and the store, and gives back the whole
 * reply object, built with {@link Reply#ok} or {@link Reply#refuse}. The server calls it while
 * holding the store's lock, so it may read and change the store freely. An exception thrown here
 * becomes {"resultcode":"500","error":message}.
 */
public interface Handler {

    JsonObject handle(Request req, Store store) throws Exception;
}
