/*
 * Shows a download percentage in a themed dialog: onCreate inflates the progress layout and keeps
 * its bar and label, and each updateProgress call shows the dialog, widens its window, pushes the
 * new values and closes the dialog once progress reaches a nonzero max.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.ixlelix.qianjiautorenew.R;

public class DownloadProgressDialog extends Dialog {
    private Context context;
    private ProgressBar progressBar;
    private TextView progressTextView;

    public DownloadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Can be called before any explicit show(), because the show() inside runs onCreate on first
     * use and binds the bar and label before they are touched.
     */
    public void updateProgress(int progress, int max) {
        show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = 800;
        onWindowAttributesChanged(layoutParams);
        window.setAttributes(layoutParams);
        setCancelable(true);

        //设置进度
        progressBar.setMax(max);
        progressBar.setProgress(progress);

        // The percentage is truncated toward zero: progress 37 of max 200 gives 0.185 × 100 =
        // 18.5, which is shown as 18%.
        int currentProgress = (int) (((progress * 1.0f / max) * 100));
        progressTextView.setText(currentProgress + "%");
        if (progress == max && max != 0) dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_download_progress_dialog, null);
        progressBar = (ProgressBar) v.findViewById(R.id.pb_progressbar);
        progressTextView = (TextView) v.findViewById(R.id.tv_progress);
        TextView bottomText = (TextView) v.findViewById(R.id.tv_bottom_text);
        setContentView(v);
    }
}
