// Stand-in for firebase-encoders' EncoderConfig<T> (type only; app/json's EncoderRegistry implements it).
package h0;

public interface aux_2<T> {
}
