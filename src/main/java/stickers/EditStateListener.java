/*
 * A single-method interface, so a lambda can implement it.
 */
package stickers;

/**
 * Takes the sticker in edit out of edit mode.
 */
public interface EditStateListener {
    void deselect();
}
