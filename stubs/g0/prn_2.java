// Stand-in for firebase-encoders' ObjectEncoder: writes an object's fields into an ObjectEncoderContext (com1_2).
package g0;

public interface prn_2<T> extends aux_2 {
}
