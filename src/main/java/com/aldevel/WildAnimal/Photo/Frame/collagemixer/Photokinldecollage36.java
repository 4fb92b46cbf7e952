package com.aldevel.WildAnimal.Photo.Frame.collagemixer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.PhotoSelectionActivity;
import com.frame.photo.editor.core.CellPoint;
import com.frame.photo.editor.core.CollageItem;
import com.frame.photo.editor.core.TextItem;
import com.frame.photo.editor.core.collage.CellLayoutProvider;
import com.frame.photo.editor.core.collage.CellShapeProvider;
import com.frame.photo.editor.core.collage.TouchEvents;

import java.util.ArrayList;

/**
 * The collage view. The template fills (L, T) to (screen.x - L, screen.y - T), where frameRect
 * holds the insets L and T; its transparent cells show the photos under it, each clipped to its
 * cell. Over it: the texture, the stickers and text, the freehand strokes and the add buttons of
 * the empty cells. A tap on an add button or a photo is handed to the editor.
 */
public class Photokinldecollage36 extends View implements TouchEvents.Listener {

    /** Told when the add button of an empty cell is tapped: the editor picks a photo for it. */
    public interface OnButtonClickListener {
        default void onCellButtonClick(CellPoint cell) {
            Photokinldecollage32 editor = (Photokinldecollage32) this;
            editor.selectedCell = cell.number;
            editor.startActivityForResult(new Intent(editor, PhotoSelectionActivity.class), 100);
        }
    }

    /** Told when a photo is tapped: the editor offers Flip, Edit, Change and Cancel for it. */
    public interface OnTapListener {
        default void onPhotoTap(CollageItem item, TouchEvents.TouchInfo info, int cellNumber) {
            Photokinldecollage32 editor = (Photokinldecollage32) this;
            editor.selectedSticker = item;
            editor.touchInfo = info;
            editor.selectedCell = cellNumber;
            Dialog dialog = new Dialog(editor);
            dialog.setContentView(R.layout.collage_photo_options);
            dialog.findViewById(R.id.photo_flip).setOnClickListener(editor.new FlipPhotoListener(dialog, item));
            dialog.findViewById(R.id.photo_edit).setOnClickListener(editor.new EditPhotoListener(dialog, item));
            dialog.findViewById(R.id.photo_change).setOnClickListener(editor.new PickPhotoListener(dialog));
            dialog.findViewById(R.id.photo_cancel).setOnClickListener(editor.new DismissListener(dialog));
            dialog.show();
        }
    }

    /** One freehand stroke with the colour and width it was drawn with. */
    public static class Stroke {
        public final Path path = new Path();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ArrayList<CellPoint> cells = new ArrayList<>();
    /** Photos and resource stickers (CollageItem) and text (TextItem), bottom first. */
    public ArrayList<Object> items = new ArrayList<>();
    public ArrayList<Stroke> paths = new ArrayList<>();
    public ArrayList<Stroke> undonePaths = new ArrayList<>();
    public Bitmap templateBitmap;
    public Bitmap addIcon;
    public Point screenSize;
    public int collageId;
    /** The template's insets in the view: left, top, and the same again as right, bottom. */
    public RectF frameRect = new RectF();
    public CellLayoutProvider cellLayouts = new CellLayoutProvider();
    /** Gesture bits: 1 turns items, 2 scales each axis on its own. */
    public int uiMode = 1;
    public CollageItem activeImage;
    public int lastPhotoIndex;
    public boolean layoutChanged;

    private Bitmap textureBitmap;
    private Object gestureItem;
    private boolean drawMode;
    private Stroke stroke;
    private int drawColor = 0xFFF31919;
    private int brushSize = 10;
    private OnTapListener tapListener;
    private OnButtonClickListener buttonListener;
    private final TouchEvents touchEvents;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public Photokinldecollage36(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchEvents = new TouchEvents(this, ViewConfiguration.get(context).getScaledTouchSlop());
    }

    public void setOnTapListener(OnTapListener listener) {
        tapListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonListener = listener;
    }

    public void setDrawColor(int color) {
        drawColor = color;
    }

    public void setBrushSize(int size) {
        brushSize = size;
    }

    public void setFreHandDrawMode(boolean on) {
        drawMode = on;
    }

    /** The overlay drawn over the template, the same size as it. */
    public void setTexture(Bitmap texture) {
        textureBitmap = texture;
    }

