/*
 * Shows a full-screen splash image that fades in over two seconds, then launches the game's main
 * screen through an implicit intent and closes itself. The layout is built in code. onCreate first
 * calls initView, which creates splashView and picks a drawable by screen orientation, and then
 * appendAnimation, which needs splashView to exist already. If no matching drawable is found, the
 * image view is hidden, but the animation still runs and still triggers the launch when it ends.
 */
package com.lannorio.bytesdk.api.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannorio.bytesdk.api.utils.ByteInfo;
import com.lannorio.bytesdk.api.utils.ByteLog;

public class SplashActivity extends Activity {
    private ImageView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ByteLog.e("start to SplashActivity");
        initView();
        appendAnimation();
    }

    private void initView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        ViewGroup.LayoutParams imageLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        splashView = new ImageView(this);
        splashView.setLayoutParams(imageLayoutParams);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        linearLayout.addView(splashView);

        int id = -1;
        if (ByteInfo.isLandspcape()) {
            id = getSplashImageByScreenOrientation("1");
        } else {
            id = getSplashImageByScreenOrientation("0");
        }

        if (id != -1) {
            splashView.setImageResource(id);
        } else {
            // The view is hidden, but the fade animation is still attached to it in
            // appendAnimation, so the timed launch of the game still happens.
            splashView.setVisibility(View.GONE);
        }

        setContentView(linearLayout);
    }

    private void appendAnimation() {
        // Fades alpha from fully transparent to fully opaque over 2000 ms. With a repeat count of
        // 0 it plays only once, so the REVERSE repeat mode never takes effect.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(2000);

        // Attaching the animation to the view makes it run when the view is drawn. The listener
        // set next is what moves on to the game.
        splashView.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the only place the launch starts, so the splash stays on screen for the
                // full animation length.
                startGameActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        alphaAnimation.start();
    }

    /**
     * Resolves the game screen by the action bytesdk.game.MAIN, limited to this app's own package,
     * so an activity of this app must declare that action. finish removes the splash so that Back
     * does not return to it.
     */
    private void startGameActivity() {
        try {
            Intent intent = new Intent();
            intent.setAction("bytesdk.game.MAIN");
            intent.setPackage(getPackageName());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // If no activity matches, startActivity throws ActivityNotFoundException. It is caught
            // here, finish is skipped, and the splash stays on screen.
            e.printStackTrace();
        }
    }

    // "0" selects the portrait image, "1" the landscape image
    private int getSplashImageByScreenOrientation(String orientation) {

        // Stays -1 when the code is neither "0" nor "1", and the caller treats -1 as "no image".
        int imageId = -1;

        // 此处是SDK各应用资源的drawable的文件名（不含后缀）
        String portrait = "bytesdk_splash_portrait";
        String landspace = "bytesdk_splash_landscape";

        int screenOrientation = -1;
        // The string code is first mapped to an int, and then the int picks which resource name to
        // look up. Any other string leaves screenOrientation at -1, so both switches fall to
        // default.
        switch (orientation) {

            case "0":
                screenOrientation = 0;
                break;

            case "1":
                screenOrientation = 1;
                break;

            default:
                break;
        }

        switch (screenOrientation) {

            case 0:
                // Looks the drawable up by name in the running app's package, so each app can
                // supply its own image without this class referencing an R constant.
                imageId = getResources().getIdentifier(portrait, "drawable", getPackageName());
                break;

            case 1:
                imageId = getResources().getIdentifier(landspace, "drawable", getPackageName());
                break;

            default:
                break;
        }
        return imageId;
    }
}
