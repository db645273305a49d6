/*
 * Implements many unrelated roles in one class: the int type tag chosen by the constructor decides
 * which interface methods are meaningful, and the two untyped slots first and second hold that
 * role's collaborators. Some roles forward mediation banner and interstitial load results or
 * failures to listener callbacks. Others complete snapshot nodes from a write log at a base path,
 * build key records and primitives through a key manager, Base64-encode into a buffer, split
 * character sequences, chain read sources, or pick the newest session per name. Each method casts
 * the slots to the types its role expects, so a method should only be called on an instance built
 * for that role.
 */
package ads.wrapper;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.touch.AdViewController;
import app.touch.AdapterListener;
import app.touch.BannerCallbackAdapter;
import app.touch.BannerLoadCallback;
import app.touch.ByteArrayReadSource;
import app.touch.ByteData;
import app.touch.CharTest;
import app.touch.CombinedReadSource;
import app.touch.EngineHandle;
import app.touch.EventCallback;
import app.touch.EventSink;
import app.touch.InterstitialCallbackAdapter;
import app.touch.KeyDataBuilder;
import app.touch.KeyParser;
import app.touch.KeyRecord;
import app.touch.MediationAdapterWrapper;
import app.touch.NativeAdListener;
import app.touch.NativeAdLoader;
import app.touch.PendingAction;
import app.touch.PendingTask;
import app.touch.PrimitiveKeyManager;
import app.touch.ProtoMessage;
import app.touch.ProtoParseException;
import app.touch.ReadSource;
import app.touch.ReportEvent;
import app.touch.ReportListener;
import app.touch.ReporterHost;
import app.touch.ResultCallback;
import app.touch.ResultHolder;
import app.touch.ResultHolderView;
import app.touch.SourceFactory;
import app.touch.SplitIterable;
import app.touch.SplitIterator;
import app.touch.SplitStrategy;
import app.touch.TouchTarget;
import app.touch.ViewSignalSource;

import callbacks.Listener;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.c3_2;
import com.google.android.gms.internal.ads.d7;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.o7;
import com.google.android.gms.internal.ads.v0_2;

import database.MergedWrite;
import core.Path;
import database.WriteLog;

import wrap.Wrapper;

import errors.MediationError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import mediation.CustomEventListener;
import mediation.LoadedBannerAd;
import mediation.LoadedInterstitialAd;

import org.json.JSONObject;

import settings.SettingApplier;
import settings.SettingValue;

import snapshot.ChildEntry;
import snapshot.ChildName;
import snapshot.EmptyNodes;
import snapshot.SnapshotNode;

import store.SettingsBuilder;

import logging.AdLogger;
import support.Computation;
import support.SessionEntry;
import support.SessionStore;

import tasks.TaskContext;

import util.Assertions;
import util.PathTree;

import view.CacheState;

public class AdHandler implements Listener, ViewSignalSource, com.google.android.gms.ads.mediation.b_2, TouchTarget, SourceFactory, PendingAction, ResultCallback, EventCallback, SettingApplier, Computation {

    // selects which role this instance plays and how first/second are interpreted
    public final int type;
    /**
     * first and second hold role-specific objects; every method casts them without checking type,
     * so a mismatched role fails at the cast.
     */
    public Object first;
    public Object second;
    /**
     * Only tags 3, 4 and 15 get special setup here; any other tag passed to this constructor gets
     * an empty ConcurrentHashMap and a counter starting at zero.
     */
    public AdHandler(int type) {
        this.type = type;
        switch (type) {
            case 3:
                // Second stays null for tag 3 so that asUnmodifiableMap can fill it lazily with a
                // read-only copy of this map.
                first = new HashMap();
                break;
            case 4:
                // The Base64 stream writes into this buffer; URL_SAFE uses '-' and '_' in place of
                // '+' and '/', and NO_WRAP keeps the output on one line. The 4096 is only the
                // starting capacity, and the buffer grows as needed.
                first = new ByteArrayOutputStream(4096);
                second = new Base64OutputStream((ByteArrayOutputStream) first,
                    Base64.NO_WRAP | Base64.URL_SAFE);
                break;
            case 15:
                // Both slots share one holder: the view in second wraps the same object stored in
                // first.
                ResultHolder holder = new ResultHolder();
                first = holder;
                second = new ResultHolderView(holder);
                break;
            default:
                first = new ConcurrentHashMap<>();
                second = new AtomicInteger(0);
                break;
        }
    }

