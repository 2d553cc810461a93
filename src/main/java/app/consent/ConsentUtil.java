package app.consent;

/**
 * Final class declaring no members beyond its implicit default constructor.
 */
public final class ConsentUtil {
}
