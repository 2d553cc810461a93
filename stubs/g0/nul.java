// Stand-in for firebase-encoders' FieldDescriptor: a field name (do_).
package g0;

public final class nul {
    public final String do_;

    public nul(String name) {
        this.do_ = name;
    }
}
