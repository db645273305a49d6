/*
 * Bundles many small callback and factory behaviours into one class. Each constructor sets a fixed
 * kind and stores two collaborators in primary and secondary, and each interface method switches
 * on kind, or assumes one, to cast them back and act. A caller must use the constructor that
 * matches the method it will call, because any other pairing throws ClassCastException. The paths
 * cover signal generation results, mediation and native ad loading, chaining a batch of futures,
 * buffering offline pings in SQLite, reading settings through a process-wide cache, and gathering
 * request parameters into a map. RemoteExceptions from listener calls are caught and logged, not
 * rethrown.
 */
package app.signals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.touch.AdExecutors;
import app.touch.AdRequestInfo;
import app.touch.AdResponse;
import app.touch.AdapterCallbackWrapper;
import app.touch.MediationAdapterWrapper;
import app.touch.AdapterListener;
import app.touch.AsyncCallback;
import app.touch.AsyncResult;
import app.touch.ByteArrayReadSource;
import app.touch.ReadSource;
import app.touch.Delegate;
import app.touch.DelegateFactory;
import app.touch.DelegateListener;
import app.touch.DispatchListener;
import app.touch.EngineCallback;
import app.touch.EngineException;
import app.touch.EventListener;
import app.touch.EventTarget;
import app.touch.FailureForwarder;
import app.touch.Flag;
import app.touch.FlagRegistry;
import app.touch.Flags;
import app.touch.FutureBatch;
import app.touch.FutureChain;
import app.touch.JsonProcessor;
import app.touch.ListenerEntry;
import app.touch.LoadListener;
import app.touch.Loader;
import app.touch.NativeAdCallback;
import app.touch.NativeAdWrapper;
import app.touch.NativeCallbackWrapper;
import app.touch.OfflinePing;
import app.touch.OfflinePingStore;
import app.touch.Operation;
import app.touch.CombinedReadSource;
import app.touch.QueuedTask;
import app.touch.SerialExecutor;
import app.touch.SignalCallback;
import app.touch.SourceFactory;
import app.touch.StateSource;
import app.touch.TaskQueue;
import app.touch.TimedDispatch;
import app.touch.WrappedDelegate;

import adapter.MediationResult;
import adapter.NativeMapper;

import chain.ChainCompletion;

import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.v8;
import com.google.android.gms.internal.ads.x1_2;

import logging.AdLogger;
import common.Configuration;
import common.ContextBundle;
import common.ContextHolder;

import core.AdServices;

import errors.MediationError;

import jobs.CompletionListener;
import jobs.Job;
import jobs.JobListener;

import runner.CallbackRunnable;

import settings.SettingsCache;
import settings.SettingsObserver;
import settings.SettingsReader;
import settings.ValueSupplier;

import support.FutureListener;
import support.PingScheduler;

import tasks.ListenerRegistry;
import tasks.Provider;

