/*
 * Checks once, at class load, whether java.sql.Date can be loaded. Only if it can are the static
 * date-type and adapter-factory fields filled; otherwise every field is null. Callers must test
 * sqlAvailable before using any of them.
 */
package app.sql;

import app.date.DefaultDateTypeAdapter.DateType;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Type adapters for java.sql types.
 *
 */
public final class SqlTypeSupport
{
    public static final boolean sqlAvailable;
    public static DateType sqlDateFactory;
    public static DateType sqlTimestampFactory;
    public static TypeAdapterFactory sqlTimeFactory;
    public static TypeAdapterFactory calendarFactory;
    public static TypeAdapterFactory timestampTypeFactory;

    static {
        boolean sqlTypesSupported;
        try {
            // Succeeds only if the runtime has the java.sql classes; otherwise
            // ClassNotFoundException selects the null branch.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException ignored) {
            sqlTypesSupported = false;
        }
        sqlAvailable = sqlTypesSupported;

        if (sqlAvailable) {
            // Copies the millisecond value, so a Date with getTime() 1000 becomes a java.sql.Date
            // with getTime() 1000.
            sqlDateFactory = new DateType(java.sql.Date.class) {
                @Override
                public final java.util.Date adapt(java.util.Date date) {
                    return new java.sql.Date(date.getTime());
                }
            };
            sqlTimestampFactory = new DateType(Timestamp.class) {
                @Override
                public final java.util.Date adapt(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            // Reuses Gson's own java.sql factories, plus this package's Timestamp factory.
            sqlTimeFactory = com.google.gson.internal.sql.SqlTypesSupport.TIME_FACTORY;
            calendarFactory = com.google.gson.internal.sql.SqlTypesSupport.DATE_FACTORY;
            timestampTypeFactory = TimestampTypeAdapter.FACTORY;
        } else {
            sqlDateFactory = null;
            sqlTimestampFactory = null;
            sqlTimeFactory = null;
            calendarFactory = null;
            timestampTypeFactory = null;
        }
    }
}
