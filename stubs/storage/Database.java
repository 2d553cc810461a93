// Stand-in for the Vungle SDK's database and its DatabaseException.
package storage;

public final class Database {
    public static final class DatabaseException extends Exception {
    }
}
