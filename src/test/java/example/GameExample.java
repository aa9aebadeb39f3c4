/*
 * Runs the whole library in order and prints what happens instead of asserting. Umeng analytics
 * and the game agent start first, then push, NDKUtil.init, the rewarded videos and the pause
 * overlay. The first idle runs the posted load results and the token callback. After that, JSON
 * actions go through NDKUtil, with eventcode, to_group, and info or type keys. The run only fails
 * if a call throws.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zentaro.advertisement.PauseNative;
import com.zentaro.advertisement.RewardedVideoAd;
import com.zentaro.umeng.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import fragment.org.guccilibrary.R;
import util.NDKUtil;

/**
 * The game's part (the host's) under Robolectric: it starts the library as the game's activity
 * does, then calls NDKUtil as the game's native code would. The log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() {
        // Robolectric copies each log line to this stream, so the library's log shows in the test
        // output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(activity, "example-app-key", "example"));
        UMGameAgent.init(activity);

        PushMessage.getInstance().sdkInitialize(activity.getApplication());
        // This must come before the actions below; NDKUtilTest shows that init makes NDKUtil the
        // bridge's receiver.
        NDKUtil.init();
        RewardedVideoAd.getInstance().init(activity);
        PauseNative.getInstance().init(activity);
        ShadowLooper.idleMainLooper();

        NDKUtil.getInstance().userActions("{\"eventcode\":\"start_level\",\"to_group\":\"Game_Group\",\"info\":\"level 1\"}");
        // Pay info "0" is the first tier; NDKUtilTest maps it to pay(1.99, 500, 1).
        NDKUtil.getInstance().userActions("{\"eventcode\":\"pay\",\"to_group\":\"Game_Group\",\"info\":\"0\"}");
        NDKUtil.getInstance().userActions("{\"eventcode\":\"native\",\"to_group\":\"Game_Group\",\"info\":\"visible\"}");
        System.out.println("pause overlay visible: " + (activity.findViewById(R.id.native_ad_container).getVisibility() == View.VISIBLE));
        // This is the string overload. Video_Coin shows a rewarded video, which empties unit one
        // until its close reloads it.
        NDKUtil.getInstance().sendAdActions("{\"type\":\"Video\",\"eventcode\":\"Video_Coin\",\"to_group\":\"Ads_Group\"}");
        // This plays the posted started, completed and closed callbacks, so the reward reaches the
        // bridge log and unit one is loaded again.
        ShadowLooper.idleMainLooper();
        // Unit one was just refilled, so this reports hasReward.
        RewardedVideoAd.getInstance().rewardVideoLoaded();
        PushMessage.getInstance().appINPush(activity, "Daily bonus");
        ShadowLooper.idleMainLooper();
        Dialog card = ShadowDialog.getLatestDialog();
        System.out.println("card message showing: " + card.isShowing());
        // The final idle lets the dismiss listener log "card message close".
        card.dismiss();
        ShadowLooper.idleMainLooper();
    }
}
