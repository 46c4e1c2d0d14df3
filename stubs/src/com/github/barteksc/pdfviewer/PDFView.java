// Stand-in for the PDF viewer library the invoice screen uses (com.github.barteksc pdfviewer, not
// available; its page rendering is native code): shows the pages of a PDF file one under the other,
// drawn with the platform's PdfRenderer. Called members only.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The number of pages shown. */
    public int getPageCount() {
        return pages.getChildCount();
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        /**
         * Ignored in this stub, so the pages always scroll; in the PDF viewer library,
         * enableSwipe(false) stops the user from moving through the pages.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /** Draws every page; throws when the file is no readable PDF. */
        public void load() {
            pages.removeAllViews();
            // Every page is rendered at once on the calling thread, and a bad file throws; the
            // library decodes in the background and passes failures to its onError callback, or
            // logs them if none is set.
            try {
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = new PdfRenderer(descriptor);
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
                renderer.close();
                descriptor.close();
            } catch (IOException e) {
                throw new IllegalStateException("not a readable PDF: " + file, e);
            }
            if (defaultPage > 0 && defaultPage < pages.getChildCount()) {
                final int page = defaultPage;
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollTo(0, pages.getChildAt(page).getTop());
                    }
                });
            }
        }
    }
}
