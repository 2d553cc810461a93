// Stand-in for firebase-encoders' EncodingException.
package g0;

public final class con_2 extends RuntimeException {
    public con_2(String message) {
        super(message);
    }

    public con_2(String message, Throwable cause) {
        super(message, cause);
    }
}
