/*
 * Receives JSON strings from native game code and forwards them either to the ad manager or to
 * UMGameAgent analytics calls. init() registers the one shared instance as the NDK receiver, so it
 * must run before native code sends anything. Ad messages turn an eventcode string into an integer
 * location through getAdLocation. User-action messages branch on eventcode to level, payment,
 * item, bonus, video and pause-native-visibility calls. Both paths overwrite the static TO_GROUP.
 */
package util;

import android.util.Log;
import android.view.View;

import com.easyndk.classes.AndroidNDKHelper;
import com.zentaro.Gucci;
import com.zentaro.advertisement.PauseNative;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKUtil {

	public String TAG = "NDKUtil";
	private static NDKUtil instance = new NDKUtil();
	public final String FinishLevel = "finish_level";
	public final String StartLevel = "start_level";
	public final String FailLevel = "fail_level";
	public final String Pay = "pay";
	public final String Use = "use";
	public final String Buy = "buy";
	public final String Bonus = "bonus";
	public final String Video = "video";
	public final String Native = "native";
	/**
	 * Shared by both message paths: sendAdActions always overwrites it, while userActions keeps
	 * the previous value when "to_group" is absent.
	 */
	static String TO_GROUP = "";

	private NDKUtil() {

	}

	public static NDKUtil getInstance() {

		return instance;
	}

	public static void init() {
		AndroidNDKHelper.SetNDKReciever(NDKUtil.getInstance());
	}


	/**
	 * Null or empty input is ignored. Parse errors, and any exception thrown by the JSONObject
	 * overload, are logged here and not rethrown.
	 */
	public void sendAdActions(String object) { // called from native code
		if (object == null || object.equals(""))
			return;
		try {
			JSONObject actionCord = new JSONObject(object);
			sendAdActions(actionCord);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	public void sendAdActions(JSONObject	actionCord) {

		String tempLocation = "";
 		String AdType = "";

		// getString throws on the first missing key, so later keys are skipped. For example, a
		// missing "type" leaves AdType and tempLocation as "" and TO_GROUP unchanged.
		try {
			AdType = actionCord.getString("type");
			tempLocation = actionCord.getString("eventcode");
			TO_GROUP = actionCord.getString("to_group");
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
		if (AdType.equals("Interstitial")) {
		}

		Log.d(TAG, "AdType: " + AdType + " eventcode:" + tempLocation);
		// Runs even after a parse failure; an empty or unknown eventcode reaches the ad manager as
		// location -1.
		Gucci.AdManager(getAdLocation(tempLocation), AdType);


	}



	public void userActions(String object) {// called from native code
		if (object == null || object.equals(""))
			return;
		try {
			JSONObject actionCord = new JSONObject(object);
			userActions(actionCord);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	public void userActions(JSONObject actionCord) {
		String eventcode = null;
		String info = null;
		try {
			eventcode = actionCord.getString("eventcode");
			// Only reached when "eventcode" exists. A missing "info" then leaves info null, and
			// the Use, Buy and Bonus branches would throw on split.
			TO_GROUP = actionCord.optString("to_group", TO_GROUP);
			info = actionCord.getString("info");
		} catch (JSONException e) {
			e.printStackTrace();

		}

		Log.d(TAG, "eventcode:" + eventcode + " info:" + info);

		// The constants are compared against eventcode, so a null eventcode matches no branch and
		// nothing is reported.
		if (FinishLevel.equals(eventcode)) {
			UMGameAgent.finishLevel(info);
		} else if (StartLevel.equals(eventcode)) {
			UMGameAgent.startLevel(info);
		} else if (FailLevel.equals(eventcode)) {
			UMGameAgent.failLevel(info);
		} else if (Pay.equals(eventcode)) {
			// A non-numeric info throws here and is caught by the String overload. Ids outside 0
			// to 7 report nothing; for example, "2" reports pay(7.99, 1500, 1).
			int sku_id = Integer.valueOf(info);
			switch (sku_id) {
			case 0:
				UMGameAgent.pay(1.99, 500 , 1);
				break;
			case 1:
				UMGameAgent.pay(4.99, 800 , 1);
				break;
			case 2:
				UMGameAgent.pay(7.99, 1500, 1);
				break;
			case 3:
				UMGameAgent.pay(0.99, 100 , 1);
				break;
			case 4:
				UMGameAgent.pay(3.99, 500 , 1);
				break;
			case 5:
				UMGameAgent.pay(6.99, 1200, 1);
				break;
			case 6:
				UMGameAgent.pay(8.99, 2000, 1);
				break;
			case 7:
				UMGameAgent.pay(19.99, 5000, 1);
				break;
			}

		} else if (Use.equals(eventcode)) {


			System.out.println(" ************info : "+info);
			// Expects a name and two integers separated by commas, such as "gem, 3, 10". Fewer
			// parts throw an index exception, which the String overload logs.
			String[] infos = info.split(",");
			UMGameAgent.use(infos[0].trim(), Integer.parseInt(infos[1].trim()),
					Integer.parseInt(infos[2].trim()));
		} else if (Buy.equals(eventcode)) {
			String[] infos = info.split(",");
			UMGameAgent.buy(infos[0].trim(), Integer.parseInt(infos[1].trim()),
					Integer.parseInt(infos[2].trim()));
		} else if (Bonus.equals(eventcode)) {
			String[] infos = info.split(",");
			// With several parts the three-part named form is used. A single value such as "30"
			// goes to the numeric-only form.
			if (infos.length > 1) {
				UMGameAgent.bonus(infos[0].trim(),
						Integer.parseInt(infos[1].trim()),
						Integer.parseInt(infos[2].trim()), 1);
			} else {
				UMGameAgent.bonus(Integer.parseInt(info.trim()), 1);
			}
		} else if(Video.equals(eventcode)) {
			// The whole info string is used as the item name, with fixed values 1 and 0.0.
			UMGameAgent.use(info,1 ,0.0);
		} else if(Native.equals(eventcode)){
			// Any info other than "visible" or "gone" changes nothing.
			if("visible".equals(info)){
				PauseNative.getInstance().setVisible(View.VISIBLE);

			} else if ("gone".equals(info)) {
				PauseNative.getInstance().setVisible(View.GONE);
			}
		}

	}

	/**
	 * Returns -1 for any unlisted code; for example, "Video_Life" gives 2001. The caller never
	 * passes null because tempLocation starts as "".
	 */
	private int getAdLocation(String eventcode) {

		int currentAdLocation = -1;

		if (eventcode.equals("Interstitial_Success_1")) {
			currentAdLocation = 1001;
		} else if (eventcode.equals("Interstitial_Success_2")) {
			currentAdLocation = 1002;
		} else if (eventcode.equals("Interstitial_Fail_1")) {
			currentAdLocation = 1003;
		} else if (eventcode.equals("Interstitial_Fail_2")) {
			currentAdLocation = 1004;
		} else if (eventcode.equals("Interstitial_Daily")) {
			currentAdLocation = 1005;
		} else if (eventcode.equals("Video_Coin")) {
			currentAdLocation = 2000;
		} else if (eventcode.equals("Video_Life")) {
			currentAdLocation = 2001;
		} else if (eventcode.equals("Banner_Map")) {
			currentAdLocation = 4001;
		}else if (eventcode.equals("MORE")) {
			currentAdLocation = 10;
		}else if (eventcode.equals("RATE")) {
			currentAdLocation = 11;
		}else if (eventcode.equals("EXIT")) {
			currentAdLocation = 12;
		}

		return currentAdLocation;
	}

}
