/*
 * Builds two reusable property animations for a View and derives paths for downloaded animation
 * files. tada pairs matching X and Y scale keyframes with a rotation wobble whose size is scaled
 * by shakeFactor, over 700 ms. nope shakes the view sideways by a dimension resource over 350 ms.
 * Both return an unstarted ObjectAnimator, so the caller decides when to start it. The two path
 * helpers share one base, the external storage root plus Constant.ANIM_FILE_DIR, and
 * getAnimFilePath appends a file name to it.
 */
package com.nd.sdp.android.guard.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Environment;
import android.view.View;

import com.nd.sdp.android.guard.Constant;
import com.nd.sdp.android.guard.R;
import com.nd.sdp.imapp.fix.Hack;

public enum AnimationUtils {
    instance;

    AnimationUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ObjectAnimator tada(View view){
        // The default shake factor of 1 gives rotation peaks of plus or minus 3 degrees.
        return tada(view,1);
    }
    public static ObjectAnimator tada(View view,float shakeFactor){
        // The view shrinks to 85% in the first tenth and holds there until 40%. It then eases to
        // 90% and returns to full size at the end. X and Y use identical values, so the aspect
        // ratio is kept throughout.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(.0f, 1.0f),
                Keyframe.ofFloat(.1f, .85f),
                Keyframe.ofFloat(.2f, .85f),
                Keyframe.ofFloat(.3f, .85f),
                Keyframe.ofFloat(.4f, .85f),
                Keyframe.ofFloat(.5f, .9f),
                Keyframe.ofFloat(.6f, .9f),
                Keyframe.ofFloat(.7f, .9f),
                Keyframe.ofFloat(.8f, .9f),
                Keyframe.ofFloat(.9f, .9f),
                Keyframe.ofFloat(1.f, 1.f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(.0f, 1.0f),
                Keyframe.ofFloat(.1f, .85f),
                Keyframe.ofFloat(.2f, .85f),
                Keyframe.ofFloat(.3f, .85f),
                Keyframe.ofFloat(.4f, .85f),
                Keyframe.ofFloat(.5f, .9f),
                Keyframe.ofFloat(.6f, .9f),
                Keyframe.ofFloat(.7f, .9f),
                Keyframe.ofFloat(.8f, .9f),
                Keyframe.ofFloat(.9f, .9f),
                Keyframe.ofFloat(1.f, 1.f)
        );
        // The sign of the rotation flips every tenth from the 0.2 keyframe on. For example, with
        // shakeFactor 2 the view swings between -6 and 6 degrees. It starts and ends at 0, so the
        // view is left upright.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(.0f,.0f),
                Keyframe.ofFloat(.1f,-3.f*shakeFactor),
                Keyframe.ofFloat(.2f,-3.f*shakeFactor),
                Keyframe.ofFloat(.3f,3.f*shakeFactor),
                Keyframe.ofFloat(.4f,-3.f*shakeFactor),
                Keyframe.ofFloat(.5f,3.f*shakeFactor),
                Keyframe.ofFloat(.6f,-3.f*shakeFactor),
                Keyframe.ofFloat(.7f,3.f*shakeFactor),
                Keyframe.ofFloat(.8f,-3.f*shakeFactor),
                Keyframe.ofFloat(.9f,3.f*shakeFactor),
                Keyframe.ofFloat(1.f,.0f)
        );
        // All three holders run on one animator, so the shrink and the wobble stay in step for the
        // whole 700 ms.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                pvhScaleX,
                pvhScaleY,
                pvhRotate
        ).setDuration(700);
    }

    public static ObjectAnimator nope(View view){
        // The offset comes from a dimension resource in pixels, so the shake distance follows
        // screen density.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        // Translation alternates between -delta and +delta every 16% of the run and ends at 0,
        // leaving the view in place. At 350 ms, each swing lasts about 56 ms.
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(.0f,0),
                Keyframe.ofFloat(.10f,-delta),
                Keyframe.ofFloat(.26f,delta),
                Keyframe.ofFloat(.42f,-delta),
                Keyframe.ofFloat(.58f,delta),
                Keyframe.ofFloat(.74f,-delta),
                Keyframe.ofFloat(.90f,delta),
                Keyframe.ofFloat(1.f,0)
        );
        return ObjectAnimator.ofPropertyValuesHolder(view,pvhTranslateX).setDuration(350);
    }

    /**
     * 获取动画文件路径
     * @param fileName
     * @return
     */
    public static String getAnimFilePath(String fileName){
        // No separator is inserted before fileName, so the directory constant must end with one
        // for the result to be a child path.
        String  outPath = Environment.getExternalStorageDirectory().getAbsolutePath() + Constant.ANIM_FILE_DIR;
        outPath += fileName;
        return outPath;
    }

    /**
     * 获取动画文件输出目录
     * @return
     */
    public static String getAnimFileOutPath(){
        // Uses the same base as getAnimFilePath but adds no file name. GifAnimUtil passes it to
        // ZipUtil.decompAnimZip as the extraction target.
        String  outPath = Environment.getExternalStorageDirectory().getAbsolutePath() + Constant.ANIM_FILE_DIR;
        return outPath;
    }

}