import wrap.Wrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiHandler implements AsyncCallback,
        EngineCallback,
        com.google.android.gms.ads.mediation.b_2,
        DelegateFactory,
        SourceFactory,
        Operation,
        ValueSupplier,
        Provider,
        CompletionListener {
    // Selects which of the combined behaviours this instance performs.
    public final int kind;
    /**
     * Its meaning depends on kind. It holds the SignalCallback for kind 0, the AdapterListener for
     * kind 4, the mutable parameter map for kind 2 and the SettingsReader for kind 20.
     */
    public Object primary;
    /**
     * The second collaborator, chosen by kind. For kind 2 it holds the unmodifiable snapshot that
     * getCachedMap builds, and it stays null until that first call.
     */
    public Object secondary;

    /**
     * Kind 2 starts with an empty mutable map, which putParam and putQueryInfo fill.
     */
    public MultiHandler() {
        this.kind = 2;
        this.primary = new HashMap<>();
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                String message = th.getMessage();
                t1_2 environment = AdServices.instance.environment;
                // The throwable is passed on with the label "SignalGeneratorImpl.generateSignals".
                // Then an sgf event is recorded with the raw message as its reason, and only after
                // that is the callback told.
                j1_2.d(environment.e, environment.f).a(th, "SignalGeneratorImpl.generateSignals");
                SignalGenerator.reportEvent((SignalGenerator) this.secondary, "sgf", "sgf_reason", message);
                try {
                    // A null message turns into "null", so the callback gets "Internal error.
                    // null". An empty message leaves only the prefix.
                    String valueOf = String.valueOf(message);
                    ((SignalCallback) this.primary).onFailure(valueOf.length() != 0 ? "Internal error. ".concat(valueOf) : new String("Internal error. "));
                    return;
                } catch (RemoteException e) {
                    AdLogger.error("", e);
                    return;
                }
            case 8:
                n2_2 adRequest = (n2_2) this.secondary;
                // A failure still sends a build. It passes null where onSuccess passes the
                // resolved string, so the request goes out either way.
                adRequest.v.send(adRequest.u.build(adRequest.s, adRequest.t, false, (String) this.primary, null, adRequest.t.urls));
                return;
            case 9:
                ((AsyncCallback) this.primary).onError(th);
                FutureChain.finish((FutureChain) this.secondary);
                return;
            // Kind 12 ignores failures and acts only on a successful result.
            case 12:
                return;

            // Kind 15 reaches this branch, with a k5_2 in secondary. Its d is cleared while
            // holding that object's monitor, the same lock that onSuccess takes for this kind.
            default:
                synchronized (((k5_2) this.secondary)) {
                    ((k5_2) this.secondary).d = null;
                }
                return;
        }
    }

    @Override
    public void onListenerRemoved(Job job) {
        // Kind 22 only. The job argument is ignored, and the listener captured at construction is
        // removed while registry.lock is held.
        ListenerRegistry registry = (ListenerRegistry) this.primary;
        JobListener listener = (JobListener) this.secondary;

        synchronized (registry.lock)
        {
            registry.listeners.remove(listener);
        }
    }

    @Override
    public Object insertOfflinePing(Object obj) {
        // Kind 14 only. Writes the captured ping as one row of offline_buffered_pings in the given
        // database, then asks for the sender to be scheduled. Every path returns null.
        OfflinePingStore store = (OfflinePingStore) this.primary;
        OfflinePing ping = (OfflinePing) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(ping.timestamp));
        contentValues.put("gws_query_id", (String) ping.queryId);
        contentValues.put("url", (String) ping.url);
        // The state is stored one lower than in memory, so eventState 1 is written as 0 and 3 as
        // 2.
        contentValues.put("event_state", Integer.valueOf(ping.eventState - 1));
        database.insert("offline_buffered_pings", null, contentValues);
        // The row is already inserted at this point. A missing scheduler or a failed scheduling
        // call leaves the ping in the table.
        PingScheduler scheduler = com.google.android.gms.ads.internal.util.g_2.c(store.context);
        if (scheduler == null) {
            return null;
        }
        try {
            scheduler.scheduleSender(new Wrapper<>(store.context));
            return null;
        } catch (RemoteException e) {
            AdLogger.warn("Failed to schedule offline ping sender.", e);
            return null;
        }
    }

    @Override
    public Object d(Object obj) {
        NativeMapper mapper;
        // Kind 4 handles a mediation result. Every other kind takes the native-mapper path, which
        // expects kind 5's NativeAdCallback and AdapterListener.
        switch (this.kind) {
            case 4:
                MediationResult result = (MediationResult) obj;
                // The ad is stored on the wrapper before onAdLoaded fires, so the listener can
                // read it there. The AdapterCallbackWrapper is returned even if that call throws
                // RemoteException.
                try {
                    ((MediationAdapterWrapper) this.secondary).mediationAd = result.getAd();
                    ((AdapterListener) this.primary).onAdLoaded();
                } catch (RemoteException e) {
                    AdLogger.error("", e);
                }
                return new AdapterCallbackWrapper((AdapterListener) this.primary);
            default:
                mapper = (NativeMapper) obj;
                // A null mapper counts as a load failure. The callback gets onFailure, and the
                // method returns null instead of a wrapper.
                if (mapper != null) {
                    try {
                        ((NativeAdCallback) this.primary).onLoaded(new NativeAdWrapper(mapper));
                        return new NativeCallbackWrapper((AdapterListener) this.secondary);
                    } catch (RemoteException e2) {
                        AdLogger.error("", e2);
                        return new NativeCallbackWrapper((AdapterListener) this.secondary);
                    }
                }
                AdLogger.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                try {
                    ((NativeAdCallback) this.primary).onFailure("Adapter returned null.");
                } catch (RemoteException e3) {
                    AdLogger.error("", e3);
                }
                return null;
        }
    }

    @Override
    public void f(MediationError error) {
        // Kind 4 reports the error three ways, in this order: as a status, as code plus message,
        // and as a bare code. A RemoteException from any one of them skips the ones after it.
        switch (this.kind) {
            case 4:
                try {
                    String canonicalName = ((MediationAdapterWrapper) this.secondary).adapter.getClass().getCanonicalName();
                    int code = error.code;
                    String errorMessage = error.message;
                    String domain = error.domain;
                    // The capacity hint is 87: 76 characters of fixed text plus 11 for the longest
                    // int, -2147483648. The three variable strings add their own lengths.
                    AdLogger.info(new StringBuilder(String.valueOf(canonicalName).length() + 87 + String.valueOf(errorMessage).length() + String.valueOf(domain).length()).append(canonicalName).append("failed to loaded mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ").append(errorMessage).append(". ErrorDomain = ").append(domain).toString());
                    ((AdapterListener) this.primary).onAdFailedWithError(error.toStatus());
                    ((AdapterListener) this.primary).onAdFailedWithMessage(error.code, error.message);
                    ((AdapterListener) this.primary).onAdFailedWithCode(error.code);
                    return;
                } catch (RemoteException e) {
                    AdLogger.error("", e);
                    return;
                }
            default:
                // Kind 5 passes only the status form to the native callback.
                try {
                    ((NativeAdCallback) this.primary).onFailureWithError(error.toStatus());
                    return;
                } catch (RemoteException e2) {
                    AdLogger.error("", e2);
                    return;
                }
        }
    }

    /**
     * Needs an instance built with the TaskQueue constructor (kind 13). Runs a CallbackRunnable
     * wrapping this handler on the queue's executor.
     */
    public void scheduleRun() {
        ((TaskQueue) this.secondary).executor.execute(new CallbackRunnable(this));
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                SignalResult result = (SignalResult) obj;
                // QUERY_INFO_ENABLED is checked before the result is looked at. While it is off,
                // every result, null or not, ends in the same failure message, and no sgs or sgf
                // event is recorded.
                Flag flag = Flags.QUERY_INFO_ENABLED;
                FlagRegistry registry = FlagRegistry.INSTANCE;
                if (!((Boolean) registry.store.get(flag)).booleanValue()) {
                    try {
                        ((SignalCallback) this.primary).onFailure("QueryInfo generation has been disabled.");
                    } catch (RemoteException e) {
                        String valueOf = String.valueOf(e);
                        // 39 is the length of the disabled message, and the exception text is
                        // appended right after it with no separator.
                        AdLogger.debug(new StringBuilder(valueOf.length() + 39).append("QueryInfo generation has been disabled.").append(valueOf).toString());
                    }
                } else {
                    try {
                        // A null result still counts as success. The callback gets three nulls,
                        // and the event records request id -1.
                        if (result == null) {
                            ((SignalCallback) this.primary).onSuccess(null, null, null);
                            SignalGenerator.reportEvent((SignalGenerator) this.secondary, "sgs", "rid", "-1");
                            return;
                        }
                        JSONObject request;
                        // Request JSON that cannot be parsed is reported as an internal error and
                        // recorded with reason request_invalid. The callback never receives the
                        // signal in that case.
                        try {
                            request = new JSONObject(result.requestJson);
                        } catch (JSONException e2) {
                            AdLogger.warn("Failed to create JSON object from the request string.");
                            SignalCallback callback = (SignalCallback) this.primary;
                            String valueOf2 = String.valueOf(e2);
                            callback.onFailure(new StringBuilder(valueOf2.length() + 33).append("Internal error for request JSON: ").append(valueOf2).toString());
                            SignalGenerator.reportEvent((SignalGenerator) this.secondary, "sgf", "sgf_reason", "request_invalid");
                            return;
                        }
                        // optString defaults to the empty string, so a missing request_id and an
                        // empty one both take the rid_missing branch.
                        String requestId = request.optString("request_id", "");
                        if (TextUtils.isEmpty(requestId)) {
                            AdLogger.warn("The request ID is empty in request JSON.");
                            ((SignalCallback) this.primary).onFailure("Internal error: request ID is empty in request JSON.");
                            SignalGenerator.reportEvent((SignalGenerator) this.secondary, "sgf", "sgf_reason", "rid_missing");
                        } else {
                            // When REQUEST_CACHE_ENABLED is on, the request JSON is stored under
                            // its request id along with the current clock time. The insert and
                            // prune run in the same synchronized block on the cache.
                            if (((Boolean) registry.store.get(Flags.REQUEST_CACHE_ENABLED)).booleanValue()) {
                                RequestCache cache = ((SignalGenerator) this.secondary).requestCache;
                                String requestJson = result.requestJson;
                                synchronized (cache) {
                                    cache.entries.put(requestId, new Pair(AdServices.instance.clock.now(), requestJson));
                                    cache.prune();
                                }
                            }
                            ((SignalCallback) this.primary).onSuccess(result.signal, result.requestJson, result.extras);
                            // The sgs event is recorded only after the callback returns without a
                            // RemoteException. The callback receives the original JSON string, not
                            // the parsed object.
                            SignalGenerator.reportEvent((SignalGenerator) this.secondary, "sgs", "rid", requestId);
                        }
                        return;
                    } catch (RemoteException e3) {
                        AdLogger.error("", e3);
                        return;
                    }
                }
                return;
            case 8: {
                String value = (String) obj;
                n2_2 adRequest = (n2_2) this.secondary;
                // The resolved string fills the slot that onError leaves null; the rest of the
                // build is identical on both paths.
                adRequest.v.send(adRequest.u.build(adRequest.s, adRequest.t, false, (String) this.primary, value, adRequest.t.urls));
                return;
            }
            case 9: {
                // Kind 9 takes a batch of futures and links them into one chain on the chain's
                // executor.
                FutureBatch batch = (FutureBatch) obj;
                FutureChain chain = (FutureChain) this.secondary;
                List futures = batch.futures;
                AsyncCallback callback = (AsyncCallback) this.primary;
                // A null or empty futures list skips chaining and runs a CallbackRunnable for the
                // callback on the chain's executor.
                if (futures != null && !futures.isEmpty()) {
                    // Chaining starts from v8.a(null). Each loop pass, in list order, wraps the
                    // running result with a FailureForwarder for Throwable and then a ChainStep
                    // for the next future, both on the chain executor.
                    AsyncResult current = v8.a(null);
                    for (AsyncResult next : (List<AsyncResult>) futures) {
                        current = v8.o(v8.m(current, Throwable.class, new FailureForwarder(callback), chain.executor), new ChainStep(chain, callback, next), chain.executor);
                    }
                    ChainCompletion completion = new ChainCompletion(chain, callback);
                    Executor executor = chain.executor;
                    // A FutureListener on the last link runs ChainCompletion, with the chain and
                    // the callback, when that link completes.
                    current.addListener(new FutureListener(current, completion), executor);
                } else {
                    chain.executor.execute(new CallbackRunnable(callback));
                }
                return;
            }
            // Kind 12 requires the resolved object to be a g2_2. The response and request info
            // captured at construction are passed to its o0.
            case 12:
                ((g2_2) obj).o0((AdResponse) this.primary, (AdRequestInfo) this.secondary);
                return;
            default:
                // Kind 15 does three steps under one monitor: it clears d, puts the captured task
                // at the front of c, and calls a() only when e equals 1. Other code holding the
                // same monitor never sees the task queued while d is still set.
                synchronized (((k5_2) this.secondary)) {
                    ((k5_2) this.secondary).d = null;
                    ((k5_2) this.secondary).c.addFirst((QueuedTask) this.primary);
                    if (((k5_2) this.secondary).e == 1) {
                        ((k5_2) this.secondary).a();
                    }
                }
                return;
        }
    }

    @Override
    public Delegate createDelegate() {
        // Kind 6 asks the stored factory for a fresh delegate. It wraps that delegate with the
        // c2_2's context, its E and F fields, the c2_2 itself, and a DelegateListener bound to it.
        c2_2 parent = (c2_2) this.primary;
        Context context = parent.q;
        return new WrappedDelegate(context, ((DelegateFactory) this.secondary).createDelegate(), parent.E, parent.F, parent, new DelegateListener(parent));
    }

    /**
     * Kind 1 requires a handler only when a listener is given; a null handler then throws
     * NullPointerException. With no listener the handler is dropped, which makes postWithTimestamp
     * a no-op.
     */
    public MultiHandler(Handler handler, DispatchListener listener) {
        this.kind = 1;
        if (listener != null) {
            Objects.requireNonNull(handler);
        } else {
            handler = null;
        }
        this.primary = handler;
        this.secondary = listener;
    }

    @Override
    public Object queryValue()
    {
        switch (this.kind) {
        case 20: {
            // Kind 20 reads one settings value through the process-wide SettingsCache. Its static
            // state is guarded by the SettingsCache class monitor.
            final SettingsReader reader = (SettingsReader) this.primary;
            final String key = (String) this.secondary;
            final ContentResolver contentResolver = reader.context.getContentResolver();
            String result;
            final Object version;
            synchronized (SettingsCache.class) {
                // The first use creates the value map and version token, resets the invalidation
                // flag and registers a SettingsObserver for CONTENT_URI and its descendants.
                if (SettingsCache.values == null) {
                    SettingsCache.invalidated.set(false);
                    SettingsCache.values = new HashMap<>();
                    SettingsCache.version = new Object();
                    contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsObserver());
                }
                else if (SettingsCache.invalidated.getAndSet(false)) {
                    // getAndSet both reads and clears the invalidation flag. One invalidation
                    // therefore empties every typed cache once and swaps in a new version object.
                    SettingsCache.values.clear();
                    SettingsCache.booleanCache.clear();
                    SettingsCache.intCache.clear();
                    SettingsCache.longCache.clear();
                    SettingsCache.floatCache.clear();
                    SettingsCache.version = new Object();
                }
                // The version is captured while the lock is held and is passed with the fetched
                // value to storeIfCurrent.
                version = SettingsCache.version;
                result = null;
                // A key already present returns without a query, even one stored with null. A
                // setting known to be missing costs no lookup until the next invalidation.
                if (SettingsCache.values.containsKey(key)) {
                    final String cached = SettingsCache.values.get(key);
                    if (cached != null) {
                        result = cached;
                    }
                    return result;
                }
            }
            // The query runs outside the lock. The key is the only selection argument, and the
            // value is read from column 1 of the first row.
            Cursor query = contentResolver.query(SettingsCache.CONTENT_URI, (String[]) null, (String) null, new String[] { key }, (String) null);
            if (query != null) {
                try {
                    if (!query.moveToFirst()) {
                        // An empty cursor is passed to storeIfCurrent as null for this key.
                        SettingsCache.storeIfCurrent(version, key, null);
                    } else {
                        String string = query.getString(1);
                        SettingsCache.storeIfCurrent(version, key, string);
                        if (string != null) {
                            result = string;
                        }
                    }
                }
                finally {
                    // The cursor is closed in finally, so it is released even if reading or
                    // storing throws. A null cursor returns null without storing anything.
                    query.close();
                }
            }
            return result;
        }
        default: {
            // Kind 21 requires the first provider to also be a ContextHolder and the second
            // provider's value to be a Configuration. Both go into a new ContextBundle.
            Context context = ((ContextHolder) (Provider) this.primary).getContext();
            Object value = ((Provider) this.secondary).queryValue();
            return new ContextBundle(context, (Configuration) value);
        }
        }
    }

    public MultiHandler(NativeAdCallback callback, AdapterListener listener) {
        this.kind = 5;
        this.primary = callback;
        this.secondary = listener;
    }

    /**
     * Kind 9 stores the chain in secondary and the callback in primary, the reverse of the
     * argument order.
     */
    public MultiHandler(FutureChain chain, AsyncCallback callback) {
        this.kind = 9;
        this.secondary = chain;
        this.primary = callback;
    }

    public MultiHandler(Loader loader, g2_2 target) {
        this.kind = 10;
        this.primary = loader;
        this.secondary = target;
    }

    /**
     * Kind 13 starts with an empty ConcurrentHashMap in primary. scheduleRun uses the queue's
     * executor.
     */
    public MultiHandler(TaskQueue queue) {
        this.kind = 13;
        this.secondary = queue;
        this.primary = new ConcurrentHashMap<>();
    }

    public MultiHandler(OfflinePingStore store, OfflinePing ping) {
        this.kind = 14;
        this.primary = store;
        this.secondary = ping;
    }

    public MultiHandler(StateSource source) {
        this.kind = 16;
        this.secondary = source;
    }

    public MultiHandler(AdResponse response, AdRequestInfo requestInfo) {
        this.kind = 12;
        this.primary = response;
        this.secondary = requestInfo;
    }

    public MultiHandler(x1_2 obj, EngineCallback callback) {
        this.kind = 3;
        this.primary = obj;
        this.secondary = callback;
    }

    public MultiHandler(c2_2 obj, DelegateFactory factory) {
        this.kind = 6;
        this.primary = obj;
        this.secondary = factory;
    }

    /**
     * Kind 7 keeps the factory and the bytes that createSource places ahead of the factory's
     * source. The bytes must not be null, since createSource reads their length.
     */
    public MultiHandler(SourceFactory obj, byte[] primary) {
        this.kind = 7;
        this.primary = obj;
        this.secondary = primary;
    }

    /**
     * Kind 8 puts the string in primary and the n2_2 in secondary. Both feed the build that
     * onSuccess and onError send.
     */
    public MultiHandler(n2_2 obj, String secondary) {
        this.kind = 8;
        this.secondary = obj;
        this.primary = secondary;
    }

    public MultiHandler(k5_2 obj, QueuedTask task) {
        this.kind = 15;
        this.secondary = obj;
        this.primary = task;
    }

    /**
     * Kind 4 uses the same AdapterListener type as kind 5 but keeps it in primary rather than
     * secondary.
     */
    public MultiHandler(MediationAdapterWrapper holder, AdapterListener listener) {
        this.kind = 4;
        this.secondary = holder;
        this.primary = listener;
    }

    /**
     * For kind 20, s is the settings key that queryValue looks up.
     */
    public MultiHandler(SettingsReader reader, String s) {
        this.kind = 20;
        this.primary = reader;
        this.secondary = s;
    }

    /**
     * Kind 23 fills secondary at construction. getCachedMap then returns this map as given when it
     * is non-null, without copying it.
     */
    public MultiHandler(String primary, Map secondary) {
        this.kind = 23;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiHandler(ListenerRegistry obj, JobListener secondary) {
        this.kind = 22;
        this.primary = obj;
        this.secondary = secondary;
    }

    /**
     * For kind 21, the first provider supplies the context and the second the configuration.
     */
    public MultiHandler(Provider contextProvider, Provider configProvider) {
        this.kind = 21;
        this.primary = contextProvider;
        this.secondary = configProvider;
    }

    /**
     * Kind 0 stores the generator in secondary and the callback in primary. The generator is used
     * for event reporting and the request cache.
     */
    public MultiHandler(SignalGenerator generator, SignalCallback callback) {
        this.kind = 0;
        this.secondary = generator;
        this.primary = callback;
    }

    public MultiHandler(JSONObject primary, JsonProcessor secondary) {
        this.kind = 11;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiHandler(String o, SerialExecutor o2) {
        this.kind = 18;
        this.primary = o;
        this.secondary = o2;
    }

    public MultiHandler(final long[] array, final long[] array2) {
        this.kind = 19;
        this.primary = array;
        this.secondary = array2;
    }

    /**
     * Builds the unmodifiable snapshot from the mutable map in primary once, then returns that
     * same snapshot on every later call. Entries put afterwards do not appear in it. Being
     * synchronized stops two first callers from building two snapshots.
     */
    public synchronized Map<String, String> getCachedMap() {
        if ((Map) secondary == null) {
            secondary = Collections.unmodifiableMap(new HashMap((Map) primary));
        }
        return (Map) secondary;
    }

    /**
     * Stores the request's query id under gqi, replacing any earlier value. Like putParam, it
     * returns this so calls can be chained.
     */
    public MultiHandler putQueryInfo(AdRequestInfo o) {
        ((Map) primary).put("gqi", o.queryId);
        return this;
    }

    public MultiHandler putParam(String str, String str2) {
        ((Map) primary).put(str, str2);
        return this;
    }

    public Set<ListenerEntry<LoadListener>> buildTfTaskSet(EventTarget target) {
        // Uses no instance state. The target is paired with AdExecutors.BACKGROUND in an immutable
        // one-element set.
        return Collections.singleton(new ListenerEntry(target, AdExecutors.BACKGROUND));
    }

    public Set<ListenerEntry<EventListener>> buildMjTaskSet(EventTarget target) {
        // Same as buildTfTaskSet, but typed for EventListener entries.
        return Collections.singleton(new ListenerEntry(target, AdExecutors.BACKGROUND));
    }

    public void postWithTimestamp(Object obj) {
        // Does nothing when no handler is kept, that is, kind 1 built without a listener.
        if (((Handler)this.primary)!= null) {
            // The time is read when posting, not when the runnable runs, so TimedDispatch gets the
            // hand-off moment. elapsedRealtime keeps counting through deep sleep and ignores
            // wall-clock changes.
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            ((Handler)this.primary).post(new TimedDispatch(this, obj, elapsedRealtime));
        }
    }

    @Override
    public ReadSource createSource()
    {
        // Kind 7 combines a new ReadSource from the factory with a ByteArrayReadSource over the
        // stored bytes. The bytes' length is passed too, so a 16-byte array goes in with length
        // 16.
        SourceFactory factory = (SourceFactory) this.primary;
        byte[] bytes = (byte[]) this.secondary;
        ReadSource source = factory.createSource();
        return new CombinedReadSource(new ByteArrayReadSource(bytes), bytes.length, source);
    }

    /**
     * Kind 3 gives the x1_2 an EngineException first, then forwards the failure to the stored
     * EngineCallback.
     */
    @Override
    public void notifyEngineFailure() {
        ((x1_2) this.primary).c(new EngineException("Unable to obtain a JavascriptEngine."));
        ((EngineCallback) this.secondary).notifyEngineFailure();
    }
}
