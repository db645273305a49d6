/*
 * Resolves color state lists by resource id. From API 23 the Context does this directly. Below
 * that, lists inflated from XML are cached per Context in a weak map of SparseArrays, keyed by
 * resource id and stamped with the Configuration they were built under, and they are reused only
 * while that Configuration still matches. Plain color values, and XML that fails to inflate, fall
 * through to an uncached themed lookup. Cache reads and writes hold cacheLock, while inflation
 * runs outside it.
 */
package compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorResources {
    /**
     * One TypedValue per thread, reused so that a lookup need not allocate one each time.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<TypedValue>();

    /**
     * Weak keys let a Context's cache be dropped once nothing else references that Context.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateEntry>> colorStateCaches = new WeakHashMap(0);
    public static final Object cacheLock = new Object();

    public static android.content.res.ColorStateList loadColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        } else {
            synchronized (cacheLock) {
                SparseArray<ColorStateEntry> entries = colorStateCaches.get(context);
                ColorStateList csl = null;
                if (entries != null && entries.size() > 0) {
                    ColorStateEntry entry = entries.get(resId);
                    if (entry != null) {
                        // A configuration change, such as a new orientation or night mode, makes
                        // the cached list stale, so it is evicted and rebuilt below.
                        if (entry.configuration.equals(context.getResources().getConfiguration())) {
                            csl = entry.colorStateList;
                        } else {
                            entries.remove(resId);
                        }
                    }
                }
                if (csl != null) {
                    return csl;
                }

            }



            Resources resources = context.getResources();
            TypedValue value = typedValueCache.get();
            if (value == null) {
                value = new TypedValue();
                typedValueCache.set(value);
            }

            // Passing true resolves references, so an alias to a color is judged by its final
            // value.
            resources.getValue(resId, value, true);
            // TypedValue types 28 to 31 are the color-int forms, which have no XML to inflate.
            boolean isColorInt = value.type >= 28 && value.type <= 31;
            android.content.res.ColorStateList inflated = null;
            if (!isColorInt) {
                Resources xmlResources = context.getResources();
                XmlResourceParser parser = xmlResources.getXml(resId);
                Resources.Theme theme = context.getTheme();

                try {
                    // inflate
                    inflated = ColorStateListInflaterCompat.createFromXml(xmlResources, parser, theme);
                } catch (Exception e) {
                    // Any inflation error leaves inflated null, which sends the call to the themed
                    // lookup below.
                    Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }

            if (inflated != null) {
                synchronized (cacheLock) {
                    WeakHashMap<Context, SparseArray<ColorStateEntry>> caches = colorStateCaches;
                    SparseArray<ColorStateEntry> entries = caches.get(context);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        caches.put(context, entries);
                    }

                    // For a key at or below the last one, append falls back to put, so an existing
                    // entry for resId is replaced.
                    entries.append(resId, new ColorStateEntry(inflated, context.getResources().getConfiguration()));
                }

                return inflated;
            } else {
                // Resolve through the themed resources.
                Resources frameworkResources = context.getResources();
                Resources.Theme theme = context.getTheme();
                ColorStateList list = null;
                if (Build.VERSION.SDK_INT >= 23) {
                    list = frameworkResources.getColorStateList(resId, theme);
                } else {
                    // ResourcesCompat does the themed lookup for versions before 23.
                    list = ResourcesCompat.getColorStateList(frameworkResources, resId, theme);
                }
                return list;
            }
        }
    }

    /**
     * Delegates to AppCompat's drawable lookup with no caching of its own.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Pairs an inflated list with the Configuration it was built under, so later reads can tell
     * whether it is stale.
     */
    public static class ColorStateEntry {
        public final ColorStateList colorStateList;

        public final Configuration configuration;

        public ColorStateEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }


    }
}
