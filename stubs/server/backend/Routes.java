// Stand-in for the app's backend server: a group of its endpoints.
package backend;

import java.util.Map;

/**
 * A module of endpoints, one per app area, listed in {@link BackendServer#MODULES}. register puts
 * each handler under its path exactly as ApiService writes it, without the leading slash
 * ("Users/nurseLogin"). The store is there for a module that brings its own seed file:
 * store.seed("/backend/seed-medical.json").
 */
public interface Routes {

    void register(Map<String, Handler> handlers, Store store);
}
