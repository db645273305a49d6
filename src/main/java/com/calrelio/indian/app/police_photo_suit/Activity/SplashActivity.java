/*
 * At launch, initializes mobile ads and checks for a Wi-Fi or mobile connection. When connected,
 * it reads the children of the "ID" node from the Firebase Realtime Database, stores each one as a
 * RemoteConfig string, then opens MainActivity. With no connection, or when the read is cancelled,
 * it shows the retry layout and a toast, and onClick restarts the activity. The database setup is
 * done step by step in onCreate: resolve the database URL, get or lazily create the shared Repo
 * under locks, validate the path, record the listener in ListenRegistry, and finally ask the repo
 * to listen.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import base.BaseActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.Preconditions;
import com.calrelio.indian.app.police_photo_suit.R;
import com.calrelio.indian.app.police_photo_suit.utils.AppOpenManager;
import com.google.firebase.FirebaseApp;

import config.RemoteConfig;

import core.EventRegistration;
import core.ListenRegistration;
import core.ListenRegistry;
import core.Path;
import core.Repo;
import core.RepoFactory;

import app.handlers.AdStatusLogger;

import java.util.ArrayList;
import java.util.List;

import query.QuerySpec;

import app.database.DatabaseException;
import app.database.DatabaseReference;
import app.database.QueryEventRunnable;
import app.database.RepoHolder;
import app.database.RepoManager;
import realtime.DataSnapshot;
import realtime.DatabaseError;
import realtime.ValueListener;

import text.PathBuilder;

import utilities.ParsedUrl;
import utilities.UrlUtils;
import utilities.Validation;

public class SplashActivity extends BaseActivity {
    public final static int NO_FLAG;
    public AppOpenManager appOpenManager;
    public RelativeLayout retryLayout;

    static {
        NO_FLAG = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, AdStatusLogger.instance);
        appOpenManager = new AppOpenManager(this);
        retryLayout = (RelativeLayout) findViewById(R.id.button);

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only the Wi-Fi and mobile network types are queried, so a device connected any other way
        // counts as offline here. A null NetworkInfo, for a type the device lacks, also counts as
        // not connected.
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean isConnected = (wifiNetwork != null && wifiNetwork.isConnected()) ||
                (mobileNetwork != null && mobileNetwork.isConnected());
        if (isConnected) {
            // Uses the default FirebaseApp, which must already be initialized or getInstance
            // throws IllegalStateException.
            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            String str = firebaseApp.getOptions().getDatabaseUrl();
            if (str == null) {
                if (firebaseApp.getOptions().getProjectId() == null) {
                    throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
                }
                StringBuilder builder = new StringBuilder().append("https://");
                str = PathBuilder.append(builder, firebaseApp.getOptions().getProjectId(), "-default-rtdb.firebaseio.com");
            }
            RepoHolder repoHolder;
            // The holder lookup runs under the class lock, so concurrent callers asking for the
            // same URL receive the same holder.
            synchronized(RepoHolder.class) {
                if (TextUtils.isEmpty(str)) {
                    throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                }
                Preconditions.checkNotNull(firebaseApp,"Provided FirebaseApp must not be null.");
                RepoManager repoManager = firebaseApp.get(RepoManager.class);
                Preconditions.checkNotNull(repoManager, "Firebase Database component is not present.");
                ParsedUrl parseUrl = UrlUtils.parseUrl(str);
                // The URL must point at the database root; any URL that carries a path, such as
                // one ending in /users, is rejected with the offending path in the message.
                if (!parseUrl.path.isEmpty()) {
                    throw new DatabaseException("Specified Database URL '" + str
                            + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                            + parseUrl.path.toString());
                }
                repoHolder = repoManager.getRepo(parseUrl.repoInfo);

            }
            // The Repo is created lazily, at most once per holder, under that holder's own lock;
            // later calls reuse it.
            synchronized(repoHolder) {
                if (repoHolder.repo == null) {
                    repoHolder.repo = RepoFactory.create(repoHolder.config, repoHolder.key, repoHolder);
                }
            }
            Repo repo = repoHolder.repo;
            Path path = Path.EMPTY;
            // Path.EMPTY is always empty, so only the root check runs.
            if (path.isEmpty()) {
                Validation.validateRootPathString("ID");
            } else {
                Validation.validatePathString("ID");
            }

            // The reference targets the top-level "ID" child of the root.
            Path parsedPath = path.child(new Path("ID"));
            DatabaseReference databaseReference2 = new DatabaseReference(repo, parsedPath);
            ValueListener valueListener = new ValueListener() {
                // Each child of "ID" is an ad-unit id that the screens read through RemoteConfig.
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Every child is stored before MainActivity starts, so screens opened
                    // afterwards can read the values. An empty node still opens MainActivity, with
                    // nothing stored.
                    for (DataSnapshot child : snapshot.getChildren()) {
                        RemoteConfig.putString(SplashActivity.this, child.getKey(), String.valueOf(child.getValue()));
                    }
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }

                // A failed read leaves the user on the retry layout, as when offline.
                @Override
                public void onCancelled(DatabaseError error) {
                    retryLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(SplashActivity.this, "Please connect internet", Toast.LENGTH_LONG).show();
                }
            };
            // The registration pairs the listener with the reference's repo and a QuerySpec made
            // from its path and query params.
            ListenRegistration registration = new ListenRegistration(databaseReference2.repo, valueListener,
                    new QuerySpec(databaseReference2.path, databaseReference2.queryParams));

            // Record the registration under its own query and, for filtered queries, under the default one too
            ListenRegistry listenRegistry = ListenRegistry.instance;
            synchronized (listenRegistry.registrations) {
                List<EventRegistration> list = listenRegistry.registrations.get(registration);
                if (list == null) {
                    list = new ArrayList<>();
                    listenRegistry.registrations.put(registration, list);
                }
                list.add(registration);
                if (!registration.getQuerySpec().isDefault()) {
                    EventRegistration defaultRegistration = registration.withQuerySpec(QuerySpec.defaultAt(registration.getQuerySpec().path));
                    List<EventRegistration> defaultList = listenRegistry.registrations.get(defaultRegistration);
                    if (defaultList == null) {
                        defaultList = new ArrayList<>();
                        listenRegistry.registrations.put(defaultRegistration, defaultList);
                    }
                    defaultList.add(registration);
                }
                // The registration is marked registered, the two checks require that it is not
                // zombied and has no owner yet, and then this registry is recorded as its owner.
                registration.registered = true;
                UrlUtils.check(!registration.isZombied(), "");
                UrlUtils.check(registration.registry == null, "");
                registration.registry = listenRegistry;
            }
            // The listen request is sent last, after the registry already holds the registration.
            databaseReference2.repo.listen(new QueryEventRunnable(databaseReference2, registration));

            // Returning here skips the offline branch below.
            return;
        }
        retryLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Please connect internet", Toast.LENGTH_LONG).show();
    }

    /**
     * Restarts the splash flow by finishing this instance and launching the same intent again.
     * Hiding the retry layout affects only the instance that is closing.
     */
    public void onClick(View view) {
        finish();
        startActivity(getIntent());
        retryLayout.setVisibility(View.GONE);
    }
}
