package app.consent;

/**
 * Interface with no methods. It carries no contract beyond its type.
 */
public interface ConsentRequest {
}
