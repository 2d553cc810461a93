/*
 * An immutable record of id, kind, position and name; note that the constructor takes position
 * before name and takes kind last.
 */
package app.media2;

public final class SlideOption {

    public final int id;
    public final int kind;
    public final int position;
    public final String name;

    public SlideOption(int id, int position, String name, int kind) {
        this.id = id;
        this.kind = kind;
        this.position = position;
        this.name = name;
    }
}
