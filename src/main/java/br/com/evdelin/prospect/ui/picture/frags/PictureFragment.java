/*
 * Runs a photo-capture screen for one item taken from the fragment arguments, showing either one
 * large slot or a grid of up to four slots. onCreate keeps the arguments, builds the media picker
 * and registers a local broadcast receiver for upload results. onViewCreated loads the item's
 * sub-item responses into the slots. The take-picture button checks permissions, opens the picker,
 * and passes the chosen file to PictureActivity with the sub-item at currentIndex. When an upload
 * broadcast arrives, onImageReady writes that slot, saves the sub-item through FormResponseManager
 * and rebuilds the status bar; currentIndex, currentSlot, photoPaths and pictures carry state
 * between these steps.
 */
package br.com.evdelin.prospect.ui.picture.frags;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import androidx.annotation.NonNull;
import app.callback.PermissionResultListener;
import app.types.StatusTag;
import app.ui.dialog.ProspectDialogFragment;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.ui.picture.PictureActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.ImageLoader;
import br.com.evdelin.prospect.util.IntentKeys;

import android.annotation.SuppressLint;
import media.picker.MediaPicker;
import callbacks.DialogCallback;
import helper.BannerHelper;
import callback.BackPressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as click listener for the take-picture button and for every slot container, as the exit
 * dialog's callback, and as the back-press listener it registers on itself in onViewCreated.
 */
public class PictureFragment extends BaseFragment implements View.OnClickListener, DialogCallback, BackPressListener {
    /**
     * Slot and sub-item index that the next picked photo is written to; reset to 0 in onCreate,
     * then moved by onViewCreated, onClick and updateMultiSlot.
     */
    private int currentIndex;
    /**
     * Sub-item last shown or written; in single-slot mode it is always pictures.get(0).
     */
    private SubItemResponse currentPicture;
    /**
     * Slot being highlighted or filled; starts as slots.get(4) and is reassigned whenever
     * currentIndex changes.
     */
    private PictureSlot currentSlot;
    /**
     * Rebuilt on every picker launch, so the result callback always reads the instance that
     * started the pick.
     */
    private MediaPicker mediaPicker;
    /**
     * Derived from the item in onViewCreated; a value above 1 selects the grid, 1 or less the
     * single slot.
     */
    private int slotCount;
    private LinearLayout statusLayout;
    private TextView takePictureButton;
    private TextView bottomTitle;
    private TextView bottomSubTitle;
    private LinearLayout fourPicturesLayout;
    private ItemResponse prospect;
    /**
     * Sub-item responses of the item, loaded by its identifier; in grid mode index i pairs with
     * slot i, in single mode only index 0 is used.
     */
    private List<SubItemResponse> pictures;
    /**
     * Five slots in fixed order: indexes 0 to 3 are the grid, index 4 is the single slot.
     */
    private transient List<PictureSlot> slots;
    /**
     * Five file paths parallel to slots; null marks an empty slot, and onClick relies on this to
     * pick the next slot or to ignore a tap.
     */
    private String[] photoPaths;
    /**
     * Arguments captured in onCreate and read later in onViewCreated.
     */
    private Bundle savedArguments;


    /**
     * Default constructor
     */
    public PictureFragment() {
    }


