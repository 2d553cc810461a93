package app.selection;

/**
 * The screen that owns the arranged selection (ArrangePhotos).
 */
public interface SelectionStore {
}
