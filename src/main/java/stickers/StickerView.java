/*
 * Keeps the sticker's place as an offset from the view's centre, and getBitmapRect recomputes the
 * rectangle from the current size on every draw and every touch. A down inside that rectangle
 * tells the OperationListener and claims the gesture. Each later move adds the finger's change
 * since the last event to the offset and redraws. The view never sets inEdit itself, so the border
 * appears only when a caller calls setInEdit.
 */
package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the whole sticker frame: it draws its bitmap, centred and then moved by
 * dragging, with a border while in edit. A touch that misses the bitmap passes to the views under
 * it.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onEdit(StickerView stickerView);
    }

    public Bitmap bitmap;
    public boolean inEdit;
    public float offsetX;
    public float offsetY;
    public float lastX;
    /**
     * Position of the previous event. Only differences between events are used, so the bitmap
     * keeps the point where the finger took hold of it while dragged.
     */
    public float lastY;
    public OperationListener operationListener;
    public final Paint borderPaint = new Paint();

    public StickerView(Context context) {
        super(context);
        // The same orange as the frame list's highlight.
        borderPaint.setColor(Color.rgb(255, 87, 34));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Where the bitmap stands in this view: centred, then moved by the drags so far. */
    public RectF getBitmapRect() {
        // The bitmap must be set before this is called, because its size is read here. For
        // example, a 400-wide view with a 100-wide bitmap dragged 30 to the right gives left = 150
        // + 30 = 180.
        float left = (getWidth() - bitmap.getWidth()) / 2f + offsetX;
        float top = (getHeight() - bitmap.getHeight()) / 2f + offsetY;
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF rect = getBitmapRect();
        canvas.drawBitmap(bitmap, rect.left, rect.top, null);
        if (inEdit) {
            canvas.drawRect(rect, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null || !getBitmapRect().contains(event.getX(), event.getY())) {
                    // Returning false on down sends no later events of the gesture here. With
                    // stickers stacked, the touch falls through to the one beneath.
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onEdit(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a previous x of 50 and a current x of 62 grow the offset by 12.
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                invalidate();
                break;
            default:
                break;
        }
        // Stored after every handled event, down included, so the first move measures from where
        // the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