    /**
     * Inflates the layout, applies the default font to the propLayout subtree, and stores the view
     * in the base-class rootView, which the snackbars use later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_picture, container, false);
        BannerHelper.applyFont(requireContext(), rootView.findViewById(R.id.propLayout), FontUtils.getDefaultFont(), 0);
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate. It runs before super so the receiver is gone before
        // the base class tears down.
        unregisterUploadReceiver();
        super.onDestroy();
    }

    /**
     * Asks for confirmation only when both AppUtils checks on pictures are true; otherwise the
     * activity closes at once.
     */
    @Override
    public void onBackPressed() {
        boolean containsFilledImage = AppUtils.containsFilledField(pictures, true);
        boolean hasNewPicturesLoaded = AppUtils.containsFilledField(pictures, false);
        if (containsFilledImage && hasNewPicturesLoaded) {
            showExitDialog();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Binds the views and fills the slots from saved data; when the arguments or the item are
     * null, only the views and slots are set up.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        TextView tvTitle = view.findViewById(R.id.tv_picture_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_picture_sub_title);
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        fourPicturesLayout = view.findViewById(R.id.ll_four_picture);
        statusLayout = view.findViewById(R.id.ll_status);

        bottomTitle = view.findViewById(R.id.tv_picture_bottom_title);
        bottomTitle.setTypeface(FontUtils.getStatusFont());
        bottomSubTitle = view.findViewById(R.id.tv_picture_bottom_sub_title);
        bottomSubTitle.setTypeface(FontUtils.getStatusFont());


        takePictureButton = view.findViewById(R.id.btn_take_picture);
        bindClickListener(takePictureButton, this);

        // Slots must exist before the next line reads index 4 and before any slot is loaded.
        slots = createSlots(view);

        // the fifth slot is the one used when there is a single picture
        currentSlot = slots.get(4);
        if (savedArguments != null) {
            prospect = (ItemResponse) savedArguments.get(IntentKeys.EXTRA_ITEM);
            // Computed before the null check on prospect, so the slot count is read from the
            // arguments as given.
            slotCount = AppUtils.countItems(prospect);

            if (prospect != null) {
                toolbar.setTitle(prospect.getTitle());
                setupToolbar(toolbar, true, true);
                if (getActivity() instanceof AbstractActivity) {
                    ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
                    }
                }
                setBackPressListener(this);
                pictures = FormResponseManager.listSubItemResponses(prospect.getItemIdentifier());
                // A null or empty list leaves currentPicture null, which blanks both title texts
                // below.
                currentPicture = pictures != null && !pictures.isEmpty() ? pictures.get(0) : null;

                tvTitle.setText(currentPicture != null ? currentPicture.getSubTitle() : "");
                tvTitle.setTypeface(FontUtils.getTitleFont());
                tvSubTitle.setText(currentPicture != null ? currentPicture.getDescription() : "");

                ivPicture.setImageDrawable(ContextCompat.getDrawable(ivPicture.getContext(), AppUtils.getIconResForType(prospect)));

                // Grid mode hides the single slot and fills slot i from pictures.get(i) for the
                // first slotCount entries.
                if (slotCount > 1) {
                    if (currentSlot != null) {
                        currentSlot.getContainer().setVisibility(View.GONE);
                    }
                    fourPicturesLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < slotCount; i++) {
                        SubItemResponse picture = pictures.get(i);
                        // Only a non-blank value counts as a stored photo; blank entries leave
                        // their slot empty.
                        if (picture != null && picture.getValue() != null && !picture.getValue().trim().isEmpty()) {
                            currentSlot = slots.get(i);
                            // The anonymous target only forwards to the base class, so Glide's
                            // bitmap is set on the slot photo as is.
                            BitmapImageViewTarget target = new BitmapImageViewTarget(currentSlot.getPhoto()) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    super.setResource(resource);
                                }
                            };
                            // An unrecognised status gives a null tag, and the icon below falls
                            // back to the PENDENT image.
                            StatusTag tag = StatusTag.fromTag(picture.getStatus());
                            // Recording the path lets a tap on this slot open the stored photo.
                            photoPaths[i] = picture.getValue();


                            ImageLoader.load(getActivity(), picture.getValue(), R.dimen.dimen_100px, target);

                            currentSlot.getContainer().setBackgroundResource(R.color.color_A0A0A0);
                            currentSlot.getStatusView().setImageDrawable(ContextCompat.getDrawable(takePictureButton.getContext(), tag != null ? tag.getImageRes() : StatusTag.PENDENT.getImageRes()));
                            currentSlot.getStatusView().setVisibility(View.VISIBLE);
                            // An approved photo is dimmed to 40% with its placeholder hidden; any
                            // other status is shown at full opacity with the placeholder visible.
                            if (tag != null && tag.getTag().equals(StatusTag.APPROVED.getTag())) {
                                currentSlot.getPhoto().setAlpha(0.4f);
                                currentSlot.getPlaceholder().setVisibility(View.INVISIBLE);
                            } else {
                                currentSlot.getPhoto().setAlpha(1);
                                currentSlot.getPlaceholder().setVisibility(View.VISIBLE);
                            }

                            // Counts filled entries rather than recording a position: with values
                            // [a, b, blank], currentIndex ends at 2.
                            currentIndex++;
                        }
                    }
                    // When every slot already holds a photo, the status bar replaces the button;
                    // false keeps the item status unchanged in storage.
                    if (currentIndex == slotCount) {
                        updateStatus(false);
                    }
                    // Highlights the next slot with the green border and labels the button with
                    // its one-based number, so with two filled slots slot index 2 is marked and
                    // the label shows 3.
                    currentSlot = slots.get(currentIndex);
                    currentSlot.getContainer()
                            .setBackgroundResource(R.drawable.rectangle_green_edged_btn_pressed);
                    takePictureButton.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_take_picture_pattern), currentIndex + 1));
                } else {
                    // Single-slot mode is used when slotCount is 1 or less.
                    showExistingPictures();
                }
            }
        }
    }

    /**
     * A false result from the exit dialog closes the activity; true leaves the screen open.
     */
    @Override
    public void onDialogResult(boolean confirmed) {
        if (!confirmed) {
            requireActivity().finish();
        }
    }


    /**
     * Forwards the listener only when the host is PictureActivity; under any other host the call
     * does nothing.
     */
    @Override
    protected void setPermissionListener(PermissionResultListener listener) {
        if (getActivity() instanceof PictureActivity) {
            ((PictureActivity) getActivity()).setPermissionListener(listener);
        }
    }

    /**
     * The launchers are field initializers, so they are registered while the fragment is being
     * built, as registerForActivityResult requires, and pickerLauncher is already set when the
     * picker is created here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedArguments = getArguments();
        mediaPicker = new MediaPicker(this, pickerLauncher);
        currentIndex = 0;
        // Needs an attached activity because it calls requireActivity; onDestroy removes the
        // receiver.
        registerUploadReceiver();
        // One entry per slot, matching the five slots built in createSlots.
        photoPaths = new String[5];
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Grid taps open a filled slot in the viewer, passing the sub-item at the same index; taps
        // on empty slots are ignored.
        switch (view.getId()) {
            case R.id.btn_take_picture:
                // Permission and picker results arrive later, so currentIndex is set below before
                // the result callback reads it.
                takePicture();
                if (slotCount > 1) {
                    // Picks the first empty grid slot: with paths [a, null, b, null] currentIndex
                    // becomes 1; when all four are filled it stays unchanged.
                    if (photoPaths[0] == null) {
                        currentIndex = 0;
                    } else if (photoPaths[1] == null) {
                        currentIndex = 1;
                    } else if (photoPaths[2] == null) {
                        currentIndex = 2;
                    } else if (photoPaths[3] == null) {
                        currentIndex = 3;
                    }
                }
                break;
            // Each grid slot sets currentIndex to its own index so that a later update targets the
            // slot being viewed.
            case R.id.rl_first:
                if (photoPaths[0] != null) {
                    currentIndex = 0;
                    ((PictureActivity) requireActivity()).openViewPicture(photoPaths[0], true, pictures.get(0));
                }
                break;
            case R.id.rl_second:
                if (photoPaths[1] != null) {
                    currentIndex = 1;
                    ((PictureActivity) requireActivity()).openViewPicture(photoPaths[1], true, pictures.get(1));
                }
                break;
            case R.id.rl_third:
                if (photoPaths[2] != null) {
                    currentIndex = 2;
                    ((PictureActivity) requireActivity()).openViewPicture(photoPaths[2], true, pictures.get(2));
                }
                break;
            case R.id.rl_fourth:
                if (photoPaths[3] != null) {
                    currentIndex = 3;
                    ((PictureActivity) requireActivity()).openViewPicture(photoPaths[3], true, pictures.get(3));
                }
                break;
            // The single slot maps to index 0 of currentIndex and pictures, the same index
            // updateSingleSlot writes.
            case R.id.rl_fifth:
                if (photoPaths[4] != null) {
                    currentIndex = 0;
                    ((PictureActivity) requireActivity()).openViewPicture(photoPaths[4], true, pictures.get(0));
                }
                break;
        }
    }


    /**
     * The order of additions defines the slot indexes used everywhere else; each constructor also
     * wires the container to onClick.
     */
    private List<PictureSlot> createSlots(View view) {
        List<PictureSlot> slots = new ArrayList<>();
        slots.add(new PictureSlot(view.findViewById(R.id.iv_first), view.findViewById(R.id.iv_status_first), view.findViewById(R.id.rl_first), view.findViewById(R.id.iv_placeholder_first)));
        slots.add(new PictureSlot(view.findViewById(R.id.iv_second), view.findViewById(R.id.iv_status_second), view.findViewById(R.id.rl_second), view.findViewById(R.id.iv_placeholder_second)));
        slots.add(new PictureSlot(view.findViewById(R.id.iv_third), view.findViewById(R.id.iv_status_third), view.findViewById(R.id.rl_third), view.findViewById(R.id.iv_placeholder_third)));
        slots.add(new PictureSlot(view.findViewById(R.id.iv_fourth), view.findViewById(R.id.iv_status_fourth), view.findViewById(R.id.rl_fourth), view.findViewById(R.id.iv_placeholder_fourth)));
        slots.add(new PictureSlot(view.findViewById(R.id.iv_fifth), view.findViewById(R.id.iv_status_fifth), view.findViewById(R.id.rl_fifth), view.findViewById(R.id.iv_placeholder_fifth)));
        return slots;
    }

    /**
     * Counts non-blank values across the whole pictures list, not only its first slotCount
     * entries; updateMultiSlot uses this count both to detect completion and to choose the next
     * slot.
     */
    private int countFilledPictures() {
        int count = 0;
        for (SubItemResponse picture : pictures) {
            if (picture != null && picture.getValue() != null && !picture.getValue().trim().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Stops at the first permission not granted; an empty list returns true.
     */
    private boolean hasPermissions(String... perms) {
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(requireContext(), perm) == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the picker only when every requested permission was granted; one denial shows a
     * snackbar, and an empty result map counts as granted.
     */
    private void onPermissionResult(Map<String, Boolean> results) {
        boolean allGranted = true;
        for (boolean granted : results.values()) {
            allGranted = allGranted && granted;
        }

        if (allGranted) {
            openImagePicker();
        } else {
            AppUtils.showSnackbar(rootView, R.string.string_allow_permission);
        }
    }

    /**
     * Uses the in-process LocalBroadcastManager, so only broadcasts sent through the same manager
     * in this app reach the receiver.
     */
    private void registerUploadReceiver() {
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(uploadReceiver, new IntentFilter(IntentKeys.ACTION_UPLOAD_RESULT));
    }

    /**
     * Needs the upload action and both extras; matching broadcasts are posted to the base-class
     * uiHandler, so the views are updated on that handler's thread.
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(IntentKeys.ACTION_UPLOAD_RESULT) && intent.hasExtra(IntentKeys.EXTRA_FILE_PATH) && intent.hasExtra(IntentKeys.EXTRA_UPLOADED)) {
                String filePath = intent.getStringExtra(IntentKeys.EXTRA_FILE_PATH);
                boolean uploaded = intent.getBooleanExtra(IntentKeys.EXTRA_UPLOADED, false);
                uiHandler.post(() -> dispatch(filePath, uploaded));
            }
        }

        private void dispatch(String filePath, boolean uploaded) {
            PictureFragment.this.onImageReady(filePath, uploaded);
        }
    };

    /**
     * Replaces the picker built in onCreate with a new one bound to the same launcher before each
     * launch.
     */
    private void openImagePicker() {
        mediaPicker = new MediaPicker(this, pickerLauncher);
        mediaPicker.launch("image_list/*", true);
    }

    /**
     * Shown through the child fragment manager with this fragment as listener, so the answer
     * arrives in onDialogResult.
     */
    private void showExitDialog() {
        ProspectDialogFragment exitFragmentDialog = new ProspectDialogFragment();
        exitFragmentDialog.setContentWithListener(
                AppUtils.getStringByRes(R.string.string_get_out_screen),
                AppUtils.getStringByRes(R.string.string_get_out_screen_body),
                null,
                AppUtils.getStringByRes(R.string.string_no),
                AppUtils.getStringByRes(R.string.string_yes),
                this);

        exitFragmentDialog.show(getChildFragmentManager(), ProspectDialogFragment.class.getName());
    }

    /**
     * Accepts only RESULT_OK while the fragment is still added. If onActivityResult reports
     * nothing, restoreCapturedFile is tried as a fallback. The first selected file goes to
     * PictureActivity with the sub-item at currentIndex; the slot itself changes only when the
     * upload broadcast arrives.
     */
    ActivityResultLauncher<Intent> pickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && isAdded()) {
                        if (mediaPicker != null
                                && (mediaPicker.onActivityResult(result.getResultCode(), result.getData(), rootView) || mediaPicker.restoreCapturedFile())) {
                            if (mediaPicker.getSelectedFiles() != null
                                    && mediaPicker.getSelectedFiles().length > 0
                                    && mediaPicker.getSelectedFiles()[0] != null) {
                                String mediaFilePath = mediaPicker.getSelectedFiles()[0].getPath();
                                ((PictureActivity) requireActivity()).openViewPicture(mediaFilePath, false, pictures.get(currentIndex));
                            }
                        }
                    }
                }
            });

    /**
     * Sends the grant map to onPermissionResult, which opens the picker only when everything was
     * granted.
     */
    ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), results -> onPermissionResult(results));

    private void takePicture() {
        requestPermissions();
    }

    /**
     * Always asks for the camera, plus READ_MEDIA_IMAGES from API 33 (TIRAMISU) or
     * READ_EXTERNAL_STORAGE below it; the picker opens at once when both are already granted.
     */
    private void requestPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!hasPermissions(permissions)) {
            permissionLauncher.launch(permissions);
        } else {
            openImagePicker();
        }
    }


    /**
     * Undoes registerUploadReceiver using the same receiver instance.
     */
    private void unregisterUploadReceiver() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(uploadReceiver);
    }

    /**
     * Single-slot mode: currentSlot is slots.get(4), set in onViewCreated before this runs, and
     * only pictures.get(0) is displayed.
     */
    private void showExistingPictures() {
        if (currentSlot != null) {
            currentSlot.getContainer().setVisibility(View.VISIBLE);
        }
        fourPicturesLayout.setVisibility(View.GONE);
        takePictureButton.setText(AppUtils.getStringByRes(R.string.string_take_picture));
        // With no stored photo the slot stays empty and the button stays visible.
        if (currentPicture != null && currentPicture.getValue() != null && !currentPicture.getValue().trim().isEmpty()) {
            BitmapImageViewTarget target = new BitmapImageViewTarget(currentSlot.getPhoto()) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                }
            };
            StatusTag tag = StatusTag.fromTag(currentPicture.getStatus());
            // Stored in the fifth entry so that a tap on rl_fifth opens it.
            photoPaths[4] = currentPicture.getValue();
            ImageLoader.load(getActivity(), currentPicture.getValue(), R.dimen.dimen_100px, target);
            currentSlot.getContainer().setBackgroundResource(R.color.color_A0A0A0);
            currentSlot.getStatusView().setImageDrawable(ContextCompat.getDrawable(takePictureButton.getContext(), tag != null ? tag.getImageRes() : StatusTag.PENDENT.getImageRes()));
            currentSlot.getStatusView().setVisibility(View.VISIBLE);
            // Unlike the grid loop there is no else branch here, so the layout's default opacity
            // and placeholder are kept for photos that are not approved.
            if (tag != null && tag.getTag().equals(StatusTag.APPROVED.getTag())) {
                currentSlot.getPhoto().setAlpha(0.4f);
                currentSlot.getPlaceholder().setVisibility(View.INVISIBLE);
            }
            // With currentIndex still 0 this shows 1; updateStatus below may replace the text.
            bottomTitle.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_picture_bottom_title_hint), currentIndex + 1));

            updateStatus(false);
        }
    }

    /**
     * Counts the sub-items by status tag (unknown tags count nowhere), then applies the blocks
     * below in order, each later one overwriting the background and texts of earlier ones. For
     * example, with one INTERNET, one WAITING and two APPROVED, the internet block runs and then
     * the waiting block replaces it, showing a count of 1.
     */
    private void updateStatus(boolean save) {
        int internetCount = 0;
        int waitingCount = 0;
        int reprovedCount = 0;
        int approvedCount = 0;
        StatusTag tag;
        for (SubItemResponse picture : pictures) {
            tag = StatusTag.fromTag(picture.getStatus());
            if (tag != null && tag.getTag().equals(StatusTag.WAITING.getTag())) {
                waitingCount++;
            } else if (tag != null && tag.getTag().equals(StatusTag.INTERNET.getTag())) {
                internetCount++;
            } else if (tag != null && tag.getTag().equals(StatusTag.REPROVED.getTag())) {
                reprovedCount++;
            } else if (tag != null && tag.getTag().equals(StatusTag.APPROVED.getTag())) {
                approvedCount++;
            }
        }

        StatusTag status = StatusTag.PENDENT;

        // Any photo that failed to upload gives the no-internet background and a count message.
        if (internetCount > 0) {
            statusLayout.setBackgroundResource(StatusTag.INTERNET.getBgColorRes());
            bottomTitle.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(internetCount == 1 ? R.string.string_no_internet_picture_bottom_title_hint_one : R.string.string_no_internet_picture_bottom_title_hint), internetCount));
            bottomSubTitle.setText(R.string.string_picture_bottom_sub_title_hint);
            bottomSubTitle.setVisibility(View.VISIBLE);
        }

        // The rejected message applies only when nothing is waiting or offline.
        if (internetCount == 0 && waitingCount == 0 && reprovedCount > 0) {

            statusLayout.setBackgroundResource(StatusTag.REPROVED.getBgColorRes());
            bottomTitle.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(reprovedCount == 1 ? R.string.string_reproved_bottom_title_hint_one : R.string.string_reproved_bottom_title_hint), reprovedCount));
            bottomTitle.setTextColor(ContextCompat.getColor(bottomSubTitle.getContext(), StatusTag.REPROVED.getTagColorRes()));
            bottomTitle.setTypeface(FontUtils.getDefaultFont(), Typeface.NORMAL);
            bottomSubTitle.setText(R.string.string_picture_reproved);
            bottomSubTitle.setTextColor(ContextCompat.getColor(bottomSubTitle.getContext(), StatusTag.REPROVED.getTagColorRes()));
            bottomSubTitle.setTypeface(FontUtils.getDefaultFont(), Typeface.NORMAL);
            bottomSubTitle.setVisibility(View.VISIBLE);
        }
        // With an empty list, both this check and the all-approved check below pass (0 equals 0):
        // the texts come from this block, the background from the approved block, and status stays
        // WAITING.
        if (waitingCount == pictures.size()) {
            status = StatusTag.WAITING;
            statusLayout.setBackgroundResource(status.getBgColorRes());
            bottomTitle.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(waitingCount == 1 ? R.string.string_picture_bottom_title_hint_second_one : R.string.string_picture_bottom_title_hint_second), waitingCount));
            bottomTitle.setTextColor(ContextCompat.getColor(bottomSubTitle.getContext(), status.getTextColorRes()));
            bottomSubTitle.setText(R.string.string_picture_bottom_sub_title_hint);
            bottomSubTitle.setVisibility(View.VISIBLE);
        }
        // Only when every sub-item is approved; the subtitle is hidden but keeps its layout space.
        if (waitingCount == 0 && approvedCount == pictures.size()) {

            statusLayout.setBackgroundResource(StatusTag.APPROVED.getBgColorRes());
            bottomTitle.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_approved_bottom_title_hint), approvedCount));
            bottomTitle.setTextColor(ContextCompat.getColor(bottomSubTitle.getContext(), StatusTag.APPROVED.getTagColorRes()));
            bottomTitle.setTypeface(FontUtils.getDefaultFont(), Typeface.NORMAL);
            bottomSubTitle.setVisibility(View.INVISIBLE);
        }

        // Any waiting photo overrides earlier blocks and sets status to WAITING.
        if (waitingCount > 0) {
            status = StatusTag.WAITING;
            statusLayout.setBackgroundResource(status.getBgColorRes());
            bottomTitle.setTypeface(FontUtils.getStatusFont(), Typeface.NORMAL);
            bottomTitle.setTextColor(ContextCompat.getColor(bottomSubTitle.getContext(), status.getTagColorRes()));
            bottomTitle.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(waitingCount == 1 ? R.string.string_picture_bottom_title_hint_second_one : R.string.string_picture_bottom_title_hint_second), waitingCount));
            bottomTitle.setTextColor(ContextCompat.getColor(bottomSubTitle.getContext(), status.getTextColorRes()));
            bottomSubTitle.setText(R.string.string_picture_bottom_sub_title_hint);
            bottomSubTitle.setTextColor(ContextCompat.getColor(bottomSubTitle.getContext(), status.getTagColorRes()));
            bottomSubTitle.setTypeface(FontUtils.getStatusFont(), Typeface.NORMAL);
            bottomSubTitle.setVisibility(View.VISIBLE);
        }
        // Only WAITING or PENDENT is ever saved on the item, and only when save is true.
        if (save) {
            prospect.setStatus(status.getTag());
            FormResponseManager.updateItemResponse(prospect, null);
        }
        // The button is hidden and the status bar shown whichever blocks ran.
        takePictureButton.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Grid updates run inside a catch-all, so any exception there is printed and dropped, leaving
     * the views as they were when it was thrown.
     */
    private void onImageReady(String filePath, boolean uploaded) {
        if (uploaded) {
            AppUtils.showSnackbar(rootView, R.string.string_image_uploaded_successfully);
        }

        if (slotCount <= 1) {
            updateSingleSlot(filePath, uploaded);
        } else {
            try {
                updateMultiSlot(filePath, uploaded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the uploaded file to the slot and sub-item at currentIndex, which was chosen when the
     * picture was taken or a slot was tapped. A successful upload is tagged WAITING and a failed
     * one INTERNET.
     */
    private void updateMultiSlot(String filePath, boolean uploaded) {
        currentSlot = slots.get(currentIndex);
        BitmapImageViewTarget target = new BitmapImageViewTarget(currentSlot.getPhoto()) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
            }
        };
        StatusTag tag = uploaded ? StatusTag.WAITING : StatusTag.INTERNET;
        currentPicture = pictures.get(currentIndex);
        // The sub-item is saved before the slot changes so the new value and status count in
        // countFilledPictures below.
        if (currentPicture != null) {
            currentPicture.setValue(filePath);
            currentPicture.setStatus(tag.getTag());
            FormResponseManager.updateSubItemResponse(currentPicture, null);
        }
        ImageLoader.load(getActivity(), filePath, R.dimen.dimen_100px, target);
        photoPaths[currentIndex] = filePath;
        // Filling the last empty slot shows the status bar and saves the item status (true).
        if (countFilledPictures() == slotCount) {
            takePictureButton.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            currentSlot.getContainer().setBackgroundResource(R.color.color_A0A0A0);
            currentSlot.getStatusView().setImageDrawable(ContextCompat.getDrawable(takePictureButton.getContext(), tag.getImageRes()));
            currentSlot.getStatusView().setVisibility(View.VISIBLE);
            bottomTitle.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_picture_bottom_title_hint_second), currentIndex + 1));
            updateStatus(true);
        } else {
            currentSlot.getContainer().setBackgroundResource(R.color.color_A0A0A0);
            currentSlot.getStatusView().setImageDrawable(ContextCompat.getDrawable(takePictureButton.getContext(), tag.getImageRes()));
            currentSlot.getStatusView().setVisibility(View.VISIBLE);
            // A visible status bar means every slot was already filled, so this replaced an
            // existing photo and only the status texts are refreshed, without saving.
            if (statusLayout.getVisibility() == View.VISIBLE) {
                updateStatus(false);
            } else {
                // Otherwise the next slot is the one after the filled ones: with slotCount 4 and
                // two photos stored, slot index 2 is highlighted and the button shows 3.
                currentIndex = countFilledPictures();
                currentSlot = slots.get(currentIndex);
                currentSlot.getContainer().setBackgroundResource(R.drawable.rectangle_green_edged_btn_pressed);
                takePictureButton.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_take_picture_pattern), currentIndex + 1));
            }
        }
    }

    /**
     * Shows the file in the single slot and writes it to pictures.get(0) as WAITING when uploaded
     * or INTERNET when not. It then saves the item status through updateStatus(true), which may
     * replace the bottom title set here.
     */
    private void updateSingleSlot(String filePath, boolean uploaded) {
        StatusTag tag = uploaded ? StatusTag.WAITING : StatusTag.INTERNET;
        BitmapImageViewTarget target = new BitmapImageViewTarget(currentSlot.getPhoto()) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
            }
        };
        ImageLoader.load(getActivity(), filePath, R.dimen.dimen_100px, target);

        takePictureButton.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        currentSlot.getContainer().setBackgroundResource(R.color.color_A0A0A0);
        currentSlot.getStatusView().setImageDrawable(ContextCompat.getDrawable(takePictureButton.getContext(), tag.getImageRes()));
        currentSlot.getStatusView().setVisibility(View.VISIBLE);
        bottomTitle.setText(String.format(Locale.getDefault(), AppUtils.getStringByRes(R.string.string_picture_bottom_title_hint), currentIndex + 1));

        // Lets a later tap on rl_fifth open the new photo.
        photoPaths[4] = filePath;

        currentPicture = pictures.get(0);
        if (currentPicture != null) {
            currentPicture.setValue(filePath);
            currentPicture.setStatus(tag.getTag());
            FormResponseManager.updateSubItemResponse(currentPicture, null);
        }
        updateStatus(true);
    }


    /**
     * Groups the photo, status icon, clickable container and placeholder of one slot. The
     * constructor makes the fragment the container's click listener, so a tap reaches onClick with
     * the rl_ id of that container.
     */
    private class PictureSlot {

        private final ImageView photo;
        private final ImageView statusView;
        private final RelativeLayout container;
        private final ImageView placeholder;

        private PictureSlot(ImageView photo, ImageView statusView, RelativeLayout container, ImageView placeholder) {
            this.photo = photo;
            this.statusView = statusView;
            this.container = container;
            this.container.setOnClickListener(PictureFragment.this);
            this.placeholder = placeholder;
        }

        private ImageView getPhoto() {
            return photo;
        }

        private ImageView getStatusView() {
            return statusView;
        }


        private RelativeLayout getContainer() {
            return container;
        }

        public ImageView getPlaceholder() {
            return placeholder;
        }
    }

}
