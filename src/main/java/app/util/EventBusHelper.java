package app.util;

public class EventBusHelper {

    public static void register(Object object) {
        if (!ql.c_2.f().b(object)) {
            ql.c_2.f().e(object);
        }
    }

    public static void unregister(Object object) {
        if (ql.c_2.f().b(object)) {
            ql.c_2.f().g(object);
        }
    }
}
