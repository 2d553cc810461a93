/*
 * One parsed particle entry: its url and two int flags.
 */
package app.media2;

public final class ParticleItem {

    public int isNew;
    public String url;
    public int isLocked;
}
