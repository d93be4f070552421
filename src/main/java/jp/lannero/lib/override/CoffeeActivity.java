/*
 * Base Cocos2dx activity that keeps a map of named units (BaseUnit), drives each of them through
 * the activity lifecycle, and gives the native game side static entry points that all go through
 * the single static mActivity. initCoffee must run first: it sets mActivity, the handler, the unit
 * and incentive maps and the main layout, then calls the subclass hook initCustom, where units are
 * registered. setDisplay works out the scale and letterbox margins that fit a design size onto the
 * display. Shares started for a result store a tag in incentiveMap, and onActivityResult takes
 * that tag out again and passes its amount to the native giveIncentive. Local push alarms go
 * through AlarmManager, and their tags are kept in SharedPreferences.
 */
package jp.lannero.lib.override;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.lannero.lib.LocalPushReceiver;
import jp.lannero.lib.model.BaseUnit;
import jp.lannero.lib.model.interfaces.AchievementInterface;
import jp.lannero.lib.model.interfaces.AnalyticsInterface;
import jp.lannero.lib.model.interfaces.BannerAdInterface;
import jp.lannero.lib.model.interfaces.IconAdInterface;
import jp.lannero.lib.model.interfaces.InterstitialAdInterface;
import jp.lannero.lib.model.interfaces.LeaderBoardInterface;
import jp.lannero.lib.model.interfaces.PurchaseInterface;
import jp.lannero.lib.model.interfaces.RewardAdInterface;
import jp.lannero.lib.model.interfaces.WallAdInterface;
import jp.lannero.lib.model.unit.GooglePlusButtonUnit;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class CoffeeActivity extends Cocos2dxActivity {
	
	/////////////////////////////////////////////////////////////
	// Initialize
	/////////////////////////////////////////////////////////////
    protected static CoffeeActivity mActivity = null;
    /**
     * Created in initCoffee and bound to the calling thread's looper; HideSplash and
     * CopyToClipboard post to it so their view and clipboard work runs on that thread, not on the
     * caller's.
     */
    protected Handler mHandler = null;
    /**
     * Device pixels turned to match the design: for a landscape design the long side becomes the
     * width.
     */
    protected float screenWidth = 0;
    protected float screenHeight = 0;
    /**
     * Design size in game units, with the long axis possibly widened to 1136 by setDisplay.
     */
    protected float 	gameWidth = 0;
    protected float 	gameHeight = 0;
    /**
     * Letterbox offset in screen pixels; setDisplay sets at most one of the two and leaves the
     * other 0.
     */
    protected float		marginWidth = 0;
    protected float 	marginHeight = 0;
    /**
     * Screen pixels per design unit; it stays 1 until setDisplay runs.
     */
    protected float		scaleMaster = 1;
    protected boolean	isLongScreen = false;
    
	/////////////////////////////////////////////////////////////
	// View
	/////////////////////////////////////////////////////////////
    protected FrameLayout mainLayout = null;
    /**
     * Set by showSplash; HideSplash removes it and sets it back to null.
     */
    private ImageView splashView = null;
    
	/////////////////////////////////////////////////////////////
	// Unit
	/////////////////////////////////////////////////////////////
    protected Map<String,BaseUnit> unitList = null;
    /**
     * Typed handles to objects that are also stored in unitList, so the static helpers can call
     * them without a name lookup; while one is null, its helpers do nothing.
     */
    protected LeaderBoardInterface leaderBoardUnit = null;
    protected AchievementInterface achievementUnit = null;
    protected PurchaseInterface purchaseUnit = null;
    protected AnalyticsInterface analyticsUnit = null;
    protected GooglePlusButtonUnit googlePlusButtonUnit = null;


    /////////////////////////////////////////////////////////////
    // Overrides
    /////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	System.out.println("onCreate()");
        super.onCreate(savedInstanceState);
        // Full-screen and keep-screen-on are set on the window right after the superclass has
        // built the activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs after the superclass; the null check on unitList covers a start before initCoffee and
     * after onDestroy.
     */
    public void onStart() {
    	System.out.println("onStart()");
    	super.onStart();
    	if (unitList != null) {
    		for(BaseUnit unit : unitList.values()) {
    			if (unit != null) {
    				unit.start();
    			}
    		}
    	}
    } 
    
    /**
     * Units are paused before super.onPause, while onResume resumes them after super.onResume, so
     * the units sit inside the superclass's running phase.
     */
    protected void onPause(){
    	System.out.println("onPause()");
    	if (unitList != null) {
    		for(BaseUnit unit : unitList.values()) {
    			if (unit != null) {
    				unit.pause();
    			}
    		}
    	}
        super.onPause();
    }

    protected void onResume(){
    	System.out.println("onResume()");
        super.onResume();
    	if (unitList != null) {
    		for(BaseUnit unit : unitList.values()) {
    			if (unit != null) {
    				unit.resume();
    			}
    		}
    	}
    }
    
    /**
     * Units stop before the superclass stops, in the same order as onPause.
     */
    protected void onStop(){
    	System.out.println("onStop()");
    	if (unitList != null) {
    		for(BaseUnit unit : unitList.values()) {
    			if (unit != null) {
    				unit.stop();
    			}
    		}
    	}
    	super.onStop();
    }
    
    /**
     * Each unit is destroyed, then the map is dropped so later lifecycle calls skip the loop;
     * addUnit and getUnit need initCoffee to build a new map.
     */
    protected void onDestroy(){
    	System.out.println("onDestroy()");
    	if (unitList != null) {
    		for(BaseUnit unit : unitList.values()) {
    			if (unit != null) {
    				unit.destroy();
    			}
    		}
    		unitList = null;
    	}
    	super.onDestroy();
    }

    /**
     * Only RESULT_OK pays out. Every tag is scanned, and the tag whose stored code equals
     * requestCode is removed before its amount goes to native, so one share pays once. Example:
     * tag "x" stored as code 5 with amount 1; result 5 calls giveIncentive("x",1), and a second
     * result 5 finds nothing.
     */
    public void onActivityResult(int requestCode,int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    	System.out.println("onActivityResult("+requestCode+","+resultCode+")");
        if(resultCode == Activity.RESULT_OK) {
	    	// Incentive
    		Iterator<String> it = incentiveMap.keySet().iterator();
    		// Removal goes through the iterator, not the map, which keeps the loop over keys
    		// valid.
    		while(it.hasNext()) {
    			String key = it.next();
    			Map<Integer,Integer> incentive_data = incentiveMap.get(key);
    			for(Integer incentive_idx : incentive_data.keySet()) {
    				// The request code is the tag's hashCode without its sign bit, so two tags with the
    				// same code would both be paid out by one result.
    				if (incentive_idx == requestCode) {
    					// peek incentive data
    					it.remove();
    					// The break leaves only the inner loop over the removed tag's map; the
    					// outer loop goes on over the remaining tags.
    					giveIncentive(key,incentive_data.get(incentive_idx));
    					break;
    				}
    			}
    		}
        }
    }
    
    // Cocos2dx giveIncentive(incentive) Call
    private static native void giveIncentive(String key, int incentive);
    private static native void appFinish();

    
    /**
     * Order matters: mActivity, the handler and the maps are set before initCustom, so the
     * subclass can call addUnit and the set methods there. The layout is also in place for units
     * and showSplash that attach views.
     */
    public void initCoffee() {
    	mActivity = this;
    	mHandler = new Handler();
    	// Init View
    	splashView = null;
	    // Init Unit
    	unitList = new HashMap<String,BaseUnit>();
    	leaderBoardUnit = null;
    	achievementUnit = null;
    	purchaseUnit = null;
    	analyticsUnit = null;
    	googlePlusButtonUnit = null;
    	// Init incentive data
    	incentiveMap = new HashMap<String,Map<Integer,Integer>>();
    	// Init String buffer
    	clipboardLabel = "";
    	clipboardText = "";
    	// add Main layout
        mainLayout = new FrameLayout(this);
        // addContentView places the FrameLayout over the content the superclass already set, so
        // views added to it draw above the game view.
        addContentView(mainLayout, new FrameLayout.LayoutParams(
        		FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        // Subclass hook; it runs last, with the map, handler and layout ready.
        initCustom();
    }
    abstract protected void initCustom();
    
    
    /////////////////////////////////////////////////////////////
	// Display
	/////////////////////////////////////////////////////////////
    protected void setDisplay(int design_w,int design_h, boolean use_4inch) {
    	// Fits the design inside the display with one uniform scale and centres it. Example:
    	// display 1080x1920, design 640x960, use_4inch: ratio 1.777 widens the height to 1136;
    	// scaleX 1.6875 beats scaleY 1.690, giving marginHeight (1920-1917)/2 = 1.5. Without
    	// use_4inch: marginHeight (1920-1620)/2 = 150, scale 1.6875.
    	WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    	Display disp = wm.getDefaultDisplay();
    	float disp_width = disp.getWidth();
    	float disp_height = disp.getHeight();
    	// Long and short sides are taken from the raw display size, whatever the current rotation.
    	float longSide;
    	if(disp_width>disp_height) {
    		longSide = disp_width;
    	} else {
    		longSide = disp_height;
    	}
    	float shortSide;
    	if(disp_height>disp_width) {
    		shortSide = disp_width;
    	} else {
    		shortSide = disp_height;
    	}
    	// Size
    	boolean landscape = false;
    	// Orientation comes from the design size; a square design counts as portrait.
    	if(design_w>design_h) { landscape = true; }
    	screenWidth = ((landscape)? longSide:shortSide);
    	screenHeight = ((landscape)? shortSide:longSide);
    	gameWidth = design_w;
    	gameHeight = design_h;
    	isLongScreen = false;
    	// use 4inches ?
    	if (use_4inch) {
    		// A 16:9 display (1.777) passes the test, while 16:10 (1.6) keeps the plain design
    		// size.
    		if( (longSide/shortSide) >= 1.775f ){
    			if(landscape) {
    				// Only the long design axis becomes 1136; the short one stays as passed in.
    				gameWidth = 1136;
    			} else {
    				gameHeight = 1136;
    			}
    			isLongScreen = true;
    		}
    	}
    	// Rate
    	float scaleX = screenWidth/gameWidth;
    	float scaleY = screenHeight/gameHeight;
    	scaleMaster = 1.0f;
    	marginWidth = 0;
    	marginHeight = 0;
    	// The smaller ratio is the one where both axes fit; the space left on the other axis is
    	// split equally. Equal ratios take the else branch with a zero margin.
    	if( scaleX < scaleY ){
    		marginHeight = (screenHeight - (gameHeight*scaleX)) / 2.0f;
    		scaleMaster = scaleX;
    	} else {
    		marginWidth = (screenWidth - (gameWidth*scaleY)) / 2.0f;
    		scaleMaster = scaleY;
    	}
    	System.out.println("screen("+screenWidth+","+screenHeight+") design("+gameWidth+","+gameHeight+") margin("+marginWidth+","+marginHeight+") scale("+scaleMaster+")");
    }
    /**
     * Turns design units into screen pixels without adding margins; with scale 1.6875, 100 becomes
     * 168.75.
     */
    public float getScaledWidth(float width) {
    	return scaleMaster*width;
    }
    
    
    /////////////////////////////////////////////////////////////
	// View
	/////////////////////////////////////////////////////////////
    public FrameLayout getMainLayout() {
    	return mainLayout;
    }
    
    
    /////////////////////////////////////////////////////////////
	// Unit
	/////////////////////////////////////////////////////////////
    public void addUnit(String unit_name, BaseUnit unit) {
    	// A name already in use replaces the earlier unit without stopping or destroying it; needs
    	// the map from initCoffee.
    	unitList.put(unit_name, unit);
    }
    
    public void removeUnit(String unit_name) {
    	// The unit is not destroyed, and a typed handle such as leaderBoardUnit keeps pointing at
    	// it.
    	unitList.remove(unit_name);
    }
    
    public boolean isContainsUnit(String unit_name) {
    	return unitList.containsKey(unit_name);
    }
    
    public BaseUnit getUnit(String unit_name) {
    	// Gives null for a name that is not registered, and also for a name stored with a null
    	// unit.
    	return (isContainsUnit(unit_name))? unitList.get(unit_name) : null;
    }
    
    
    protected void setLeaderBoard(String name, LeaderBoardInterface leaderboard) {
    	// The cast needs the object to extend BaseUnit as well, or it throws ClassCastException.
    	// Registering it under the name lets lifecycle calls and ShowUnit reach it, and the typed
    	// field serves the feature helpers.
    	addUnit(name,(BaseUnit)leaderboard);
    	leaderBoardUnit = leaderboard;
    }
    protected void setAchievement(String name, AchievementInterface achievement) {
    	addUnit(name,(BaseUnit)achievement);
    	achievementUnit = achievement;
    }
    protected void setPurchase(String name, PurchaseInterface purchase) {
    	addUnit(name,(BaseUnit)purchase);
    	purchaseUnit = purchase;
    }
    protected void setAnalytics(String name, AnalyticsInterface analytics) {
    	addUnit(name,(BaseUnit)analytics);
    	analyticsUnit = analytics;
    }
    protected void setGooglePlusButton(GooglePlusButtonUnit google_plus_button) {
    	// The fixed key means ShowUnit("googlePlusButton") also reaches this unit.
    	addUnit("googlePlusButton",google_plus_button);
    	googlePlusButtonUnit = google_plus_button;
    }

    /////////////////////////////////////////////////////////////
	// Utility
	/////////////////////////////////////////////////////////////

    // Splash
    protected void showSplash(int resid) {
    	// Added as the last child of mainLayout, so it draws over views added earlier; needs
    	// initCoffee to have made the layout.
    	splashView = new ImageView(this);
    	splashView.setImageResource(resid);
  		mainLayout.addView(splashView, new FrameLayout.LayoutParams(
  		FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
    }
    public static void HideSplash() {
    	// Posted so that native code can call it from any thread; the null checks make a repeated
    	// call do nothing.
    	mActivity.mHandler.post(new Runnable() {
    		public void run() {
    			if ( (mActivity.mainLayout != null) && (mActivity.splashView != null) ) {
    				mActivity.splashView.setVisibility( View.INVISIBLE );
    	    		mActivity.mainLayout.removeView( mActivity.splashView );
    	    		mActivity.splashView = null;
    			}
    		}
    	});
    }

    // app terminate
    public static void TerminateApp() {
    	// finish leads through the lifecycle to onDestroy, which destroys the units.
    	mActivity.finish();
    }
    
    // language
    public static String GetLanguage() {
    	// Language of the current configuration locale as Locale gives it, such as "ja" or "en".
    	return mActivity.getResources().getConfiguration().locale.getLanguage();
    }
    
    // modelname
    public static String GetModelName() {
    	return Build.MODEL;
    }

    // OS version
    public static String GetOSVersion() {
    	return Build.VERSION.RELEASE;
    }
    // Networking
    public static boolean IsNetworked() {
    	// Starts as true, so a missing ConnectivityManager counts as online; false only when there
    	// is no active network or it is not connected.
    	boolean connected = true;
        ConnectivityManager conMgr
        	= (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(conMgr != null) {
            // check NetworkInfo
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected()) {
            	connected = false;
            } else {
            	connected = true;
            }
        }
        return connected;
    }
    
    // open url
    public static void OpenURL(String url) {
    	// Any failure, such as no app able to handle the URI, is caught and ignored.
    	try {
	    	Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse(url));
		    mActivity.startActivity(i);
    	} catch(Exception e) {	}
    }

    
    // check apps
    public static boolean IsInstalled(String package_name) {
    	// An empty name gives false without asking the package manager; a name the package manager
    	// cannot find also gives false.
    	boolean installed = false;
    	if (package_name.equals("")) {
    	} else {
	    	try {
		        PackageManager pm = mActivity.getPackageManager();
		        pm.getApplicationInfo(package_name, PackageManager.GET_META_DATA);
		        installed = true;
		    } catch (PackageManager.NameNotFoundException e) {
		    }
    	}
    	return installed;
    }

    // exec apps
    public static void ExecApp(String package_name) {
    	// getLaunchIntentForPackage gives null for a package with no launch activity; that, or any
    	// failure to start, ends in the empty catch.
    	if (package_name.equals("")) {
    	} else {
	    	try {
		        PackageManager pm = mActivity.getPackageManager();
		        Intent intent = pm.getLaunchIntentForPackage(package_name);
				mActivity.startActivity(intent);
		    } catch(Exception e) {
		    }
    	}
    }

    // copy to clipboard
    private String clipboardLabel = "";
    /**
     * The posted task reads clipboardText when it runs, not when it was posted.
     */
    private String clipboardText = "";
    // incentive data: tag -> (request code -> incentive)
    private Map<String,Map<Integer,Integer>> incentiveMap = null;
    /**
     * Uses the android.text ClipboardManager and setText; the copy happens later on the handler's
     * thread.
     */
    public static void CopyToClipboard(String label,String str) {
    	mActivity.clipboardLabel = label;
    	mActivity.clipboardText = str;
    	mActivity.mHandler.post(new Runnable() {
            public void run() {
            	ClipboardManager clipboard = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            	clipboard.setText(mActivity.clipboardText);
    		}
    	});
    }
    
    // send Twitter
    static public void SendTwitter(String text) {
    	// A plain-text ACTION_SEND with no target package and no chooser, started without a
    	// request code, so nothing is recorded for incentives.
    	Intent i = new Intent(Intent.ACTION_SEND);
    	i.setType("text/plain");
    	i.putExtra(Intent.EXTRA_TEXT,text);
    	mActivity.startActivity(i);
    }
    
    // send Twitter with result
    static public void SendTwitterWithResult(String text, String tag) {
    	// The tag's hashCode, sign bit cleared (results come back only for codes >= 0), becomes the
    	// request code that onActivityResult matches. An empty tag records no incentive, but the
    	// intent is still sent.
    	int result_idx = tag.hashCode() & Integer.MAX_VALUE;
    	// set incentive data
    	if (!tag.equals("")) {
    		// Each tag gets a new one-entry map with amount 1; sharing again with the same tag
    		// replaces the pending entry.
    		Map<Integer,Integer> incentive_data = new HashMap<Integer,Integer>();
    		incentive_data.put(result_idx,1);
    		mActivity.incentiveMap.put(tag,incentive_data);
    	}
    	// send
    	try {
	    	Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The intent is limited to one package, so a failure to start it is caught by the
			// empty catch.
			intent.setPackage("com.twitter.android");
			intent.putExtra(Intent.EXTRA_TEXT,text);
			mActivity.startActivityForResult(intent, result_idx);    		
    	} catch(Exception e) {	}
    }
    
    // send Twitter with image
    static public void SendTwitterWithImage(String text, String filepath, String tag) {
    	// The request code comes from the tag in the same way as in SendTwitterWithResult, so
    	// onActivityResult pays it out the same way.
    	int result_idx = tag.hashCode() & Integer.MAX_VALUE;
    	// set incentive data
    	if (!tag.equals("")) {
    		Map<Integer,Integer> incentive_data = new HashMap<Integer,Integer>();
    		incentive_data.put(result_idx,1);
    		mActivity.incentiveMap.put(tag,incentive_data);
    	}
    	// send
    	try {
    		File file = new File(filepath);
    		// As in ShareWithImage: a content:// URI from SDK 24, else the world-readable file's URI.
    		file.setReadable(true, false);
	    	Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("image/png");	// file type
	        intent.setPackage("com.twitter.android");
	    	intent.putExtra(Intent.EXTRA_TEXT, text);
	        intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName()+".fileprovider",file) : Uri.fromFile(file));
			mActivity.startActivityForResult(intent,result_idx);    	
    	} catch(Exception e) {	}
    }
    
    // send FB
    static public void SendFacebook(String text) {
    	// Same generic plain-text send as SendTwitter, with no target package and no result
    	// tracking.
    	Intent i = new Intent(Intent.ACTION_SEND);
    	i.setType("text/plain");
    	i.putExtra(Intent.EXTRA_TEXT,text);
    	mActivity.startActivity(i);
    }    

    // send Line
    static public void SendLine(String text) {
		try{
		    // URLEncoder gives form encoding, so spaces become '+', and the result is placed in
		    // the path of the custom-scheme URI.
		    String encode = URLEncoder.encode(text, "UTF-8");
			String uri = "line://msg/text/"+encode;
		    Intent intent = new Intent();
		    intent.setAction(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse(uri));
		    // NEW_TASK together with MULTIPLE_TASK starts the target in a separate task instead of
		    // on top of this activity.
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		    mActivity.startActivity(intent);
	    }catch(Exception e){
	        e.printStackTrace();
	    }
    }
    // send Line with Image
    static public void SendLineWithImage(String filepath) {
		try{
    		File file = new File(filepath);
    		file.setReadable(true, false);
			// The path goes into the URI unencoded; the file is made world-readable first so that
			// another app can open it.
			String uri = "line://msg/image/"+filepath;
		    Intent intent = new Intent();
		    intent.setAction(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse(uri));
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		    mActivity.startActivity(intent);
	    }catch(Exception e){
	    }    	
    }
    
    // Share with text
    static public void ShareWithText(String text) {
    	// The chooser lets the user pick the target; failures are caught and ignored.
    	try{
	    	Intent intent = new Intent(Intent.ACTION_SEND);
	    	intent.setType("text/plain");
	    	intent.putExtra(Intent.EXTRA_TEXT, text);
	    	mActivity.startActivity(Intent.createChooser(intent, "Share to"));
    	} catch(Exception e) {	}
    }
    // Share with text And image
    static public void ShareWithImage(String text,String filepath) {
    	try{
    		Uri uri = null;
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    			File file = new File(filepath);
    			uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName()+".fileprovider",file);
    		} else {
    			File file = new File(filepath);
        		file.setReadable(true, false);
    			uri = Uri.fromFile(file);
    		}
    		if (uri != null) {
		    	Intent intent = new Intent(Intent.ACTION_SEND);
		        intent.setType("image/png");
		    	intent.putExtra(Intent.EXTRA_TEXT, text);
		    	intent.putExtra(Intent.EXTRA_STREAM, uri);
		    	mActivity.startActivity(Intent.createChooser(intent, "Share to"));
    		}
    	} catch(Exception e) {	}
    }

    // Local push
    // single
    public static void RegistLocalPush(final String message,int interval,int tag) {
    	// An empty message registers nothing. The alarm fires interval seconds from now; 3600
    	// means one hour later. RTC_WAKEUP wakes the device. Reusing a tag gives the same
    	// PendingIntent, so set replaces the earlier alarm and FLAG_UPDATE_CURRENT replaces its
    	// message.
    	if (!message.equals("")) {
	    	PendingIntent sender = getPendingIntent(message,tag);
	    	Calendar calendar = Calendar.getInstance();
	        calendar.setTimeInMillis(System.currentTimeMillis());
			// 現在からinterval後の時刻を設定
			calendar.add(Calendar.SECOND,interval);
			// AlarmManagerに登録
			AlarmManager am = (AlarmManager)mActivity.getSystemService(ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
			// Alarms outlive the process, so the tag is kept for RemoveAllLocalPush.
			getLocalPushTags().edit().putBoolean(String.valueOf(tag), true).apply();
    	}
    }
    public static void RemoveLocalPush(final int tag) {
    	// Rebuilds a PendingIntent matching the registered one by tag; a tag that was never
    	// registered just cancels nothing.
    	PendingIntent sender = getPendingIntent(null,tag);
    	AlarmManager am = (AlarmManager)mActivity.getSystemService(ALARM_SERVICE);
    	am.cancel(sender);
    	getLocalPushTags().edit().remove(String.valueOf(tag)).apply();
    }
    public static void RemoveAllLocalPush() {
    	// Keys are the tag strings stored by RegistLocalPush, and parseInt turns them back into
    	// the ints used as request codes.
    	for (String tag : getLocalPushTags().getAll().keySet()) {
    		RemoveLocalPush(Integer.parseInt(tag));
    	}
    }
    // tags registered and not yet removed
    private static SharedPreferences getLocalPushTags() {
    	// Preferences file "localPush": each key is a tag and each value is always true; only the
    	// keys are read.
    	return mActivity.getSharedPreferences("localPush", MODE_PRIVATE);
    }
    // pending intent
    private static PendingIntent getPendingIntent(String message,int tag) {
    	// Extras take no part in matching, so RemoveLocalPush's null message finds the registered one.
    	Intent intent = new Intent(mActivity, LocalPushReceiver.class);
    	intent.putExtra(LocalPushReceiver.EXTRA_MESSAGE, message);
    	intent.putExtra(LocalPushReceiver.EXTRA_TAG, tag);
    	// Using the tag as the request code keeps one PendingIntent per tag. FLAG_IMMUTABLE is
    	// required when targeting API 31 and later, and FLAG_UPDATE_CURRENT replaces the extras of
    	// an existing match.
    	return PendingIntent.getBroadcast(mActivity, tag, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    
    /////////////////////////////////////////////////////////////
	// Unit Interface
	/////////////////////////////////////////////////////////////

    // showUnit
    public static void ShowUnit(String unit_name) {
    	// An unknown name, or one stored with a null unit, does nothing.
    	BaseUnit unit = mActivity.getUnit(unit_name);
    	if (unit != null) {
    		unit.show();
    	}
    }
    public static void HideUnit(String unit_name) {
    	BaseUnit unit = mActivity.getUnit(unit_name);
    	if (unit != null) {
    		unit.hide();
    	}
    }
    
    // Google Plus Button
    public static void ShowGooglePlusButton() {
    	// Uses the typed handle, which stays set even if removeUnit drops the "googlePlusButton"
    	// key.
    	if (mActivity.googlePlusButtonUnit != null) {
    		mActivity.googlePlusButtonUnit.show();
    	}
    }
    public static void HideGooglePlusButton() {
    	if (mActivity.googlePlusButtonUnit != null) {
    		mActivity.googlePlusButtonUnit.hide();
    	}
    }
    
    // BannerAd
    public static void ShowBannerAd(String name) {
    	// The cast is unchecked: the name must refer to a unit implementing BannerAdInterface, or
    	// ClassCastException is thrown; a null lookup passes the cast and is skipped. The same
    	// holds for every ad helper below.
    	BannerAdInterface unit = (BannerAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.showBannerAd();
    	}
    }
    public static void HideBannerAd(String name) {
    	BannerAdInterface unit = (BannerAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.hideBannerAd();
    	}
    }
    // IconAd
    public static void ShowIconAd(String name) {
    	IconAdInterface unit = (IconAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.showIconAd();
    	}
    }
    public static void HideIconAd(String name) {
    	IconAdInterface unit = (IconAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.hideIconAd();
    	}
    }
    // WallAd
    public static void ShowWallAd(String name) {
    	WallAdInterface unit = (WallAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.showWallAd();
    	}
    }
    public static void HideWallAd(String name) {
    	WallAdInterface unit = (WallAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.hideWallAd();
    	}
    }
    // InterstitialAd
    public static void ShowInterstitialAd(String name) {
    	InterstitialAdInterface unit = (InterstitialAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.showInterstitialAd();
    	}
    }
    public static void HideInterstitialAd(String name) {
    	InterstitialAdInterface unit = (InterstitialAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.hideInterstitialAd();
    	}
    }
    public static boolean IsLoadedInterstitialAd(String name) {
    	InterstitialAdInterface unit = (InterstitialAdInterface)mActivity.getUnit(name);
    	// A missing unit reports the ad as not loaded.
    	return (unit == null)? false : unit.isLoadedInterstitialAd();
    }
    // RewardAd
    public static void ShowRewardAd(String name, String tag){
    	// The tag is passed unchanged to the unit; the lookup is by name only.
    	RewardAdInterface unit = (RewardAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.showRewardAd(tag);
    	}
    }
    public static void HideRewardAd(String name, String tag){
    	RewardAdInterface unit = (RewardAdInterface)mActivity.getUnit(name);
    	if (unit != null) {
    		unit.hideRewardAd(tag);
    	}
    }
    public static boolean IsLoadedRewardAd(String name, String tag) {
    	RewardAdInterface unit = (RewardAdInterface)mActivity.getUnit(name);
    	// A missing unit reports false for any tag.
    	return (unit == null)? false : unit.isLoadedRewardAd(tag);
    }
    
    // LeaderBoard
    public static boolean IsLoginedLeaderBoard() {
    	// With no leaderboard unit this reads as not logged in.
    	return (mActivity.leaderBoardUnit == null)? false : mActivity.leaderBoardUnit.isLoginedLeaderBoard();
    }
    public static void LoginLeaderBoard() {
    	if (mActivity.leaderBoardUnit != null) {
    		mActivity.leaderBoardUnit.loginLeaderBoard();
    	}
    }
    public static void ShowLeaderBoard(String leaderboard_name) {
    	if (mActivity.leaderBoardUnit != null) {
    		mActivity.leaderBoardUnit.showLeaderBoard(leaderboard_name);
    	}
    }
    public static void SendScore(String leaderboard_name, int score) {
    	if (mActivity.leaderBoardUnit != null) {
    		mActivity.leaderBoardUnit.sendScore(leaderboard_name,score);
    	}
    }

    // Achievement
    public static boolean IsLoginedAchievement() {
    	// With no achievement unit this reads as not logged in.
    	return (mActivity.achievementUnit == null)? false : mActivity.achievementUnit.isLoginedAchievement();
    }
    public static void LoginAchievement() {
    	if (mActivity.achievementUnit != null) {
    		mActivity.achievementUnit.loginAchievement();
    	}
    }
    public static void ShowAchievement() {
    	if (mActivity.achievementUnit != null) {
    		mActivity.achievementUnit.showAchievement();
    	}
    }
    public static void UnlockAchievement(String achievement_id) {
    	if (mActivity.achievementUnit != null) {
    		mActivity.achievementUnit.unlockAchievement(achievement_id);
    	}
    }
    public static void IncrementAchievement(String achievement_id, int val) {
    	if (mActivity.achievementUnit != null) {
    		mActivity.achievementUnit.incrementAchievement(achievement_id, val);
    	}
    }
    
    // Purchase
    public static void ShowPurchase(String product_name) {
    	// Returns nothing; without a purchase unit the call is dropped.
    	if (mActivity.purchaseUnit != null) {
    		mActivity.purchaseUnit.showPurchase(product_name);
    	}
    }
    public static void CheckPurchase(String product_name) {
    	if (mActivity.purchaseUnit != null) {
    		mActivity.purchaseUnit.checkPurchase(product_name);
    	}
    }
    public static void RestorePurchase() {
    	if (mActivity.purchaseUnit != null) {
    		mActivity.purchaseUnit.restorePurchase();
    	}	
    }
    
    // Analytics
    public static void SendScreen(String screen_name) {
    	// Every analytics helper does nothing while analyticsUnit is null.
    	if (mActivity.analyticsUnit != null) {
    		mActivity.analyticsUnit.sendScreen(screen_name);
    	}
    }
    public static void SendTrack(String category,String action,String label,int value) {
    	if (mActivity.analyticsUnit != null) {
    		mActivity.analyticsUnit.sendTrack(category,action,label,value);
    	}
    }
    public static void DispatchTracking(){
    	if (mActivity.analyticsUnit != null) {
    		mActivity.analyticsUnit.dispatchTracking();
    	}
    }
    public static void PauseDispatch(){
    	if (mActivity.analyticsUnit != null) {
    		mActivity.analyticsUnit.pauseDispatch();
    	}
    }
    public static void ResumeDispatch(){
    	if (mActivity.analyticsUnit != null) {
    		mActivity.analyticsUnit.resumeDispatch();
    	}
    }
    /**
     * The interval is passed through unchanged; its unit is set by the analytics unit.
     */
    public static void SetDispatchInterval(int interval){
    	if (mActivity.analyticsUnit != null) {
    		mActivity.analyticsUnit.setDispatchInterval(interval);
    	}
    }
}
