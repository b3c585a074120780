// Stand-in for the app's backend server: customers, doctor's advice and diagnosis records (home/customer, home/doctor_advice).
package backend;

import java.util.Map;

public class CustomerRoutes implements Routes {

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
    }
}
