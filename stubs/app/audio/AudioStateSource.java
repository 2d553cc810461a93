// Stand-in for the OM SDK's audio settings source (type only).
package app.audio;

public final class AudioStateSource {
}