    /** The template: its size is the unit of the cell centres and shapes. */
    public Bitmap getBitmap() {
        return templateBitmap;
    }

    public ArrayList<Object> getImages() {
        return items;
    }

    public int getNumberOfRectInFrame() {
        return cellLayouts.getCenters(collageId).length;
    }

    /** Template pixels to view coordinates. */
    public PointF toScreenPoint(Point screen, float x, float y) {
        updateFrame();
        float width = templateBitmap.getWidth();
        float height = templateBitmap.getHeight();
        return new PointF(frameRect.left + x * (screen.x - 2 * frameRect.left) / width,
                frameRect.top + y * (screen.y - 2 * frameRect.top) / height);
    }

    /**
     * Fits the last item into rect. A photo is centred on rect and scaled to cover the bounds of
     * path, to which it is clipped; text is centred and shrunk to rect's width.
     */
    public void fitLastItem(Context context, RectF rect, Path path) {
        Object last = items.get(items.size() - 1);
        if (last instanceof CollageItem) {
            CollageItem item = (CollageItem) last;
            item.clipPath = path;
            item.clipped = path != null;
            item.centerX = rect.centerX();
            item.centerY = rect.centerY();
            item.angle = 0;
            RectF bounds = new RectF(rect);
            if (path != null) {
                path.computeBounds(bounds, true);
            }
            if (item.bitmap != null) {
                float halfWidth = Math.max(item.centerX - bounds.left, bounds.right - item.centerX);
                float halfHeight = Math.max(item.centerY - bounds.top, bounds.bottom - item.centerY);
                float scale = Math.max(2 * halfWidth / item.bitmap.getWidth(), 2 * halfHeight / item.bitmap.getHeight());
                item.scaleX = scale;
                item.scaleY = scale;
            }
            item.state = null;
        } else if (last instanceof TextItem) {
            TextItem text = (TextItem) last;
            text.x = rect.centerX();
            text.y = rect.centerY();
            float scale = Math.min(1f, rect.width() / Math.max(1f, text.width()));
            text.scaleX = scale;
            text.scaleY = scale;
        }
    }

    /** Puts the last item (an unclipped sticker) in the middle of the frame, a third of its width; select makes it the active one. */
    public void placeLastItem(Context context, boolean select) {
        updateFrame();
        CollageItem item = (CollageItem) items.get(items.size() - 1);
        item.centerX = screenSize.x / 2f;
        item.centerY = screenSize.y / 2f;
        if (item.bitmap != null) {
            float scale = (screenSize.x - 2 * frameRect.left) / 3 / item.bitmap.getWidth();
            item.scaleX = scale;
            item.scaleY = scale;
        }
        if (select) {
            activeImage = item;
        }
    }

    /** The insets: a margin of 1/32 of the screen width, and a square frame centred on the screen. */
    private void updateFrame() {
        if (screenSize == null) {
            return;
        }
        float left = screenSize.x / 32f;
        float top = Math.max(left, (screenSize.y - (screenSize.x - 2 * left)) / 2);
        frameRect.set(left, top, left, top);
    }

