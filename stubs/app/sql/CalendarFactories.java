// Stand-in for gson's java.sql.Date adapter factory: hands on to gson's own.
package app.sql;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

final class CalendarFactories {
    static final TypeAdapterFactory FACTORY = SqlTypesSupport.DATE_FACTORY;
}
