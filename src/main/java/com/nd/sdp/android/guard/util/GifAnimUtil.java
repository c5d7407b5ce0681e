/*
 * Plays upgrade, synthesis and border GIFs in a caller-supplied GifImageView and reports their end
 * through an AnimCompletedListener. init must run first to supply the context, the view and, for
 * the play methods that use it, the background layout. Each play method shows the views, releases
 * the previous drawable, builds a new one from a file or raw resource with the shared loopCount
 * and speed, and starts it. commonOnCompleted hides the views, recycles the drawable and tells the
 * listener whether playback failed. startLargeGifAnim first downloads and unpacks a missing
 * archive; playTada runs view animations followed by a toast.
 */
package com.nd.sdp.android.guard.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.progress.AnimCompletedListener;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.IOException;
import java.util.UUID;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Lazily created singleton that plays one GIF at a time; every play recycles and replaces the
 * shared gifDrawable field.
 */
public class GifAnimUtil {
    /**
     * Single instance, created on first use by getInstance.
     */
    private static GifAnimUtil gifAnimUtil;
    /**
     * 动画结束监听
     */
    private AnimCompletedListener animCompletedListener;

    /**
     * 图片背景
     */
    private RelativeLayout mRlGifBg;
    /**
     * gif图片资源
     */
    private GifImageView mGifView;

    /**
     * The one drawable currently shown. Each play method recycles it before replacing it, and the
     * completion listeners read this field when they fire.
     */
    private GifDrawable gifDrawable;

    /**
     * 上下文
     */
    private Context context;

    /**
     * gif循环播放次数，0为无限循环
     */
    private  int loopCount = 0;

    /**
     * gif播放速度
     */
    private float speed = 2.0f;

    /**
     * Told when playTada finishes its delayed sequence. It is assigned only through
     * setTadaCompletedListener and may be null.
     */
    private AnimCompletedListener tadaCompletedListener;

