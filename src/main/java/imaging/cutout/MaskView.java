package imaging.cutout;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The cutter's canvas: shows a working copy of the source image 1:1 at its top-left corner and
 * edits it by touch. Modes: 0 takes no touches, 1 erases along the finger, 2 clears the region of
 * similar colour around the tapped point, 3 draws a lasso, 4 restores the original pixels. Every
 * change is one history entry; the image at any point is the original with the entries up to
 * currentIndex replayed on it.
 */
public class MaskView extends View {

    public interface UndoRedoListener {
        void setUndoState(boolean enabled, int count);

        void setRedoState(boolean enabled, int count);
    }

    public interface ActionListener {
        void onAction(int action);
    }

    /** Sent to the action listener when the finger lifts and the lasso closes. */
    public static final int ACTION_LASSO_CLOSED = 1;
    public static final int ERASE = 1;
    public static final int AUTO = 2;
    public static final int LASSO = 3;
    public static final int RESTORE = 4;
    /** The task type of the magic wand, the same number as the auto mode. */
    public static int magicMode = AUTO;

    /** One change: its type is the mode that made it. */
    public static class Entry {
        public int type;
        public Path path;
        public float width;
        public boolean keepInside;
        public Point seed;
        public int threshold;
    }

    public Bitmap originalBitmap;
    public List<Entry> history = new ArrayList<Entry>();
    public int currentIndex = -1;
    /** True while a finger stroke is being drawn and not yet committed. */
    public boolean drawingActive;
    /** True while a MaskTask runs; the task lowers it when it is done. */
    public boolean isProcessing;
    /** The last auto tap, in bitmap coordinates. */
    public Point autoSelection;
    public UndoRedoListener undoRedoListener;
    public ProgressDialog progressDialog;
    private ActionListener actionListener;
    private Bitmap working;
    private int offset = 350;
    private int radius = 20;
    private int threshold = 30;
    private int mode;
    private boolean touchEnabled;
    private float scale = 1.0f;
    private Path strokePath;
    private Path lassoPath;
    private boolean touching;
    private float fingerX;
    private float fingerY;
    private float pointX;
    private float pointY;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskView(Context ctx) {
        super(ctx);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3.0f);
        cursorPaint.setColor(Color.RED);
    }

    /** The first image given becomes the original; every call shows a fresh copy of b. */
    public void setImageBitmap(Bitmap b) {
        if (originalBitmap == null) {
            originalBitmap = b;
        }
        working = b.copy(Bitmap.Config.ARGB_8888, true);
        requestLayout();
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** The container's zoom: brush, offset and cursor keep their size on screen. */
    public void updateScale(float containerScale) {
        scale = containerScale;
        invalidate();
    }

    /** Replays the entries up to currentIndex onto the shown image. */
    public void redrawHistory() {
        for (int i = 0; i <= currentIndex && i < history.size(); i++) {
            apply(history.get(i));
        }
        invalidate();
    }

    /** Keeps (true) or clears (false) the inside of the closed lasso. */
    public void cropLasso(boolean keepInside) {
        if (lassoPath == null || working == null) {
            return;
        }
        Entry entry = new Entry();
        entry.type = LASSO;
        entry.path = lassoPath;
        entry.keepInside = keepInside;
        apply(entry);
        commit(entry);
        lassoPath = null;
        invalidate();
    }

    /** A copy of the current result; erased pixels are transparent. */
    public Bitmap getFinalBitmap() {
        if (working == null) {
            return null;
        }
        return working.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (working == null) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(working.getWidth(), working.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (working == null) {
            return;
        }
        canvas.drawBitmap(working, 0.0f, 0.0f, null);
        if (lassoPath != null) {
            canvas.drawPath(lassoPath, cursorPaint);
        }
        if (touching) {
            canvas.drawLine(fingerX, fingerY, pointX, pointY, cursorPaint);
            canvas.drawCircle(pointX, pointY, mode == ERASE || mode == RESTORE ? radius / scale : 6.0f / scale, cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mode == 0 || working == null) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        pointX = fingerX;
        pointY = fingerY - offset / scale;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (mode == ERASE || mode == RESTORE) {
                drawingActive = true;
                strokePath = new Path();
                strokePath.moveTo(pointX, pointY);
            } else if (mode == LASSO) {
                lassoPath = new Path();
                lassoPath.moveTo(pointX, pointY);
            }
        }
        if ((mode == ERASE || mode == RESTORE) && strokePath != null) {
            strokePath.lineTo(pointX, pointY);
            Entry stroke = new Entry();
            stroke.type = mode;
            stroke.path = strokePath;
            stroke.width = 2 * radius / scale;
            apply(stroke);
            if (action == MotionEvent.ACTION_UP) {
                commit(stroke);
                strokePath = null;
            }
        } else if (mode == LASSO && lassoPath != null && action != MotionEvent.ACTION_DOWN) {
            lassoPath.lineTo(pointX, pointY);
            if (action == MotionEvent.ACTION_UP) {
                lassoPath.close();
                if (actionListener != null) {
                    actionListener.onAction(ACTION_LASSO_CLOSED);
                }
            }
        } else if (mode == AUTO && action == MotionEvent.ACTION_UP) {
            autoSelection = new Point((int) pointX, (int) pointY);
            if (!isProcessing) {
                isProcessing = true;
                new MaskTask(magicMode).execute();
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        invalidate();
        return true;
    }

    private void commit(Entry entry) {
        while (history.size() > currentIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(entry);
        currentIndex = history.size() - 1;
        if (undoRedoListener != null) {
            undoRedoListener.setUndoState(true, currentIndex + 1);
            undoRedoListener.setRedoState(false, 0);
        }
        drawingActive = false;
    }

    private void apply(Entry entry) {
        Canvas canvas = new Canvas(working);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (entry.type == ERASE || entry.type == RESTORE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(entry.width);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            if (entry.type == RESTORE) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            canvas.drawPath(entry.path, paint);
        } else if (entry.type == LASSO) {
            Path area = new Path(entry.path);
            area.setFillType(entry.keepInside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
            canvas.drawPath(area, paint);
        } else if (entry.type == AUTO) {
            int w = working.getWidth();
            int h = working.getHeight();
            int[] pixels = new int[w * h];
            working.getPixels(pixels, 0, w, 0, 0, w, h);
            clearRegion(pixels, w, h, entry.seed, entry.threshold);
            working.setPixels(pixels, 0, w, 0, 0, w, h);
        }
    }

    /**
     * Clears the 4-connected region around seed whose colours lie within threshold (distance in
     * RGB) of the seed's colour. Transparent pixels stop the region. Returns false when the seed
     * is outside or transparent, so nothing is cleared.
     */
    static boolean clearRegion(int[] pixels, int w, int h, Point seed, int threshold) {
        if (seed.x < 0 || seed.y < 0 || seed.x >= w || seed.y >= h) {
            return false;
        }
        int start = seed.y * w + seed.x;
        int seedColour = pixels[start];
        if (Color.alpha(seedColour) == 0) {
            return false;
        }
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        int count = 0;
        stack[count++] = start;
        seen[start] = true;
        while (count > 0) {
            int i = stack[--count];
            pixels[i] = 0;
            int x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int j : next) {
                if (j >= 0 && j < w * h && !seen[j] && Color.alpha(pixels[j]) != 0) {
                    int dr = Color.red(pixels[j]) - Color.red(seedColour);
                    int dg = Color.green(pixels[j]) - Color.green(seedColour);
                    int db = Color.blue(pixels[j]) - Color.blue(seedColour);
                    if (dr * dr + dg * dg + db * db <= threshold * threshold) {
                        seen[j] = true;
                        stack[count++] = j;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The magic wand: clears the region around autoSelection. A new threshold for the same seed
     * replaces the last entry instead of adding one, so a lower threshold brings pixels back.
     */
    public class MaskTask extends AsyncTask<Void, Void, int[]> {
        private final int taskMode;
        private Entry entry;
        private boolean replace;
        private boolean cleared;
        private int[] pixels;

        public MaskTask(int mode) {
            taskMode = mode;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            Entry last = currentIndex >= 0 ? history.get(currentIndex) : null;
            replace = last != null && last.type == taskMode && last.seed.equals(autoSelection);
            if (replace) {
                entry = last;
                setImageBitmap(originalBitmap);
                for (int i = 0; i < currentIndex; i++) {
                    apply(history.get(i));
                }
            } else {
                entry = new Entry();
                entry.type = taskMode;
                entry.seed = new Point(autoSelection);
            }
            entry.threshold = threshold;
            pixels = new int[working.getWidth() * working.getHeight()];
            working.getPixels(pixels, 0, working.getWidth(), 0, 0, working.getWidth(), working.getHeight());
        }

        @Override
        protected int[] doInBackground(Void... params) {
            cleared = clearRegion(pixels, working.getWidth(), working.getHeight(), entry.seed, entry.threshold);
            return pixels;
        }

        @Override
        protected void onPostExecute(int[] result) {
            working.setPixels(result, 0, working.getWidth(), 0, 0, working.getWidth(), working.getHeight());
            if (!replace && cleared) {
                commit(entry);
            }
            isProcessing = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            invalidate();
        }
    }
}
