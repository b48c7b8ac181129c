package dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.Locale;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.util.AppUtils;

/**
 * Progress dialog that uploads one photo to Firebase Storage (putFile) as soon as it is shown and
 * tells the caller how it went. The file goes to {@code <login>/<sub-item id>/<time>_<file name>}.
 * It cannot be cancelled: back reports onPauseBlocked. On success the dialog closes itself, then
 * the success listener runs; on failure it stays open and the failure listener decides (the caller
 * closes it). The caller's progress listener hears only the end of the transfer (all bytes sent),
 * which the caller takes as "the upload is finished"; the bar shows every step.
 */
public class UploadDialog extends DialogFragment {

    /**
     * Events of the dialog itself, besides the storage task's listeners.
     */
    public interface UploadListener {
        /**
         * The user tried to leave (back) while the upload runs; it cannot be paused.
         */
        void onPauseBlocked();

        /**
         * The upload cannot go on: no photo file to read.
         */
        void onUploadBlocked();

        /**
         * A new upload starts.
         */
        void onUploadReset();
    }

    private String photoPath;
    private SubItemResponse item;
    private OnSuccessListener<UploadTask.TaskSnapshot> successListener;
    private OnFailureListener failureListener;
    private OnProgressListener<UploadTask.TaskSnapshot> progressListener;
    private UploadListener uploadListener;

    private UploadTask uploadTask;
    private ProgressBar progressBar;
    private TextView progressText;

    public UploadDialog() {
    }

    /**
     * Must run before show: the photo file, the sub-item it answers and the listeners.
     */
    public void configure(String photoPath, SubItemResponse item,
                          OnSuccessListener<UploadTask.TaskSnapshot> successListener,
                          OnFailureListener failureListener,
                          OnProgressListener<UploadTask.TaskSnapshot> progressListener,
                          UploadListener uploadListener) {
        this.photoPath = photoPath;
        this.item = item;
        this.successListener = successListener;
        this.failureListener = failureListener;
        this.progressListener = progressListener;
        this.uploadListener = uploadListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && uploadListener != null) {
                    uploadListener.onPauseBlocked();
                }
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_upload, container, false);
        progressBar = root.findViewById(R.id.pb_upload);
        progressText = root.findViewById(R.id.tv_upload_progress);
        progressBar.setMax(100);
        showProgress(0);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (uploadTask == null) {
            startUpload();
        }
    }

    private void startUpload() {
        if (uploadListener != null) uploadListener.onUploadReset();

        File file = photoPath != null ? new File(photoPath) : null;
        if (file == null || !file.isFile() || !file.canRead() || item == null) {
            if (uploadListener != null) uploadListener.onUploadBlocked();
            return;
        }

        // Without a stored login the file goes under the sub-item folder at the root.
        String login = SessionPreferences.getLogin();
        String path = (login != null ? login : "") + "/" + item.getSubItemIdentifier() + "/"
                + AppUtils.buildUniqueFileName(file.getName());
        uploadTask = FirebaseStorage.getInstance().getReference().child(path).putFile(Uri.fromFile(file));
        uploadTask.addOnProgressListener(snapshot -> {
            long total = snapshot.getTotalByteCount();
            showProgress(total > 0 ? (int) (snapshot.getBytesTransferred() * 100 / total) : 100);
            if (snapshot.getBytesTransferred() == total && progressListener != null) {
                progressListener.onProgress(snapshot);
            }
        }).addOnSuccessListener(snapshot -> {
            showProgress(100);
            if (getDialog() != null) dismissAllowingStateLoss();
            if (successListener != null) successListener.onSuccess(snapshot);
        }).addOnFailureListener(e -> {
            if (failureListener != null) failureListener.onFailure(e);
        });
    }

    private void showProgress(int percent) {
        if (progressBar != null) progressBar.setProgress(percent);
        if (progressText != null) progressText.setText(String.format(Locale.getDefault(), "%d%%", percent));
    }
}
