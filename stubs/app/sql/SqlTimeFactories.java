// Stand-in for gson's java.sql.Time adapter factory: hands on to gson's own.
package app.sql;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

final class SqlTimeFactories {
    static final TypeAdapterFactory FACTORY = SqlTypesSupport.TIME_FACTORY;
}
