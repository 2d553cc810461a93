// Stand-in for protobuf-lite's ProtoEnum: an enum constant with a wire number.
package app.encoding;

public interface NumberedEnum {
    int code();
}
