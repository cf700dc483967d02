// Stand-in for OkHttp's duration check (checkDuration): the default timeout, given in unit, as ms.
package timing;

import java.util.concurrent.TimeUnit;

public final class Durations {

    public static final long TIMEOUT = 10000L;

    public static int toMillis(TimeUnit unit) {
        return (int) unit.toMillis(TIMEOUT);
    }
}
