// Stand-in for androidx's ColorStateListInflaterCompat under the name app.resources.ResourceHelper uses: hands on to it.
package compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.core.content.res.ColorStateListInflaterCompat;

public final class ColorXmlParser {
    public static ColorStateList parse(Resources res, XmlResourceParser parser, Resources.Theme theme) throws Exception {
        return ColorStateListInflaterCompat.createFromXml(res, parser, theme);
    }
}
