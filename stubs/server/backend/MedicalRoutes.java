// Stand-in for the app's backend server: medical examinations and frozen-embryo letters (home/medical).
package backend;

import java.util.Map;

public class MedicalRoutes implements Routes {

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
    }
}
