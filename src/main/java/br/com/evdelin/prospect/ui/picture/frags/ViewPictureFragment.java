/*
 * Shows a chosen or previously sent prospect photo and drives its upload, replacement and result
 * reporting inside ViewPictureActivity. Arguments read in onCreate supply the photo path, a
 * replacing flag and the sub-item. onViewCreated loads the image and, when replacing, paints the
 * stored status and adapts the buttons. Sending opens an UploadDialog wired back to this fragment;
 * its progress, success and failure callbacks lead to fetching the download URL, storing it on the
 * sub-item and submitting the form through the activity. Completion is announced with a local
 * broadcast carrying the path and a saved flag, and then the activity finishes.
 */
package br.com.evdelin.prospect.ui.picture.frags;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.annotation.SuppressLint;

import app.callback.PermissionResultListener;
import app.types.FormKind;
import app.types.StatusTag;
import app.types.StepState;
import app.ui.dialog.ProspectDialogFragment;
import dialog.UploadDialog;

import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.PhotoStatus;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.PhotoStatusLoader;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.ui.picture.ViewPictureActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.ImageLoader;
import br.com.evdelin.prospect.util.IntentKeys;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.OnProgressListener;

import media.picker.MediaPicker;
import formresponse.FormResponse;
import callbacks.DialogCallback;
import helper.BannerHelper;
import callback.DataCallback;

import java.util.Map;