    private GifAnimUtil(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The instance is created on first use and shared afterwards, so the view and listener set by
     * init persist between calls.
     */
    public static GifAnimUtil getInstance(){
        if(gifAnimUtil == null){
            gifAnimUtil = new GifAnimUtil();
        }
        return gifAnimUtil;
    }

    /**
     * 参数初始化
     * @param context
     */
    public void init(Context context,GifImageView mGifView,AnimCompletedListener animCompletedListener, RelativeLayout mRlGifBg){
        // Also sets the background layout that playGradeUpade, playLitterGradeUpdate and
        // playSynthesisAnim make visible.
        this.context = context;
        this.animCompletedListener = animCompletedListener;
        this.mGifView = mGifView;
        this.mRlGifBg = mRlGifBg;
    }

    /**
     * 参数初始化
     * @param context
     */
    public void init(Context context,GifImageView mGifView,AnimCompletedListener animCompletedListener){
        // Leaves mRlGifBg unchanged. The border play methods do not use it, and commonOnCompleted
        // skips it when it is null.
        this.context = context;
        this.mGifView = mGifView;
        this.animCompletedListener = animCompletedListener;
    }
    /**
     * 初始化gif
     * @throws IOException
     */
    public void initGifDrawable(String filePath, int loopCount,float speed) throws IOException{
        // Recycles the previous shared gifDrawable, so its end cannot act on this one.
        recycleGifDrawable(gifDrawable);
        // A decode failure throws IOException to the calling play method, which reports it as a
        // failed animation.
        gifDrawable = new GifDrawable(filePath);
        gifDrawable.setLoopCount(loopCount);
        gifDrawable.setSpeed(speed);
    }

    /**
     * 通过raw资源文件创建gif对象
     * @param rawId
     * @param loopCount
     * @param speed
     * @return
     * @throws IOException
     */
    public GifDrawable buildGifDrawable(int rawId,int loopCount,float speed)throws IOException{
        // Unlike initGifDrawable, this neither touches the shared field nor recycles anything. The
        // caller owns the result and must store it.
        GifDrawable gifDrawable = new GifDrawable(context.getResources(), rawId);
        gifDrawable.setLoopCount(loopCount);
        gifDrawable.setSpeed(speed);
        return gifDrawable;
    }

    /**
     * 回收GifDrawable
     * @param gifDrawable
     */
    public void recycleGifDrawable(GifDrawable gifDrawable){
        // Null input is ignored, so the play methods can call this before any drawable exists.
        if(gifDrawable!=null){
            gifDrawable.recycle();
        }
    }

    /**
     * 等级升级动画播放
     * @param sex 用户性别
     * @param dentryIdStr guard的dentryId
     */
    public void startLargeGifAnim(int sex,String dentryIdStr){
        // Any value other than 1 becomes 2, so the file suffix is 1 or 2. For example, sex 0 and
        // id abc give abc2.gif in the animation directory.
        if(sex != 1) {
            sex = 2;
        }
        String animFilePath = AnimationUtils.getAnimFilePath(dentryIdStr + sex +".gif");
        // The archive is saved under the bare id, without an extension, in the same directory as
        // the GIF.
        final String zipFilePath = AnimationUtils.getAnimFilePath(dentryIdStr);
        // Parsed before the file check, so an id that is not UUID text throws
        // IllegalArgumentException even when the GIF is already on disk.
        UUID dentryId = UUID.fromString(dentryIdStr);
        // A GIF already on disk plays at once. Otherwise the archive is downloaded, and its
        // listener unpacks it and then plays animFilePath.
        if(FileUtil.isFileExist(animFilePath)){
            playGradeUpade(animFilePath);
        }else{
            // Uses the context stored by init for the failure toast.
            IDataProcessListener iDataProcessListener = getDownloadListener(context, animFilePath);
            TitleUtils.getInstance().downloadOneAniFile(dentryId,zipFilePath,iDataProcessListener);
        }
    }


    /** 播放等级更新动画
     * @param animPath
     */
    public void playGradeUpade(String animPath) {
        mRlGifBg.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.VISIBLE);
        try {
            // If the GIF is still absent, for example after an unpack that produced no such file,
            // the bundled small upgrade animation plays instead.
            if (FileUtil.isFileExist(animPath)) {
                initGifDrawable(animPath, loopCount, speed);
                // The listener reads the gifDrawable field when it fires; a replaced drawable is
                // recycled first, so that is this one. It runs when a loop ends and
                // commonOnCompleted recycles the drawable, so even with loopCount 0 the GIF plays
                // once.
                gifDrawable.addAnimationListener(new AnimationListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        commonOnCompleted(gifDrawable, false);
                    }
                });
                mGifView.setImageDrawable(gifDrawable);
                gifDrawable.start();
            } else {
                playLitterGradeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure hides the views and reports true to the listener, so the caller can go
            // on without the animation.
            commonOnCompleted(gifDrawable, true);
        }
    }

    /**
     * 播放小动画
     */
    public void playLitterGradeUpdate() {
        mRlGifBg.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.VISIBLE);
        try {
            // Releases the previous drawable before the bundled one replaces it in the shared
            // field.
            recycleGifDrawable(gifDrawable);
            gifDrawable = buildGifDrawable(R.raw.guard_little_upgrade, loopCount, speed);
            gifDrawable.addAnimationListener(new AnimationListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationCompleted(int loopNumber) {
                    // Completion is handled the same way as in playGradeUpade.
                    commonOnCompleted(gifDrawable, false);
                }
            });
            mGifView.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
            commonOnCompleted(gifDrawable, true);
        }
    }

    public IDataProcessListener getDownloadListener(final Context context,final String animFilePath) {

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
                // A failed download only shows a toast. The completion listener is not called, so
                // a caller waiting on it gets no signal from this path.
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
                // A null result unpacks and plays nothing.
                if (result != null) {
                    // The id is taken from the URL, and the archive is unpacked into the shared
                    // animation directory where playGradeUpade then looks for animFilePath.
                    String dentryIdStr = StringUtil.getDentryIdFromUrl(remoteUrl);
                        ZipUtil.decompAnimZip(dentryIdStr,AnimationUtils.getAnimFileOutPath());
                    playGradeUpade(animFilePath);
                }
            }
        };
        return iDataProcessListener;
    }

    /**
     * 合成动画
     */
    public void playSynthesisAnim() {
        mRlGifBg.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.VISIBLE);
        try {
            // Releases the current drawable before the synthesis GIF takes its place.
            recycleGifDrawable(gifDrawable);
            gifDrawable = buildGifDrawable(R.raw.guard_synthesis, loopCount, speed);
            gifDrawable.addAnimationListener(new AnimationListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationCompleted(int loopNumber) {
                    commonOnCompleted(gifDrawable, false);
                }
            });
            mGifView.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
            commonOnCompleted(gifDrawable, true);
        }
    }


    /**
     * 边框升级动画
     */
    public void playBorderUpgrade(){
        // Border animations show only the GIF view, not the background layout.
        mGifView.setVisibility(View.VISIBLE);
        try {
            recycleGifDrawable(gifDrawable);
            gifDrawable = buildGifDrawable(R.raw.guard_border_upgrade, loopCount, speed);
            gifDrawable.addAnimationListener(new AnimationListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationCompleted(int loopNumber) {
                    commonOnCompleted(gifDrawable, false);
                }
            });
            mGifView.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
            commonOnCompleted(gifDrawable, true);
        }
    }

    public void playBorderLitterAnim(){
        mGifView.setVisibility(View.VISIBLE);
        try {
            // Releases the current drawable before the border progress GIF takes its place.
            recycleGifDrawable(gifDrawable);
            gifDrawable = buildGifDrawable(R.raw.guard_border_progress, loopCount, speed);
            gifDrawable.addAnimationListener(new AnimationListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationCompleted(int loopNumber) {
                    commonOnCompleted(gifDrawable, false);
                }
            });
            mGifView.setImageDrawable(gifDrawable);
            gifDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
            commonOnCompleted(gifDrawable, true);
        }
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public void setGifDrawable(GifDrawable gifDrawable) {
        // Replaces the shared drawable without recycling the old one, so the caller is responsible
        // for releasing it.
        this.gifDrawable = gifDrawable;
    }

    public GifImageView getmGifView() {
        return mGifView;
    }

    public void setmGifView(GifImageView mGifView) {
        this.mGifView = mGifView;
    }

    public AnimCompletedListener getAnimCompletedListener() {
        return animCompletedListener;
    }

    public void setAnimCompletedListener(
            AnimCompletedListener animCompletedListener) {
        this.animCompletedListener = animCompletedListener;
    }

    /**
     * 动画结束时的共同操作
     * @param gifDrawable
     */
    public void commonOnCompleted(GifDrawable gifDrawable, boolean canAnim) {
        // The null checks let this run even when init was given no background layout.
        if(mRlGifBg!=null)
            mRlGifBg.setVisibility(View.GONE);
        if(mGifView!=null) {
            mGifView.setVisibility(View.GONE);
        }
        // Recycles the drawable passed in. The play methods pass the shared field.
        recycleGifDrawable(gifDrawable);
        // In this class canAnim is true only from the failure paths and false after a normal end.
        if(animCompletedListener!=null)
        animCompletedListener.onCompletedListener(canAnim);
    }

    /** 播放tada动画
     * @param show
     * @param cancelAnim
     */
    public void playTada(final View show, final boolean cancelAnim,final String lev) {
        // When cancelAnim is true, only the toast shows, immediately, and tadaCompletedListener is
        // not called.
        if(cancelAnim) {
            ToastUtil.showToast(context, context.getString(R.string.guard_loading_upgrade_success_ue, lev));
        } else {
            // After 500 ms, tada and nope start on the view. 750 ms later, just after the 700 ms
            // tada ends (1250 ms in total), the toast shows and tadaCompletedListener receives
            // cancelAnim, which is false on this branch.
            show.postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    // The two animators change different properties, scale and rotation versus
                    // translation X, so running them at once combines the effects.
                    ObjectAnimator animator = AnimationUtils.instance.tada(show);
                    animator.start();
                    ObjectAnimator nopeAnimator = AnimationUtils.instance.nope(show);
                    nopeAnimator.start();
                    show.postDelayed(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void run() {
                            ToastUtil.showToast(context, context.getString(R.string.guard_loading_upgrade_success_ue, lev));
                            if(tadaCompletedListener != null) {
                                tadaCompletedListener.onCompletedListener(cancelAnim);
                            }
                        }
                    }, 750);
                }
            }, 500);
        }
    }

    public int getLoopCount() {
        return loopCount;
    }

    /**
     * Takes effect for drawables built after the change; a GIF already playing keeps its loop
     * count.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Like loopCount, this is read only when the next drawable is built.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public AnimCompletedListener getTadaCompletedListener() {
        return tadaCompletedListener;
    }

    public void setTadaCompletedListener(AnimCompletedListener tadaCompletedListener) {
        this.tadaCompletedListener = tadaCompletedListener;
    }

    /** 停止播放动画
     * @param gd
     */
    public void stop(GifDrawable gd) {
        // Stops only a drawable that is playing. Null is ignored, and nothing is recycled here.
        if(gd != null && gd.isPlaying()){
            gd.stop();
        }
    }
}
