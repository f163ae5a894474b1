/*
 * Pairs two resource ids. FrameAdapter shows thumbnailRes, and nothing here checks that either id
 * exists.
 */
package models;

/**
 * A frame: the thumbnail that the frame list shows and the drawable that paints the text area.
 */
public class FrameItem {
    public int thumbnailRes;
    public int drawableRes;

    public FrameItem(int thumbnailRes, int drawableRes) {
        this.thumbnailRes = thumbnailRes;
        this.drawableRes = drawableRes;
    }
}
