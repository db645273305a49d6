// Stand-in for the Firebase Realtime Database client: one database server; it runs its work on its
// own thread, reads nodes over the server's REST form and hands events to the main thread.
package core;

import android.os.Handler;
import android.os.Looper;

import app.database.RepoHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONTokener;

public class Repo {
    public final RepoInfo repoInfo;
    public final DatabaseConfig config;
    public final RepoHolder database;
    public final SyncTree infoSyncTree = new SyncTree(this);
    public final SyncTree serverSyncTree = new SyncTree(this);
    public final ExecutorService runLoop = Executors.newSingleThreadExecutor();
    public final Handler eventTarget = new Handler(Looper.getMainLooper());

    public Repo(RepoInfo repoInfo, DatabaseConfig config, RepoHolder database) {
        this.repoInfo = repoInfo;
        this.config = config;
        this.database = database;
    }

    /** Runs the work on the repo's thread. */
    public void listen(Runnable runnable) {
        runLoop.execute(runnable);
    }

    /** Fires the events on the main thread, in order. */
    public void postEvents(final List<Event> events) {
        eventTarget.post(new Runnable() {
            @Override
            public void run() {
                for (Event event : events) {
                    event.fire();
                }
            }
        });
    }

    /** GET <database URL><path>.json; the answer is the node's JSON, parsed (JSONObject.NULL if absent). */
    public Object read(Path path) throws IOException, JSONException {
        // A one-off REST GET per read, sent with no auth or App Check token; the real client reads
        // over one lasting WebSocket connection with its tokens.
        HttpURLConnection connection = (HttpURLConnection) new URL(repoInfo + path.toString() + ".json").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + connection.getURL());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1;) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONTokener(body.toString("UTF-8")).nextValue();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public String toString() {
        return repoInfo.toString();
    }
}