    /**
     * The order is reversed compared with most constructors: engine state goes in second and the
     * handle in first, which is how perform case 5 reads them.
     */
    public AdHandler(v0_2 engineState, EngineHandle engine) {
        this.type = 5;
        this.second = engineState;
        this.first = engine;
    }

    public AdHandler(AdViewController controller, ViewGroup container) {
        this.type = 10;
        this.first = controller;
        this.second = container;
    }

    public AdHandler(String name, ReportListener listener) {
        this.type = 12;
        this.first = name;
        this.second = listener;
    }

    public AdHandler(TaskContext context, ReportEvent event) {
        this.type = 14;
        this.second = context;
        this.first = event;
    }

    public AdHandler(NativeAdLoader loader, n0_2 topic) {
        this.type = 13;
        this.first = loader;
        this.second = topic;
    }

    /**
     * Builds a type-16 splitter around the separator test, passing no marker bytes.
     */
    public static AdHandler of(CharTest separator) {
        return new AdHandler(new SplitStrategy(separator), null);
    }

    /**
     * The marker bytes are never stored; only the strategy is kept, with CharTest.NONE as the
     * trimmer.
     */
    public AdHandler(SplitStrategy strategy, byte[] marker) {
        this.type = 16;
        CharTest trimmer = CharTest.NONE;
        this.second = strategy;
        this.first = trimmer;
    }

    public AdHandler(CustomEventAdapter customEventAdapter, CustomEventListener listener) {
        this.type = 2;
        this.first = customEventAdapter;
        this.second = listener;
    }

    public AdHandler(MediationAdapterWrapper wrapper, AdapterListener listener) {
        this.type = 6;
        this.second = wrapper;
        this.first = listener;
    }

    public AdHandler(BannerLoadCallback callback, AdapterListener listener) {
        this.type = 7;
        this.first = callback;
        this.second = listener;
    }

    public AdHandler(Path path, WriteLog writeLog) {
        this.type = 20;
        this.first = path;
        this.second = writeLog;
    }

    public AdHandler(SettingsBuilder builder, String str) {
        this.type = 18;
        this.first = builder;
        this.second = str;
    }

    public AdHandler(PrimitiveKeyManager manager, Class cls) {
        this.type = 17;
        // Void passes this check even when it is unsupported; createPrimitive is where a Void
        // class is rejected.
        if (!manager.supportedPrimitives().contains(cls) && !Void.class.equals(cls)) {
            throw new IllegalArgumentException(String.format(
                "Given internalKeyMananger %s does not support primitive class %s",
                manager.toString(),
                cls.getName()));
        }
        this.first = manager;
        this.second = cls;
    }

    public AdHandler(String str, Bundle bundle) {
        this.type = 8;
        this.first = str;
        this.second = bundle;
    }

    public AdHandler(SourceFactory factory, byte[] data) {
        this.type = 9;
        this.first = factory;
        this.second = data;
    }

    public AdHandler(Executor executor, PendingTask task) {
        this.type = 11;
        this.first = executor;
        this.second = task;
    }

    public AdHandler(SessionStore store, List list) {
        this.type = 19;
        this.first = store;
        this.second = list;
    }

    @Override
    public void onFailure(Throwable th) {
        // Tag 12 ignores failures. Every other tag treats second as a TaskContext whose owner is a
        // ReporterHost and reports the event in first together with the throwable.
        switch (this.type) {
            case 12:
                break;
            default:
                ((ReporterHost) ((TaskContext) second).owner).reporter.reportFailure((ReportEvent) first, th);
        }
    }

