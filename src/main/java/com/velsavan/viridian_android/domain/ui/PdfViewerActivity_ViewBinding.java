/*
 * Fills PdfViewerActivity's three view fields from its layout and empties them again on unbind.
 * The single-argument constructor searches the window's decor view, so it must run after the
 * activity's content view is set. Each lookup throws an exception naming the field if the id is
 * missing or the view found has another type.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.velsavan.viridian_android.R;

/**
 * Binds the PDF view and the download button with its container for PdfViewerActivity; the
 * button's click listener is set by the activity itself.
 */
public class PdfViewerActivity_ViewBinding implements Unbinder {
  private PdfViewerActivity target;

  public PdfViewerActivity_ViewBinding(PdfViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfViewerActivity_ViewBinding(PdfViewerActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.downloadButtonContainer = Utils.findRequiredViewAsType(source, R.id.download_button_container, "field 'downloadButtonContainer'", FrameLayout.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.download_button, "field 'downloadButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PdfViewerActivity target = this.target;
    // unbind may run only once per binding; the first call sets target to null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.downloadButtonContainer = null;
    target.downloadButton = null;
  }
}
