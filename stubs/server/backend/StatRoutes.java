// Stand-in for the app's backend server: statistics, pairing, docking, stimulation and endometrium tables, PGD (home/statistical).
package backend;

import java.util.Map;

public class StatRoutes implements Routes {

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
    }
}
