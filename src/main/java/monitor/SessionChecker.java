package monitor;

/**
 * One periodic session check run by SessionMonitor's scheduler.
 */
public interface SessionChecker {
    void check();
}
