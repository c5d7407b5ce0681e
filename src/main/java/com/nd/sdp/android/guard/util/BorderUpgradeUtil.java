/*
 * Downloads border resource archives and applies their images and text color to views.
 * initBorderResource stores the Context and starts a BorderPresenter with this object as its view.
 * The presenter's downloadBorder callback then starts a download, when the network is available,
 * for each listed border id that has no local .dat file. Each download's listener unpacks the
 * finished archive into the border directory and may notify a DownCompletedListener. The setter
 * methods later read guard_frame PNG files and a JSON color file from the per-id directory. The
 * callbacks use the stored Context, so initBorderResource has to run before them.
 */
package com.nd.sdp.android.guard.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.entity.BorderColorInfo;
import com.nd.sdp.android.guard.entity.BorderInfo;
import com.nd.sdp.android.guard.entity.CommonList;
import com.nd.sdp.android.guard.presenter.impl.BorderPresenter;
import com.nd.sdp.android.guard.progress.DownCompletedListener;
import com.nd.sdp.android.guard.view.IBorderResView;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class BorderUpgradeUtil implements IBorderResView<CommonList<BorderInfo>>{
    /**
     * Lazily created single instance, handed out by getInstance.
     */
    private static BorderUpgradeUtil borderUpgradeUtil;

    /**
     * 下载任务id
     */
    private String taskId = null;

    /**
     * 通过获取Instance()获取实例
     */
    private BorderUpgradeUtil(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取单例
     * @return
     */
    public static BorderUpgradeUtil getInstance() {
        // The instance is created on the first call and reused afterwards, so state such as
        // context and taskId persists across callers.
        if (borderUpgradeUtil == null) {
            borderUpgradeUtil = new BorderUpgradeUtil();
        }
        return borderUpgradeUtil;
    }

    /**
     * Builds the listener for one download. downCompletedListener may be null, as downAllResrouce
     * passes it. In that case the archive is still unpacked, but no one is notified.
     */
    public IDataProcessListener getDownloadListener(final DownCompletedListener downCompletedListener) {
        IDataProcessListener iDataProcessListener = new IDataProcessListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNotifyProgress(String remoteUrl, String localFilePath,
                                         boolean isDownFile, long progress, long total) {
            }

            @Override
            public void onNotifyPostFail(String remoteUrl, String localFilePath,
                                         boolean isDownFile, Exception error) {
                // Uses the Context stored by initBorderResource, not one supplied with the
                // download.
                ToastUtil.showToast(context, context.getString(R.string.guard_download_fail));
                error.printStackTrace();
            }

            @Override
            public void onNotifyBeginExecute(String remoteUrl, String localFilePath,
                                             boolean isDownFile) {
            }

            @Override
            public void onNotifyPostExecute(String remoteUrl, String localFilePath,
                                            boolean isDownFile, Object result) {
                //下载成功后，先解压再通知
                if (result != null) {
                    // Derives the archive id from the remote URL, so the listener needs no id of
                    // its own.
                    String guid = StringUtil.getDentryIdFromUrl(remoteUrl);
                    // Unpacks into the shared border directory. The image setters look for files
                    // under getBorderDentryIdDir, which is this directory plus the id.
                    ZipUtil.decompBorderZip(guid,BorderUpgradeUtil.getInstance().getBorderResDir());
                    // The caller is notified only after a non-null result and after the unpack
                    // call returns.
                    if(downCompletedListener != null) {
                        downCompletedListener.onDownloadCompleted();
                    }
                }
            }
        };
        return iDataProcessListener;
    }

    /**设置图片
     * @param url
     */
    public void setImageView(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Builds the downloaded archive path as border directory + id + ".dat". For example, id abc
     * gives .../nd/sdp/guard/border/abc.dat. download checks whether this file exists to skip ids
     * it has already fetched.
     */
    public String getResFilePath(String saveName) {
        String saveDir = getBorderResDir();
        saveDir = saveDir + saveName + ".dat";
        return saveDir;

    }

    public String getBorderResDir() {
        // A fixed path under external storage. It ends in a slash, so names can be appended
        // directly.
        String resDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nd/sdp/guard/border/";
        return resDir;
    }

    public String getBorderDentryIdDir(String dentryId) {
        // Builds a per-id folder with a trailing separator, for example .../border/abc/. The frame
        // and arrow image names are appended to it.
        String dentryIdDir = getInstance().getBorderResDir() + dentryId + File.separator ;
        return dentryIdDir;
    }


    /**
     * 初始化相框资源
     * @param context
     */
    public void initBorderResource(Context context) {
        // Must be set before the presenter reports back, because downloadBorder, showError and the
        // download listeners all read this field.
        this.context = context;
        // The presenter answers through downloadBorder or showError on this object.
        BorderPresenter presenter = new BorderPresenter(context, this);
        presenter.start();
    }
    private Context context;
    @Override
    public void downloadBorder(CommonList<BorderInfo> result) {
        // A null or empty result list starts nothing. getItems() itself is assumed non-null.
        if(result != null && result.getItems().size() > 0) {
            downAllResrouce(context, result);
        }
    }

    @Override
    public void showError(Throwable e) {
        ToastUtil.showToast(context, context.getString(R.string.guard_download_fail));
    }

    /**
     * 具体下载过程
     * @param ctx
     * @param result
     */
    public void downAllResrouce(Context ctx, CommonList<BorderInfo> result) {
        // With no network the whole batch is dropped and nothing is queued for later.
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            try {
                // Each id gets its own listener with no completion callback. The try surrounds the
                // loop, so a DaoException for one id stops the loop and the ids after it are not
                // requested.
                for (int i = 0; i < result.getItems().size(); i++) {
                    String guid = result.getItems().get(i).getBorderId();
                    download(ctx, guid, getDownloadListener(null));
                }
            } catch (DaoException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载本地没有的边框资源文件
     * @param ctx
     */
    public void downOneResrouce(Context ctx, String guid, DownCompletedListener downCompletedListener) {
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            try {

                // Works like the batch path, but for a single id and with the caller's completion
                // listener.
                download(ctx, guid, getDownloadListener(downCompletedListener));
            } catch (DaoException e) {
                e.printStackTrace();
            }
        }
    }

    private void download(Context ctx, String guid, IDataProcessListener listener) throws DaoException {
        // A null or empty id is ignored and nothing is downloaded.
        if (!TextUtils.isEmpty(guid)) {
            String saveDir = getInstance().getResFilePath(guid);
            // An existing .dat file means this border was already fetched, so no new transfer
            // starts.
            if (!FileUtil.isFileExist(saveDir)) {
                // guid must be UUID text; otherwise UUID.fromString throws
                // IllegalArgumentException, which is not caught here.
                UUID dentryId = UUID.fromString(guid);
                Dentry dentry = new Dentry.DentryBuilder().setDentryId(dentryId).build();
                // The returned task id overwrites the previous one, so only the most recent
                // download's id is kept.
                taskId = Dentry.download(saveDir, dentry, 0,false, null, listener,true);
            }
        }
    }

    /**
     * 设置相框
     * @param ivFrame
     * @param filePath
     */
    public void setBorderFrame(ImageView ivFrame, String filePath) {
        ImageLoader.getInstance().displayImage(filePath, ivFrame);
    }

    /**
     * 获取相框中的字体颜色
     * @param filePath
     * @return
     */
    public String getBorderColor(String filePath) {

        BorderColorInfo bci = readerBorderColor(filePath);
        String color = null;
        // Returns null when the file is missing, cannot be parsed or has no color. Otherwise it
        // prefixes '#', so ff6600 becomes #ff6600, the #RRGGBB form that Android color parsing
        // accepts.
        if (bci != null && !TextUtils.isEmpty(bci.getWantBuyFontColor())) {
            color = "#" + bci.getWantBuyFontColor();
        }
        return color;
    }


    /**读取json文件，解析字体颜色
     * @param filePath
     * @return
     */
    public BorderColorInfo readerBorderColor(String filePath) {
        BorderColorInfo bci = null;
        try {
            // A missing file returns null without any reading. An IOException from reading or
            // parsing is printed and also yields null.
            if (FileUtil.isFileExist(filePath)) {
                String jsonStr = FileUtil.getFileStrFromSdCard(new File(filePath));
                // The anonymous subclass keeps the generic type available to Jackson at runtime.
                TypeReference<BorderColorInfo> typeReference = new TypeReference<BorderColorInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }
                };
                bci = Json2Std.getObectMapper().readValue(jsonStr, typeReference);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bci;
    }

    public int setIvFrameBg(ImageView ivFrame, String dentryId) {
        // Returns 0 when the frame image was set. Returns 1 when the file is absent or cannot be
        // decoded, and in that case the view is left unchanged.
        String borderBgFilePath = getBorderDentryIdDir(dentryId) + "guard_frame.png";
        if (FileUtil.isFileExist(borderBgFilePath)) {
            Drawable d = DrawableUtil.getDrawable(borderBgFilePath);
            if (d != null) {
                ivFrame.setImageDrawable(d);
            } else {
                return 1;
            }
        } else {
            return 1;
        }

        return 0;
    }

    public int setSmallIvFrameBg(ImageView ivFrame, String dentryId) {
        // Follows the same 0/1 contract as setIvFrameBg, for the small frame image. On success it
        // also makes the view visible; on failure the visibility is left as it was.
        String borderBgFilePath = getBorderDentryIdDir(dentryId) + "guard_frame_small.png";
        if (FileUtil.isFileExist(borderBgFilePath)) {
            Drawable d = DrawableUtil.getDrawable(borderBgFilePath);
            if (d != null) {
                ivFrame.setImageDrawable(d);
                ivFrame.setVisibility(View.VISIBLE);
            } else {
                return 1;
            }

        } else {
            return 1;
        }

        return 0;
    }

    /**加载相框箭头，成功返回0，失败返回1 */
    public int setArrow(ImageView ivArrow, String dentryId) {
        // There is no separate existence check here, because DrawableUtil.getDrawable already
        // returns null for a missing file.
        String borderArrowFilePath = getBorderDentryIdDir(dentryId) + "guard_frame_arrow.png";
        Drawable d = DrawableUtil.getDrawable(borderArrowFilePath);
        if (d != null) {
            ivArrow.setImageDrawable(d);
            return 0;
        } else {
            return 1;
        }

    }
}
