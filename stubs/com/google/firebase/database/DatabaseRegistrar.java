// Stand-in for the Firebase Realtime Database client: the registrar that gives FirebaseApp its RepoManager
// (named in the manifest's ComponentDiscoveryService meta-data).
package com.google.firebase.database;

import app.database.RepoManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

/**
 * Registers only the RepoManager component, built from the app and deferred auth and App Check
 * providers; the library's registrar also adds a library-version component.
 */
public class DatabaseRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(Component.builder(RepoManager.class)
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.deferred(InternalAuthProvider.class))
                .add(Dependency.deferred(InternalAppCheckTokenProvider.class))
                .factory(new ComponentFactory<RepoManager>() {
                    @Override
                    public RepoManager create(ComponentContainer container) {
                        return new RepoManager(container.get(FirebaseApp.class),
                                container.getDeferred(InternalAuthProvider.class),
                                container.getDeferred(InternalAppCheckTokenProvider.class));
                    }
                })
                .build());
    }
}
