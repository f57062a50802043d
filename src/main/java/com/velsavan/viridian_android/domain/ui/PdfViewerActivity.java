/*
 * Shows a PDF whose full path arrives in the "pdfName" extra and can copy it into the public
 * Documents folder. onCreate splits the path, loads the file into the viewer, and decides whether
 * the download button container may show. On API 23 and later, that depends on the storage write
 * permission, requested here if missing. Tapping the button runs DownloadFilesTask, which copies
 * the bytes off the main thread. On success it reports the result and hides the button. pdfName
 * and context are shared with that inner task.
 */
package com.velsavan.viridian_android.domain.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.velsavan.viridian_android.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfViewerActivity extends AppCompatActivity {
    @BindView(R.id.pdfView) PDFView pdfView;
    @BindView(R.id.download_button_container) FrameLayout downloadButtonContainer;
    @BindView(R.id.download_button) ImageButton downloadButton;

    /**
     * The file name alone, after the last '/'. It is reused as the name of the copy in Documents.
     */
    private String pdfName;
    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own request.
     */
    private final int REQUEST_CODE = 1;
    private Context context;
    /**
     * Stays null when the intent has no extras. The viewer then loads nothing, and the download
     * button does nothing.
     */
    private File pdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        ButterKnife.bind(this);
        context = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String pdfFullPath = extras.getString("pdfName");
            // Expects a path with a '/'. For example, "/data/cache/plan.pdf" gives pdfName
            // "plan.pdf" and folder "/data/cache".
            pdfName = pdfFullPath.substring(pdfFullPath.lastIndexOf("/") + 1);
            String filePath = pdfFullPath.substring(0, pdfFullPath.lastIndexOf("/"));
            pdfFile = new File(filePath, pdfName);
        }

        if (pdfFile != null) {
            pdfView.fromFile(pdfFile).load();
        }



        // Before API 23 the permission is granted at install, so the container shows at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            downloadButtonContainer.setVisibility(View.VISIBLE);
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pdfFile != null){
                    new DownloadFilesTask().execute(pdfFile);
                }
            }
        });

    }

    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // The container shows only once the write permission is known to be granted.
            downloadButtonContainer.setVisibility(View.VISIBLE);
        } else {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result is checked, since only one permission was asked for. A denial
        // leaves the container hidden.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadButtonContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pdf_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner class, so it reads the activity's pdfName and context and keeps the activity
     * referenced until it finishes.
     */
    private class DownloadFilesTask extends AsyncTask<File, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(File... files) {
            File inputFile = files[0];
            try {
                // The copy goes into the public Documents directory under the same file name.
                File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), pdfName);

                // createNewFile returns false if the file already exists. The output stream below
                // then overwrites it.
                f.createNewFile();

                FileInputStream fileInputStream = new FileInputStream(inputFile);

                // The buffer is sized to the file's whole length, so the copy is held in memory at
                // once.
                byte[] bytes = new byte[(int) inputFile.length()];

                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                bufferedInputStream.read(bytes, 0, bytes.length);
                bufferedInputStream.close();

                FileOutputStream fileOutputStream = new FileOutputStream(f);
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("filesaved", "fail " +   e);
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                Toast.makeText(context, pdfName + " could not be saved to Documents folder.", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(context, pdfName + " downloaded to Documents folder.", Toast.LENGTH_LONG).show();
            // Hiding the container after a successful save stops the same file from being saved
            // again from this screen.
            downloadButtonContainer.setVisibility(View.GONE);
            Log.d("filesaved", "success");
        }
    }

}
