// Stand-in for firebase-encoders' ValueEncoder: writes one bare value into a ValueEncoderContext (com3_2).
package g0;

public interface com2_2<T> extends aux_2 {
}
