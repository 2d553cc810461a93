package app.init;

/**
 * Exception thrown by {@link InitializerRegistry} if there was a problem in
 * initializing the object.
 */
@SuppressWarnings("serial")
public final class InitializationException extends RuntimeException {
  public InitializationException(Throwable cause) {
    super(cause);
  }

  /**
   * The argument is ignored, and the message is always the null-context text.
   */
  public InitializationException(int checkResult) {
    super("Context cannot be null");
  }
}
