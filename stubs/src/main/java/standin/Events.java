package standin;

import java.util.ArrayList;
import java.util.List;

/** Host glue: what the worlds did that a player would see or hear (sounds, level events, drops), for the console and tests. */
public final class Events {
    private static final List<String> EVENTS = new ArrayList<>();

    private Events() {
    }

    public static synchronized void record(String event) {
        EVENTS.add(event);
    }

    /** The events since the last call. */
    public static synchronized List<String> drain() {
        List<String> out = List.copyOf(EVENTS);
        EVENTS.clear();
        return out;
    }
}
