/*
 * Lets the user pick an avatar from the gallery or the camera, crops it to a square, shows it in
 * an ImageView and uploads it as Base64 JPEG. One shared instance is bound to either an Activity
 * or a Fragment, and the pickers are launched through that host. The host must forward its results
 * to onActivityResult here, which chains the steps: a gallery or camera result starts the crop,
 * and the crop result decodes, displays and uploads the image. On a successful upload the returned
 * avatar address is written into the cached user info. Call release() when the host goes away so
 * the next getInstance binds the new host.
 */
package com.vellara.android.utils.input;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.HeadPortraitData;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.http.HttpSubscriber;
import com.vellara.android.utils.http.RequestSigner;
import com.vellara.android.utils.http.ResponseTransformers;
import com.vellara.android.utils.http.RetrofitClient;
import com.vellara.android.utils.model.FileUtils;
import com.vellara.android.view.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * 上传头像工具
 */
public class AvatarPicker {
    /**
     * Request codes for the picker and camera intents; they must differ from each other and from
     * Crop.REQUEST_CROP, since onActivityResult tells the results apart by code alone.
     */
    private static final int PICK_REQUEST_CODE = 2;
    private static final int CAPTURE_REQUEST_CODE = 1;
    /**
     * File name used both for the camera's output on external storage and for the crop output in
     * the cache directory.
     */
    private static final String TEMP_PHOTO_NAME = "temp_photo";
    private static final int CAPTURE_PERMISSION_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;
    private static volatile AvatarPicker instance;
    private File photoFile;
    /**
     * True for an Activity host; decides whether launches and the context go through activity or
     * fragment.
     */
    private boolean useActivity;
    private Activity activity;
    private Fragment fragment;

    private AvatarPicker(Activity activity) {
        this.activity = activity;
        this.useActivity = true;
    }

    private AvatarPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Double-checked locking on the volatile instance; once an instance exists the argument is
     * ignored and the existing host is kept until release() clears it.
     */
    public static AvatarPicker getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AvatarPicker.class) {
                if (instance == null) {
                    instance = new AvatarPicker(activity);
                }
            }
        }
        return instance;
    }

    public static AvatarPicker getInstance(Fragment fragment) {
        if (instance == null) {
            synchronized (AvatarPicker.class) {
                if (instance == null) {
                    instance = new AvatarPicker(fragment);
                }
            }
        }
        return instance;
    }


    /**
     * 显示选择头像弹窗
     */
    public void showPickDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("上传头像");
        alertDialogBuilder.setItems(
                new String[]{"从图库中选取", "拍摄照片"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the two-item list: 0 is the gallery, 1 the
                        // camera.
                        switch (which) {
                            case 0:
                                pickFromGallery();
                                break;
                            case 1:
                                capturePhoto();
                                break;
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton(getContext().getResources().getString(R.string.cancel), null);
        alertDialogBuilder.show();
    }

    private Context getContext() {
        return useActivity ? activity : fragment.getActivity();
    }

    /**
     * 从图库中选择
     */
    public void pickFromGallery() {
        App.getInstance().setRefreshPending(true);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    private void startActivityForResult(Intent intent, int code) {
        if (useActivity) {
            activity.startActivityForResult(intent, code);
        } else {
            fragment.startActivityForResult(intent, code);
        }
    }

    /**
     * 拍摄照片
     */
    public void capturePhoto() {
        App.getInstance().setRefreshPending(true);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileUtils.isSdcardAvailable()) {
            // Without external storage no output path is given, and onActivityResult then shows a
            // toast instead of cropping.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME)));
        }
        startActivityForResult(intent, CAPTURE_REQUEST_CODE);
    }

    private void handleCropResult(int resultCode, Intent result, ImageView imageView) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            String picPath = FileUtils.getPathFromUri(getContext(), uri);
            Bitmap bitmap = null;
            if (!ValidateUtils.isEmpty((Object) picPath)) {
                // Decodes the cropped file with 600 by 600 passed as the target size; an empty
                // path leaves bitmap null.
                bitmap = BitmapUtils.decodeScaledBitmap(picPath, 600f, 600f);
            }
            imageView.setImageBitmap(BitmapUtils.toDisplayBitmap(bitmap));
            try {
                // Only a decoded bitmap is uploaded; the ImageView is still updated when it is
                // null.
                if (bitmap != null) {
                    uploadAvatar(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // 裁剪出错
            Toast.makeText(getContext(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void cropImage(Uri source) {
        // The crop writes into the cache directory, separate from the camera file on external
        // storage even though both share the name.
        Uri output = Uri.fromFile(new File(getContext().getCacheDir(), TEMP_PHOTO_NAME));
        Crop crop = new Crop(source)
                .output(output)
                .asSquare();

        // A Fragment host starts the crop from its activity, not from the fragment itself.
        if (useActivity) {
            crop.start(activity);
        } else {
            crop.start(fragment.getActivity());
        }
    }

    private void uploadAvatar(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer KiB check: 1,049,600 bytes gives 1025 and triggers one re-encode at quality 80,
        // while 1,049,599 bytes gives 1024 and is kept at quality 100. The second encode is not
        // checked again.
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);//这里以80的质量压缩，把压缩后的数据存放到baos中
        }
        baos.flush();
        baos.close();
        // Base64.DEFAULT wraps the output with line breaks; the bytes are ASCII, so the default
        // charset decodes them as is.
        byte[] bitmapBytes = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
        String base64String = new String(bitmapBytes);
        // LinkedHashMap keeps the parameters in insertion order, imageType before imageData.
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<>();
        requestParams.put("imageType", 2);
        requestParams.put("imageData", base64String);
        RetrofitClient.getApiService().uploadHeadPortrait(RequestSigner.createLoginRequest("uploadUserHeadPortrait", requestParams))
                .compose(ResponseTransformers.<HeadPortraitData>apiModelTransformer())
                .subscribe(new HttpSubscriber<HeadPortraitData>(getContext()) {
                    @Override
                    protected void onSuccess(HeadPortraitData result) {
                        UserInfo userInfo = AppPreferences.getInstance().getUserInfo();
                        // With no cached user info the returned address is dropped.
                        if (userInfo != null) {
                            userInfo.setHeadPortraitAddr(result.getHeadPortraitAddr());
                            AppPreferences.getInstance().setUserInfo(userInfo);
                        }
                    }
                });
    }

    /**
     * The host must forward its onActivityResult here. A gallery result with null data is ignored.
     * The capture branch crops the temp file only when the capture succeeded and storage is
     * available.
     */
    public void onActivityResult(ImageView imageView, int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_REQUEST_CODE && data != null) {//从图库中选择
            cropImage(data.getData());
        } else if (requestCode == CAPTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {//拍摄照片
            if (FileUtils.isSdcardAvailable()) {
                // Rebuilds the same path capturePhoto gave the camera as EXTRA_OUTPUT.
                photoFile = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME);
                cropImage(Uri.fromFile(photoFile));
            } else {
                ViewUtils.showToast(getContext(), "未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == Crop.REQUEST_CROP) {//裁剪完成
            // Crop results are passed on whatever their result code; handleCropResult acts only on
            // RESULT_OK or Crop.RESULT_ERROR.
            handleCropResult(resultCode, data, imageView);
        }
    }

    public void release() {
        if (activity != null) {
            activity = null;
        }
        if (fragment != null) {
            fragment = null;
        }
        // Clearing the static instance lets the next getInstance call bind a new host.
        instance = null;
    }
}
