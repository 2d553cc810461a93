// Stand-in for the Vungle SDK's Repository (records loaded, saved, deleted); nothing implements it here.
package storage;

import java.util.List;

import app.util.async.Supplier;

public interface Repository {
    <T> Supplier<List<T>> loadAll(Class<T> type);

    void save(Object record) throws Database.DatabaseException;

    void delete(Object record) throws Database.DatabaseException;
}