    /**
     * An overwrite recorded at base/child wins outright. Without one, pending merges under the
     * child are applied to the cached child, but only when the cache marks that child complete.
     * Otherwise the result is null.
     */
    public SnapshotNode completeChild(ChildName childName, CacheState cacheState) {
        WriteLog writeLog = (WriteLog) this.second;
        Path childPath = ((Path) this.first).child(childName);
        SnapshotNode node = writeLog.writes.overwriteAt(childPath);
        if (node == null) {
            if (cacheState.isChildComplete(childName)) {
                node = writeLog.writes.mergedWritesAt(childPath)
                    .applyTo(cacheState.cache.node.immediateChild(childName));
            }
        }
        return node;
    }

    /**
     * Delegates completion of the given node at the stored path to the write log, with an empty
     * list and a false flag.
     */
    public SnapshotNode filter(SnapshotNode node) {
        return ((WriteLog) second).completeCache((Path) first, node, Collections.emptyList(), false);
    }

    public SnapshotNode computeDiff(Path relativePath, SnapshotNode existingEventSnap, SnapshotNode existingServerSnap) {
        WriteLog writeLog = (WriteLog) this.second;
        Path basePath = (Path) this.first;
        Assertions.check(existingEventSnap != null || existingServerSnap != null,
            "Either existingEventSnap or existingServerSnap must exist");
        Path fullPath = basePath.child(relativePath);
        SnapshotNode result;
        // An overwrite at the full path means the result is not derived from the server snapshot,
        // so null is returned.
        if (writeLog.writes.overwriteAt(fullPath) != null) {
            result = null;
        } else {
            // Takes the server snapshot's node at relativePath and applies the merged writes
            // beneath the full path only when there are any; with no merges, the server node is
            // returned unchanged.
            MergedWrite childMerge = writeLog.writes.mergedWritesAt(fullPath);
            boolean empty = childMerge.isEmpty();
            result = existingServerSnap.nodeAt(relativePath);
            if (!empty) {
                result = childMerge.applyTo(result);
            }
        }
        return result;
    }

    /**
     * Looks only for an overwrite at base/relative and returns null when there is none; merged
     * writes are not consulted.
     */
    public SnapshotNode getSnapshot(Path relativePath) {
        WriteLog writeLog = (WriteLog) this.second;
        relativePath = ((Path) this.first).child(relativePath);
        return writeLog.writes.overwriteAt(relativePath);
    }

