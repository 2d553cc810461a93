// Stand-in for androidx ResourcesCompat's private ColorStateList cache (keyed by resources and theme, checked against configuration and theme).
package compat;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

public final class ColorStateCache {
    public static final Object lock = new Object();
    public static final WeakHashMap<CacheKey, SparseArray<Entry>> caches = new WeakHashMap<>();
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();

    public static final class CacheKey {
        final Resources resources;
        final Resources.Theme theme;

        public CacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CacheKey && resources.equals(((CacheKey) o).resources) && Objects.equals(theme, ((CacheKey) o).theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    public static final class Entry {
        public final ColorStateList value;
        public final Configuration configuration;
        public final int themeHash;

        Entry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            this.value = value;
            this.configuration = configuration;
            this.themeHash = theme == null ? 0 : theme.hashCode();
        }
    }

    public static void addToCache(CacheKey key, int resId, ColorStateList value, Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<Entry> entries = caches.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                caches.put(key, entries);
            }
            entries.append(resId, new Entry(value, key.resources.getConfiguration(), theme));
        }
    }

    public static final class Api23 {
        public static ColorStateList getColorStateList(Resources res, int id, Resources.Theme theme) {
            return res.getColorStateList(id, theme);
        }
    }
}