    /** The first cells of the template, when none are set. */
    private void buildCells() {
        if (!cells.isEmpty() || templateBitmap == null || screenSize == null) {
            return;
        }
        float[][] centers = cellLayouts.getCenters(collageId);
        for (int i = 0; i < centers.length; i++) {
            PointF point = toScreenPoint(screenSize, centers[i][0], centers[i][1]);
            CellPoint cell = new CellPoint(addIcon, point.x, point.y);
            cell.number = i + 1;
            cells.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (templateBitmap == null || templateBitmap.isRecycled() || screenSize == null) {
            return;
        }
        if (layoutChanged) {
            activeImage = null;
            gestureItem = null;
            layoutChanged = false;
        }
        updateFrame();
        buildCells();
        // A copy: the editor's tasks may add or remove items while this draws.
        Object[] all = items.toArray();
        for (Object item : all) {
            if (item instanceof CollageItem && !((CollageItem) item).isSticker) {
                ((CollageItem) item).draw(canvas);
            }
        }
        RectF frame = new RectF(frameRect.left, frameRect.top, screenSize.x - frameRect.left, screenSize.y - frameRect.top);
        canvas.drawBitmap(templateBitmap, null, frame, bitmapPaint);
        if (textureBitmap != null) {
            canvas.drawBitmap(textureBitmap, null, frame, bitmapPaint);
        }
        for (Object item : all) {
            if (item instanceof CollageItem && ((CollageItem) item).isSticker) {
                ((CollageItem) item).draw(canvas);
            } else if (item instanceof TextItem) {
                ((TextItem) item).draw(canvas);
            }
        }
        for (Object line : paths.toArray()) {
            canvas.drawPath(((Stroke) line).path, ((Stroke) line).paint);
        }
        for (Object cell : cells.toArray()) {
            CellPoint point = (CellPoint) cell;
            if (!point.filled && point.icon != null) {
                canvas.drawBitmap(point.icon, point.x - point.icon.getWidth() / 2f, point.y - point.icon.getHeight() / 2f, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawMode) {
            return touchEvents.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Stroke();
                stroke.paint.setStyle(Paint.Style.STROKE);
                stroke.paint.setStrokeJoin(Paint.Join.ROUND);
                stroke.paint.setStrokeCap(Paint.Cap.ROUND);
                stroke.paint.setColor(drawColor);
                stroke.paint.setStrokeWidth(brushSize);
                stroke.path.moveTo(event.getX(), event.getY());
                paths.add(stroke);
                undonePaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.path.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    stroke.path.lineTo(event.getX() + 0.1f, event.getY());
                }
                stroke = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** The topmost item under the point: a sticker or text, else the photo whose cell holds it. */
    private Object itemAt(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof CollageItem && ((CollageItem) item).isSticker && ((CollageItem) item).contains(x, y)
                    || item instanceof TextItem && ((TextItem) item).contains(x, y)) {
                return item;
            }
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof CollageItem && !((CollageItem) item).isSticker && ((CollageItem) item).contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    /** The number of the cell whose shape holds the point, else of the nearest cell centre. */
    private int cellAt(float x, float y) {
        float[][][] shapes = CellShapeProvider.getShapes(collageId);
        int nearest = 1;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < shapes.length; i++) {
            Path path = new Path();
            float sumX = 0, sumY = 0;
            for (int j = 0; j < shapes[i].length; j++) {
                PointF point = toScreenPoint(screenSize, shapes[i][j][0], shapes[i][j][1]);
                if (j == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
                sumX += point.x / shapes[i].length;
                sumY += point.y / shapes[i].length;
            }
            path.close();
            Region region = new Region();
            region.setPath(path, new Region(0, 0, screenSize.x, screenSize.y));
            if (region.contains((int) x, (int) y)) {
                return i + 1;
            }
            double distance = Math.hypot(x - sumX, y - sumY);
            if (distance < best) {
                best = distance;
                nearest = i + 1;
            }
        }
        return nearest;
    }

    @Override
    public void onGestureStart(TouchEvents.TouchInfo info) {
        gestureItem = itemAt(info.touchX, info.touchY);
        if (gestureItem instanceof CollageItem) {
            activeImage = (CollageItem) gestureItem;
        }
    }

    @Override
    public void onGestureMove(float dx, float dy, float scale, float turn) {
        if (gestureItem instanceof CollageItem) {
            CollageItem item = (CollageItem) gestureItem;
            item.centerX += dx;
            item.centerY += dy;
            item.scaleX *= scale;
            item.scaleY *= scale;
            if ((uiMode & 1) != 0) {
                item.angle += turn;
            }
        } else if (gestureItem instanceof TextItem) {
            TextItem text = (TextItem) gestureItem;
            text.x += dx;
            text.y += dy;
            text.scaleX *= scale;
            text.scaleY *= scale;
            if ((uiMode & 1) != 0) {
                text.angle += turn;
            }
        }
        invalidate();
    }

    @Override
    public void onGestureEnd() {
        if (gestureItem instanceof CollageItem) {
            ((CollageItem) gestureItem).state = ((CollageItem) gestureItem).currentState();
        }
        gestureItem = null;
    }

    @Override
    public void onTap(TouchEvents.TouchInfo info) {
        buildCells();
        for (CellPoint cell : cells) {
            if (!cell.filled && cell.contains(info.touchX, info.touchY)) {
                if (buttonListener != null) {
                    buttonListener.onCellButtonClick(cell);
                }
                return;
            }
        }
        Object item = itemAt(info.touchX, info.touchY);
        if (item instanceof CollageItem && !((CollageItem) item).isSticker && tapListener != null) {
            tapListener.onPhotoTap((CollageItem) item, info, cellAt(info.touchX, info.touchY));
        }
    }
}