public class ViewPictureFragment extends BaseFragment implements View.OnClickListener, DialogCallback, OnFailureListener,
        OnSuccessListener<UploadTask.TaskSnapshot>, DataCallback<FormResponse>, OnProgressListener<UploadTask.TaskSnapshot>,
        UploadDialog.UploadListener {

    /**
     * Path of the photo shown and uploaded. It is set from the arguments, replaced when a new
     * image is picked, and sent in the result broadcast.
     */
    private String photoPath;
    /**
     * Created anew on each gallery launch, so galleryLauncher's callback reads the selection from
     * the picker that started it.
     */
    private MediaPicker imagePicker;
    private TextView finishButton;
    private TextView sendButton;
    private TextView statusText;
    private TextView resendButton;

    private LinearLayout statusLayout;
    private ImageView pictureView;

    /**
     * Set by onProgress once the upload reports progress. When it is set, onFailure and
     * onUploadBlocked skip their prompts; onUploadReset clears it.
     */
    private boolean uploadDone;
    /**
     * True when the screen shows an already sent photo. It changes what the finish and send
     * buttons do, and it is cleared after a new photo is picked.
     */
    private boolean isReplacing;

    /**
     * Captured in onCreate so onViewCreated can read the launch values. It stays null when the
     * fragment was given no arguments.
     */
    private Bundle arguments;

    /**
     * Kept so the failure and blocked-upload callbacks can dismiss the dialog on screen;
     * startUpload replaces it on every attempt.
     */
    private UploadDialog uploadDialog;
    /**
     * Sub-item being edited; its value receives the download URL before the form is submitted.
     */
    private SubItemResponse prospect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the inherited rootView, which the later snackbars use as their anchor.
        rootView = inflater.inflate(R.layout.fragment_view_picture, container, false);
        BannerHelper.applyTypeface(requireContext(), rootView.findViewById(R.id.propLayout), FontUtils.getTypeface(), 0);
        return rootView;
    }

    /**
     * Called when the form submission started in submitProposal finishes; it reports the photo as
     * saved and closes the activity.
     */
    @Override
    public void onComplete() {
        finishWithResult(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("Tag", "ViewPictureFragment::onSaveInstanceState Called");
    }

    @Override
    public void onResult(FormResponse result) {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pictureView = view.findViewById(R.id.iv_view_picture);
        finishButton = view.findViewById(R.id.btn_finish);
        sendButton = view.findViewById(R.id.btn_send_photo);
        statusLayout = view.findViewById(R.id.ll_bottom_view_picture_status);
        ImageView statusImage = view.findViewById(R.id.iv_bottom_view_picture_status);
        statusText = view.findViewById(R.id.tv_bottom_view_picture_status);
        resendButton = view.findViewById(R.id.btn_resend_photo);
        resendButton.setTypeface(FontUtils.getTypeface(), Typeface.NORMAL);

        bindClickListener(finishButton, this);
        bindClickListener(sendButton, this);
        bindClickListener(resendButton, this);

        // Without arguments the path, flag and sub-item keep their defaults, so no image is loaded
        // and the replacing branch below is skipped.
        if (arguments != null) {
            photoPath = arguments.getString(IntentKeys.EXTRA_PHOTO_PATH);
            // getBoolean returns false when the key is absent, which means new-photo mode.
            isReplacing = arguments.getBoolean(IntentKeys.EXTRA_IS_REPLACING);
            prospect = (SubItemResponse) arguments.get(IntentKeys.EXTRA_SUB_ITEM);

            BitmapImageViewTarget image = new BitmapImageViewTarget(pictureView) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                }
            };

            ImageLoader.loadInto(getActivity(), photoPath, R.dimen.dimen_600px, image);
        }

        // Replacing mode swaps the button colours, relabels send as replace and shows the status
        // bar filled from the sub-item.
        if (isReplacing) {
            finishButton.setBackgroundResource(R.drawable.selector_blue_button);

            sendButton.setBackground(ContextCompat.getDrawable(finishButton.getContext(),
                    R.drawable.selector_red_button));
            sendButton.setText(R.string.string_replace_this_photo);

            statusLayout.setVisibility(View.VISIBLE);

            if (prospect != null) {
                StepMenuItem item = StepMenuManager.getStepMenuItem(FormKind.fromLabel(prospect.getStep()));
                // When the step's menu status is GREEN or GREEN_DISABLED, the send button is
                // disabled, so the photo can't be replaced from this screen.
                if (item != null && (item.getStatus().equals(StepState.GREEN) || item.getStatus().equals(StepState.GREEN_DISABLED)))
                    sendButton.setEnabled(false);

                // When fromTag yields null, the status bar keeps its layout defaults and no resend
                // or reload follows.
                StatusTag status = StatusTag.fromTag(prospect.getStatus());

                if (status != null) {
                    statusText.setText(status.getDescriptionRes());
                    statusText.setTextColor(ContextCompat.getColor(view.getContext(), status.getTextColorRes()));
                    statusImage.setImageDrawable(ContextCompat.getDrawable(view.getContext(),
                            status.getImageRes()));
                    statusLayout.setBackgroundResource(status.getBgColorRes());

                    // Tags are compared as strings. An INTERNET status reveals the resend button
                    // and gives send the shorter replace label.
                    if (status.getTag().equals(StatusTag.INTERNET.getTag())) {
                        resendButton.setVisibility(View.VISIBLE);
                        sendButton.setText(R.string.string_replace);
                    }

                    // For a REPROVED photo, the generic text is later overwritten by the
                    // description StatusLabelListener receives.
                    if (status.getTag().equals(StatusTag.REPROVED.getTag()))
                        PhotoStatusLoader.loadPhotoStatus(prospect.getSubItemIdentifier(), new StatusLabelListener());
                }

            }
        }
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // Skips the URL lookup when the fragment was detached during the upload, since the
        // follow-up reaches into the activity.
        if (taskSnapshot != null && isAdded()) {
            // The download URL comes from a second task; its success hands off to
            // attachUploadedUrl, which stores the URL and submits the form.
            taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(this::attachUploadedUrl);
        }
    }

    @Override
    public void onProgress(@NonNull UploadTask.TaskSnapshot taskSnapshot) {
        // Any reported progress marks the upload as under way. Later failure and blocked callbacks
        // read this to decide whether to prompt.
        uploadDone = true;
    }

    /**
     * Receives the photo status loaded for a reproved sub-item and shows its description in place
     * of the generic status text; start and complete need no action.
     */
    private class StatusLabelListener implements DataCallback<PhotoStatus> {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onResult(PhotoStatus status) {
            statusText.setText(status.getDescription());
        }
    }

    @Override
    public void onPauseBlocked() {
        // Pausing is refused; only a snackbar tells the user.
        AppUtils.showSnackbar(rootView, R.string.string_cannot_pause_upload);
    }

    @Override
    public void onUploadBlocked() {
        try {
            // Reacts only while the fragment is attached, the upload dialog is still showing and
            // no progress has arrived. Any exception from the snackbar or the dismissal is
            // dropped.
            if (isAdded() && !isDetached() && uploadDialog != null && uploadDialog.getDialog() != null && !uploadDone) {
                AppUtils.showSnackbar(rootView, R.string.string_cannot_make_upload);
                uploadDialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onUploadReset() {
        // Clears the progress flag, so the next attempt's failure is handled as if nothing had
        // been sent.
        uploadDone = false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_finish:
                // For a new photo, leaving asks for confirmation first; for an existing one the
                // activity simply closes, with no broadcast.
                if (!isReplacing) {
                    confirmCancelSending();
                } else requireActivity().finish();
                break;
            // When not replacing there is no break, so control falls through to the resend case
            // and starts an upload. The network check there applies only to the resend button; for
            // send, startUpload shows its own retry dialog when offline.
            case R.id.btn_send_photo:
                if (isReplacing) {
                    confirmReplacePhoto();
                    break;
                }
            case R.id.btn_resend_photo:
                if (v.getId() == R.id.btn_resend_photo && !AppUtils.isNetworkAvailable(finishButton.getContext())) {
                    AppUtils.showSnackbar(finishButton, R.string.string_error_internet_connection);
                    break;
                }

                startUpload();
                break;
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        e.printStackTrace();

        // If an upload dialog is showing, it is dismissed, and the retry prompt follows only if no
        // progress had arrived; with no dialog nothing more happens. Example: a failure before the
        // first progress event shows the retry dialog, while a failure after it only closes the
        // upload dialog.
        if (uploadDialog != null && uploadDialog.getDialog() != null) {
            uploadDialog.dismiss();
            if (uploadDone) return;
        } else return;

        ProspectDialogFragment dialog = new ProspectDialogFragment();
        dialog.setContentWithListener(
                AppUtils.getStringByRes(R.string.string_dialog_internet_title),
                AppUtils.getStringByRes(R.string.string_dialog_internet_sub_title),
                null,
                AppUtils.getStringByRes(R.string.string_dialog_internet_cancel),
                AppUtils.getStringByRes(R.string.string_dialog_internet_confirm),
                new RetryDialogListener()
        );
        dialog.show(getChildFragmentManager(), ProspectDialogFragment.class.getName());
    }

    @Override
    public void onDialogResult(boolean result) {
        // Answer to the dialog from confirmCancelSending. A false result closes the activity
        // without broadcasting; a true one leaves the screen open.
        if (!result) requireActivity().finish();
    }

    /**
     * Handles the no-internet dialog. A false result retries the upload if the network is back and
     * otherwise shows a snackbar. A true result opens a follow-up dialog, which finishes through
     * SavedDialogListener.
     */
    private class RetryDialogListener implements DialogCallback {
        @Override
        public void onDialogResult(boolean result) {
            if (!result) {
                if (!AppUtils.isNetworkAvailable(getContext())) {
                    AppUtils.showSnackbar(finishButton, R.string.string_error_internet_connection);
                } else startUpload();
            } else {
                ProspectDialogFragment dialog = new ProspectDialogFragment();
                dialog.setContentWithListener(
                        AppUtils.getStringByRes(R.string.string_dialog_photo_saved_title),
                        AppUtils.getStringByRes(R.string.string_dialog_photo_saved_sub_title),
                        null,
                        AppUtils.getStringByRes(R.string.string_ok_i_got_it),
                        null,
                        new SavedDialogListener()
                );
                dialog.show(getChildFragmentManager(), ProspectDialogFragment.class.getName());
            }
        }
    }


    /**
     * Any answer broadcasts a result with saved set to false and closes the activity.
     */
    private class SavedDialogListener implements DialogCallback {
        @Override
        public void onDialogResult(boolean result) {
            finishWithResult(false);
        }
    }

    private void attachUploadedUrl(Uri uploadUri) {
        // A null URL is stored as an empty string, so the value set on the sub-item is never null.
        String uri = uploadUri != null ? uploadUri.toString() : "";
        prospect.setValue(uri);
        submitProposal();
    }

    private void submitProposal() {
        // The cast assumes the host is ViewPictureActivity. Passing this makes onComplete the last
        // step of the upload path. Exceptions are swallowed, so a failed hand-off leaves the
        // screen open.
        try {
            ((ViewPictureActivity) requireActivity()).submitPictureForm(prospect, this);
        } catch (Exception ignore) {
        }
    }

    /**
     * When offline, the retry dialog is shown instead of uploading. When online, a fresh
     * UploadDialog is configured and shown.
     */
    private void startUpload() {
        if (!AppUtils.isNetworkAvailable(finishButton.getContext())) {
            ProspectDialogFragment dialog = new ProspectDialogFragment();
            dialog.setContentWithListener(
                    AppUtils.getStringByRes(R.string.string_dialog_internet_title),
                    AppUtils.getStringByRes(R.string.string_dialog_internet_sub_title),
                    null,
                    AppUtils.getStringByRes(R.string.string_dialog_internet_cancel),
                    AppUtils.getStringByRes(R.string.string_dialog_internet_confirm),
                    new RetryDialogListener()
            );
            dialog.show(getChildFragmentManager(), ProspectDialogFragment.class.getName());
        } else {
            Log.d("Tag", "Fragment Transaction Commit");
            uploadDialog = new UploadDialog();
            // This fragment fills all four listener slots, so progress, success, failure and
            // upload-state callbacks all come back here.
            uploadDialog.configure(photoPath, prospect, this, this,
                    this, this);
            uploadDialog.show(getChildFragmentManager(), UploadDialog.class.getName());
        }
    }

    @Override
    protected void setPermissionListener(PermissionResultListener listener) {
        // Only a ViewPictureActivity host receives the listener; with any other host the call does
        // nothing.
        if (requireActivity() instanceof ViewPictureActivity)
            ((ViewPictureActivity) requireActivity()).setPermissionListener(listener);
    }

    private void requestPermissionsAndPick() {
        // From Android 13 (TIRAMISU), READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE for reading
        // images, so the second entry depends on the running API level.
        String[] perms = {
                Manifest.permission.CAMERA,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // If any permission is missing, all of them are requested and the answer arrives in
        // handlePermissionResult; otherwise the gallery opens at once.
        if (!hasPermissions(perms)) {
            permissionLauncher.launch(perms);
        } else {
            openGallery();
        }
    }

    private void openGallery() {
        // The picker is bound to galleryLauncher, so its result reaches the callback registered
        // below.
        imagePicker = new MediaPicker(this, galleryLauncher);
        imagePicker.launch("image_list/*", true);
    }

    private void confirmCancelSending() {
        ProspectDialogFragment dialog = new ProspectDialogFragment();
        dialog.setContentWithListener(
                AppUtils.getStringByRes(R.string.string_cancel_sending_photo),
                AppUtils.getStringByRes(R.string.string_cancel_sending_photo_body),
                null,
                AppUtils.getStringByRes(R.string.string_no),
                AppUtils.getStringByRes(R.string.string_yes),
                this
        );
        dialog.show(getChildFragmentManager(), ProspectDialogFragment.class.getName());
    }

    /**
     * The answer goes to ReplaceConfirmListener, where a true result restarts the permission and
     * pick flow.
     */
    private void confirmReplacePhoto() {
        ProspectDialogFragment dialog = new ProspectDialogFragment();
        dialog.setContentWithListener(
                AppUtils.getStringByRes(R.string.string_cancel_and_send_new_photo),
                AppUtils.getStringByRes(R.string.string_cancel_and_send_new_photo_body),
                null,
                AppUtils.getStringByRes(R.string.string_cancel_and_send_new_photo_confirm),
                AppUtils.getStringByRes(R.string.string_no),
                new ReplaceConfirmListener()
        );
        dialog.show(getChildFragmentManager(), ProspectDialogFragment.class.getName());
    }

    private class ReplaceConfirmListener implements DialogCallback {
        @Override
        public void onDialogResult(boolean result) {
            if (result) restartPhotoPick();
        }
    }

    private void restartPhotoPick() {
        requestPermissionsAndPick();
    }

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment reaches the created state.
     */
    ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::handlePermissionResult
            );

    ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Results that arrive after detachment, or without a picker, are
                            // ignored.
                            if (!isAdded()) return;

                            if (imagePicker == null) return;

                            boolean processed = imagePicker.onActivityResult(result.getResultCode(), result.getData(), rootView);
                            // If the result itself yields nothing, the picker falls back to
                            // restoreCapturedFile; the result is dropped only when both fail.
                            if (!processed) processed = imagePicker.restoreCapturedFile();

                            if (!processed) return;

                            if (imagePicker != null && imagePicker.getSelectedFiles() != null && imagePicker.getSelectedFiles().length > 0 &&
                                    imagePicker.getSelectedFiles()[0] != null) {

                                // A fresh pick switches to new-photo mode. Clearing isReplacing
                                // makes send upload directly and makes finish ask for
                                // confirmation; the status bar and resend button are hidden.
                                isReplacing = false;
                                finishButton.setBackgroundResource(R.drawable.rectangle_video_btn);
                                sendButton.setBackgroundResource(R.drawable.selector_green_button);
                                sendButton.setText(R.string.string_send_photo);

                                statusLayout.setVisibility(View.GONE);
                                resendButton.setVisibility(View.GONE);

                                // Only the first selected file is used, even if the picker
                                // returned several.
                                photoPath = imagePicker.getSelectedFiles()[0].getPath();

                                BitmapImageViewTarget image = new BitmapImageViewTarget(pictureView) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        super.setResource(resource);
                                    }
                                };

                                ImageLoader.loadInto(getActivity(), photoPath, R.dimen.dimen_600px, image);
                            }
                        }
                    }
            );
    /**
     * Stops at the first permission not granted; an empty list counts as granted.
     */
    private boolean hasPermissions(String... perms) {
        for (String p : perms) {
            boolean granted = ContextCompat.checkSelfPermission(requireContext(), p) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }
        return true;
    }

    /**
     * Any denial shows a snackbar. An empty result map leaves allGranted true and opens the
     * gallery.
     */
    private void handlePermissionResult(Map<String, Boolean> res) {
        boolean allGranted = true;
        for (boolean g : res.values())
            if (!g) {
                allGranted = false;
                break;
            }

        if (allGranted) {
            openGallery();
        } else {
            // Mostra Snackbar de permissão negada
            AppUtils.showSnackbar(rootView,
                    R.string.string_allow_permission);

        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers inside this app that are registered
     * for ACTION_PHOTO_RESULT get the path and saved flag. Exceptions, such as from
     * requireActivity when detached, are printed, and the screen stays open.
     */
    private void finishWithResult(boolean saved) {
        try {
            Intent intent = new Intent(IntentKeys.ACTION_PHOTO_RESULT);
            intent.putExtra(IntentKeys.EXTRA_PHOTO_PATH, photoPath);
            intent.putExtra(IntentKeys.EXTRA_SAVED, saved);
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent);
            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so they are ready before onViewCreated uses them.
        arguments = getArguments();
    }
}