    /**
     * Builds a new node starting from EMPTY rather than modifying the given node.
     */
    public SnapshotNode mergeSnapshot(SnapshotNode node) {
        WriteLog writeLog = (WriteLog) this.second;
        Path path = (Path) this.first;
        SnapshotNode s = EmptyNodes.EMPTY;
        SnapshotNode overwrite = writeLog.writes.overwriteAt(path);
        if (overwrite != null) {
            // A leaf overwrite has no children to copy, so the result stays EMPTY.
            if (!overwrite.isLeafNode()) {
                for (ChildEntry entry : overwrite) {
                    s = s.updateChild(entry.name, entry.node);
                }
            }
        } else {
            MergedWrite merge = writeLog.writes.mergedWritesAt(path);
            // Each child of the given node gets the merges recorded under its own name applied.
            for (ChildEntry entry : node) {
                SnapshotNode child = merge.mergedWritesAt(new Path(entry.name)).applyTo(entry.node);
                s = s.updateChild(entry.name, child);
            }
            // Writes stored directly in the merge tree then replace children. A value at the root
            // contributes all of its children. Otherwise each direct subtree that holds a value
            // contributes one child. For example, if node has child a and the tree holds a value
            // only at b, the result has a (with its merges applied) plus b from the write.
            ArrayList arrayList = new ArrayList();
            PathTree tree = merge.tree;
            Object rootValue = tree.value;
            if (rootValue != null) {
                for (ChildEntry entry : (SnapshotNode) rootValue) {
                    arrayList.add(new ChildEntry(entry.name, entry.node));
                }
            } else {
                for (Iterator iterator = tree.children.iterator(); iterator.hasNext();) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    PathTree subtree = (PathTree) mapEntry.getValue();
                    if (subtree.value != null) {
                        arrayList.add(new ChildEntry((ChildName) mapEntry.getKey(), (SnapshotNode) subtree.value));
                    }
                }
            }
            // This runs after the loop over the given node, so these entries replace any
            // same-named children produced there.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ChildEntry entry = (ChildEntry) it.next();
                s = s.updateChild(entry.name, entry.node);
            }
        }
        return s;
    }

    /**
     * Tag 6 stores the interstitial in the wrapper, notifies the listener, and returns an
     * InterstitialCallbackAdapter even if that notification threw a RemoteException. Every other
     * tag treats obj as a banner result.
     */
    @Override
    public Object d(Object obj) {
        BannerCallbackAdapter callbackAdapter;
        switch (this.type) {
            case 6:
                LoadedInterstitialAd ad = (LoadedInterstitialAd) obj;
                try {
                    ((MediationAdapterWrapper) second).interstitialAd = ad;
                    ((AdapterListener) first).onAdLoaded();
                } catch (RemoteException e) {
                    AdLogger.error("", e);
                }
                return new InterstitialCallbackAdapter((AdapterListener) first);
            default:
                LoadedBannerAd bannerAd = (LoadedBannerAd) obj;
                // A null banner is reported to the callback as a load failure, and null is
                // returned instead of an adapter.
                if (bannerAd == null) {
                    AdLogger.warn(
                        "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        ((BannerLoadCallback) first).onLoadFailedWithMessage("Adapter returned null.");
                    } catch (RemoteException e2) {
                        AdLogger.error("", e2);
                    }
                    callbackAdapter = null;
                } else {
                    // The banner's view is wrapped before it is handed to the callback; the
                    // returned adapter wraps the listener in second, not the callback in first.
                    try {
                        ((BannerLoadCallback) first).onViewLoaded(new Wrapper<>(bannerAd.getView()));
                    } catch (RemoteException e3) {
                        AdLogger.error("", e3);
                    }
                    callbackAdapter = new BannerCallbackAdapter((AdapterListener) second);
                }
                return callbackAdapter;
        }
    }

    @Override
    public JSONObject getViewJson() {
        return ((AdViewController) first).buildViewJson();
    }

    @Override
    public void f(MediationError error) {
        // For tag 6, the failure is logged and three listener callbacks fire in order; a
        // RemoteException from any of them skips the remaining ones and is logged.
        switch (this.type) {
            case 6:
                try {
                    String canonicalName = ((MediationAdapterWrapper) second).adapter.getClass().getCanonicalName();
                    int code = error.code;
                    String message = error.message;
                    String domain = error.domain;
                    // Presizes the builder to the class name length, plus 85, plus the message and
                    // domain lengths. String.valueOf turns a null into "null", which counts as 4.
                    // For example, a 20-character name, a 10-character message and a 5-character
                    // domain reserve 120 characters. The builder still grows if this is too small.
                    StringBuilder sb = new StringBuilder(
                        String.valueOf(canonicalName).length() + 85
                            + String.valueOf(message)
                            .length()
                            + String.valueOf(domain).length());
                    sb.append(canonicalName);
                    sb.append("failed to load mediation ad: ErrorCode = ");
                    sb.append(code);
                    sb.append(". ErrorMessage = ");
                    sb.append(message);
                    sb.append(". ErrorDomain = ");
                    sb.append(domain);
                    AdLogger.info(sb.toString());
                    ((AdapterListener) first).onAdFailedWithError(error.toStatus());
                    ((AdapterListener) first).onAdFailedWithMessage(error.code, error.message);
                    ((AdapterListener) first).onAdFailedWithCode(error.code);
                    // Without this break, tag 6 would fall through into the banner branch and cast
                    // first to BannerLoadCallback.
                    break;
                } catch (RemoteException e) {
                    AdLogger.error("", e);
                    break;
                }
            default:
                try {
                    ((BannerLoadCallback) first).onLoadFailed(error.toStatus());
                } catch (RemoteException e2) {
                    AdLogger.error("", e2);
                }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Tag 12 hands its name and listener to N0 on the result object; every other tag reports
        // success for the event in first through the task context's owner.
        switch (this.type) {
            case 12:
                g2_2 target = (g2_2) obj;
                target.N0((String) this.first, (ReportListener) this.second);
                break;
            default:
                ((ReporterHost) ((TaskContext) second).owner).reporter.reportSuccess((ReportEvent) this.first);
        }
    }

    @Override
    public void dispatchTo(EventSink sink) {
        // Uses the type-8 layout: a name in first and a bundle in second, sent under the "am" key.
        sink.send("am", (String) this.first, (Bundle) this.second);
    }

    public Object createPrimitive(ProtoMessage message) {
        try {
            // A Void target class is rejected here. For any other class, the message is validated
            // before the primitive is built, so an invalid key never reaches primitiveFor.
            if (!Void.class.equals((Class) this.second)) {
                ((PrimitiveKeyManager) this.first).validateKey(message);
                return ((PrimitiveKeyManager) this.first).primitiveFor(message, (Class) this.second);
            }
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        } catch (Throwable th) {
            // sneakyThrow always throws, so this throw never completes itself; it lets checked
            // exceptions such as GeneralSecurityException escape a method with no throws clause.
            throw sneakyThrow(th);
        }
    }

    public ProtoMessage parseProto(ByteData data) {
        try {
            try {
                return newParser().parse(data);
            } catch (ProtoParseException e) {
                // A parse failure is rewrapped as a GeneralSecurityException that names the key
                // class and keeps the parse error as its cause.
                String name = ((Class) ((PrimitiveKeyManager) this.first).keyFactory().keyClass).getName();
                throw new GeneralSecurityException(
                    name.length() != 0 ? "Failures parsing proto of type ".concat(name) : new String(
                        "Failures parsing proto of type "), e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Creates a new parser from the key factory on each call; parseProto and createKey each get
     * their own.
     */
    public KeyParser newParser() {
        return new KeyParser(((PrimitiveKeyManager) this.first).keyFactory());
    }

    @Override
    public void handleTouch(MotionEvent motionEvent) {
        ((AdViewController) first).onTouch(null, motionEvent);
    }

    /**
     * Parses the input, then fills a fresh KeyRecord with the manager's type URL, the
     * re-serialized parsed message and its material type. The stored value comes from toByteData
     * on the parsed message, not the raw input bytes.
     */
    public KeyRecord createKey(ByteData data) throws GeneralSecurityException {
        try {
            ProtoMessage message = newParser().parse(data);
            KeyDataBuilder builder = KeyRecord.newBuilder();
            String typeUrl = ((PrimitiveKeyManager) this.first).keyTypeUrl();
            // Before each setter, a builder already marked built is copied so the built instance
            // is not mutated in place; the flag is then cleared.
            if (builder.built) {
                builder.copyOnWrite();
                builder.built = false;
            }
            KeyRecord.setTypeUrl((KeyRecord) builder.instance, typeUrl);
            ByteData value = message.toByteData();
            if (builder.built) {
                builder.copyOnWrite();
                builder.built = false;
            }
            KeyRecord.setValue((KeyRecord) builder.instance, value);
            int materialType = ((PrimitiveKeyManager) this.first).materialType();
            if (builder.built) {
                builder.copyOnWrite();
                builder.built = false;
            }
            KeyRecord.setMaterialType((KeyRecord) builder.instance, materialType);
            return (KeyRecord) builder.build();
        } catch (ProtoParseException e) {
            // Only parse errors are converted here; the key manager's own exceptions pass through
            // unchanged.
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    /**
     * Stores the value under the key held in second and returns the same builder so calls can be
     * chained.
     */
    @Override
    public SettingsBuilder apply(SettingValue value) {
        ((SettingsBuilder) first).put((String) this.second, value);
        return (SettingsBuilder) first;
    }

    @Override
    public JSONObject getClickJson() {
        return ((AdViewController) first).buildClickJson();
    }

    @Override
    public String toString() {

        // For tag 4, closing the Base64 stream flushes the final partial group and its padding
        // into the buffer before the buffer is read as a string. The result is single-use: the
        // finally block clears both slots after the return value has been computed. Every other
        // tag falls back to Object.toString.
        switch (this.type) {
            case 4:
                try {
                    ((Base64OutputStream) second).close();
                } catch (IOException e) {
                    AdLogger.error("HashManager: Unable to convert to Base64.", e);
                }
                try {
                    ((ByteArrayOutputStream) first).close();
                    return ((ByteArrayOutputStream) first).toString();
                } catch (IOException e2) {
                    AdLogger.error("HashManager: Unable to convert to Base64.", e2);
                    return "";
                } finally {
                    first = null;
                    second = null;
                }

            default:
                return super.toString();
        }
    }

    @Override
    public void perform() {
        switch (this.type) {
            case 5:
                // Holds the lock on field a of the engine state while setting g to 1 and releasing
                // the engine, so those two steps happen together under that lock.
                synchronized (((v0_2) this.second).a) {
                    ((v0_2) this.second).g = 1;
                    AdLogger.debug("Failed loading new engine. Marking new engine destroyable.");
                    ((EngineHandle) first).release();
                }
                break;
            case 10:
                AdViewController controller = (AdViewController) first;
                d7<String> assetKeys = c3_2.B;
                // The controller is clicked on the container only if some key in the asset key
                // list has a map entry. The return after the first match means onClick fires at
                // most once per call.
                Map<String, WeakReference<View>> assetViews = controller.assetViews();
                if (assetViews != null) {
                    o7 keys = (o7) assetKeys;
                    int size = keys.r;
                    for (int i = 0; i < size; i++) {
                        // This tests only whether the map has an entry for the key, not whether
                        // the WeakReference still holds a view.
                        if (assetViews.get((String) keys.get(i)) != null) {
                            ((AdViewController) first).onClick((ViewGroup) this.second);
                            return;
                        }
                    }
                }
                break;
            default:
                // Every tag other than 5 and 10 passes second to the loader's listener as the
                // loaded ad.
                NativeAdLoader loader = (NativeAdLoader) this.first;
                ((NativeAdListener) loader.listener).onAdLoaded((n0_2) this.second);
        }
    }

    /**
     * The copy is taken once, on the first call, and later changes to the map in first are not
     * reflected. Synchronization stops two threads from each making their own copy.
     */
    public synchronized Map<String, String> asUnmodifiableMap() {
        if (((Map) this.second) == null) {
            this.second = Collections.unmodifiableMap(new HashMap((Map) this.first));
        }
        return (Map) this.second;
    }

    public Iterable<String> tokenize(CharSequence charSequence) {
        // Calling getClass forces a NullPointerException on null input right away, instead of
        // later during iteration.
        charSequence.getClass();
        return new SplitIterable(this, charSequence);
    }

    public Iterator<String> iterateTokens(CharSequence charSequence) {
        // Each call returns a new iterator over the same strategy and this instance.
        return new SplitIterator((SplitStrategy) this.second, this, charSequence);
    }

    @Override
    public ReadSource createSource() {
        SourceFactory factory = (SourceFactory) first;
        byte[] data = (byte[]) this.second;
        ReadSource source = factory.createSource();
        ByteArrayReadSource prefix = new ByteArrayReadSource(data);
        return new CombinedReadSource(prefix, data.length, source);
    }

    @Override
    public Object compute() {
        // For each session whose name is in the list, keeps the entry with the highest sessionId.
        // A missing entry counts as -1, so the first match always fills an empty slot. With ids 3
        // and 7 for the same name, 7 is kept; ties keep the first one seen. An empty list yields
        // an empty map.
        SessionStore store = (SessionStore) this.first;
        List list = (List) this.second;
        HashMap hashMap = new HashMap();
        for (SessionEntry entry : store.sessions.values()) {
            String name = entry.info.name;
            if (list.contains(name)) {
                SessionEntry current = (SessionEntry) hashMap.get(name);
                if ((current == null ? -1 : current.sessionId) < entry.sessionId) {
                    hashMap.put(name, entry);
                }
            }
        }
        return hashMap;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
