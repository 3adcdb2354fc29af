package connection;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnection;

/**
 * Stands for the private state of OkHttp's RealConnectionPool: its pooled connections and the task
 * queue of its cleanup task.
 */
public class ConnectionPool {
    public final ConcurrentLinkedQueue<RealConnection> connections = new ConcurrentLinkedQueue<>();
    public final TaskQueue cleanupQueue;

    public ConnectionPool(TaskRunner taskRunner, TimeUnit timeUnit) {
        this.cleanupQueue = taskRunner.newQueue();
    }
}
