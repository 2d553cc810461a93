/*
 * Resolves color state lists and drawables for a Context. getColorStateList first looks in a
 * shared cache keyed by the Resources and theme, and drops entries that no longer match. On a miss
 * it inflates the XML resource itself and caches the result. When the value is a plain color, or
 * inflation fails, it falls back to the platform lookup. getDrawable hands the work to the
 * AppCompat resource manager.
 */
package app.resources;

import compat.ColorStateCache;
import androidx.core.content.res.ColorStateListInflaterCompat;

import shared.CacheDefaults;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

@SuppressLint("RestrictedAPI")
public final class ResourceHelper {
    /**
     * 兼容低版本
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        Object defaults = CacheDefaults.defaultValue;
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The Resources and theme pair chooses the per-context SparseArray of entries, which is
        // indexed by resource id.
        ColorStateCache.CacheKey cache_key = new ColorStateCache.CacheKey(res, theme);
        ColorStateList list = null;
        // 缓存项的配置或主题不匹配时移除
        synchronized (ColorStateCache.lock) {
            SparseArray<ColorStateCache.Entry> entries = ColorStateCache.caches.get(cache_key);
            if (entries != null && entries.size() > 0) {
                ColorStateCache.Entry entry = entries.get(resId);
                if (entry != null) {
                    // An entry is reused only if its saved configuration equals the current one
                    // and its stored theme hash matches: 0 when there is no theme, otherwise
                    // theme.hashCode().
                    if (entry.configuration.equals(res.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        list = entry.value;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }

        if (list != null) {
            return list;
        }
        // Reuses the TypedValue held in ColorStateCache, creating and storing one on first use, so
        // repeated lookups do not allocate.
        TypedValue value = ColorStateCache.tempTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            ColorStateCache.tempTypedValue.set(value);
        }
        // Passing true resolves resource references, so value.type describes the final resource
        // rather than a reference to it.
        res.getValue(resId, value, true);
        // A color int such as a #RRGGBB literal has no XML to parse, so it skips inflation and
        // goes to the platform fallback below.
        final boolean isColorInt = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        if (!isColorInt) {
            XmlResourceParser xml = res.getXml(resId);
            try {
                // Any inflation error is swallowed, which leaves list null so the platform
                // fallback runs instead.
                list = ColorStateListInflaterCompat.createFromXml(res, xml, theme);
            } catch (Exception e) {
                //ignore
            } finally {
                xml.close();
            }
        }

        if (list != null) {
            // Only lists this method inflated are cached; results from the platform fallback are
            // returned without caching.
            ColorStateCache.addToCache(cache_key, resId, list, theme);
            return list;
        } else {
            // From API 23 the lookup can take the theme; older releases resolve without one.
            if (Build.VERSION.SDK_INT >= 23) {
                return ColorStateCache.Api23.getColorStateList(res, resId, theme);
            } else {
                return res.getColorStateList(resId);
            }
        }
    }

    /**
     * 加载Drawable
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
