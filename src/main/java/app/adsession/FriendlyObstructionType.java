/*
 * Four constants naming kinds of friendly obstruction, with no attached values.
 */
package app.adsession;

public enum FriendlyObstructionType {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
