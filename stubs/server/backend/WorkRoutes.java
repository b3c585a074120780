// Stand-in for the app's backend server: appointments, surgery schedule and the work screens (home/subscribe, home/surgery, home/work).
package backend;

import java.util.Map;

public class WorkRoutes implements Routes {

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
    }
}
