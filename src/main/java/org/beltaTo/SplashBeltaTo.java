/*
 * Connects a Cocos2d-x game to an ad SDK. It starts splash, rewarded video, interstitial and
 * banner ads, and reports each outcome back to the game's script through the JavaScript or Lua
 * bridge. init must run first, because every path reads the activity, its root ResizeLayout and
 * the screen size that init stores in static fields. Script requests arrive as Messages on a
 * main-looper Handler, which calls showSplashAd or showVedioAd. SDK listeners then remove the ad
 * container and move to the GL thread to run script callbacks. hasCallStop is set by onStop and
 * cleared by onResume or by the delayed splash cleanup; it tells the splash dismiss handlers to
 * leave cleanup to onResume while the app is stopped.
 */
package org.beltaTo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dalsalia.huyusdk.BannerAD;
import com.dalsalia.huyusdk.InterstitialAD;
import com.dalsalia.huyusdk.SplashAD;
import com.dalsalia.huyusdk.VideoAD;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.banner.BannerListener;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListener;
import com.dalsalia.huyusdk.base.splash.SplashADListener;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListener;
import com.dalsalia.huyusdk.sharedpreference.LogPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.ResizeLayout;

import tools.DTTools;

/**
 * All members are static, so the class works as one shared controller with no instance. mAdLayout
 * tracks only the latest splash container.
 */
public class SplashBeltaTo{
    private static Context myContext;
    private static Activity mActivity;
    private static FrameLayout mAdLayout;
    private static IVideoAD mIVideoAD;
    private static final String TAG = "xsdk.splashad";
    /**
     * Set only by checkAndRequestPermission, either below API 23 or once all six listed
     * permissions are granted. The splash and video loaders that take a game user ID pass it to
     * the SDK as the user ID.
     */
    public static String m_userId = "";
    /**
     * Screen size in pixels, captured once by init. The splash and video loaders pass these values
     * to setImageAcceptedSize as (m_height, m_width).
     */
    private static int m_height;
    private static int m_width;

	/**
	 * registerSplashAD replaces these defaults. Each slot builder reads them when it runs, so
	 * registration must come before the matching load or show call.
	 */
	private static String AD_APP_ID = "YOUR_APP_ID";
	private static String AD_APP_KEY = "YOUR_APP_KEY";
	
	/**
	 * The banner and interstitial IDs start empty, and only registerBannerInterstitialAD sets
	 * them.
	 */
	private static String AD_BANNER_MID = "";
	private static String AD_SPLASH_MID = "53";
	private static String AD_INTERSTITIAL_MID = "";
	private static String AD_VEDIO_MID = "54";
	/**
	 * Root view of the game activity, taken from AppActivity in init. Every splash and banner
	 * container is added to it and removed from it.
	 */
	private static ResizeLayout sRootLayout;
	/**
	 * True from onStop until cleanup runs. While it is set, a splash onADDismissed leaves the
	 * container attached, so that onResume can remove it 500 ms later.
	 */
	private static boolean hasCallStop;
	/**
	 * Set true each time a splash load starts. Nothing in this class clears it, so callers reset
	 * it through setCallSplashAd.
	 */
	private static boolean CallSplashAd;
	/**
	 * Set true by the onAdClose handlers of both loadVedioAd variants. Nothing here clears it, so
	 * the game polls it with isCanAchieveAdReward and resets it with setCanAchieveAdReward.
	 */
	private static boolean CanAchieveAdReward;
	private static int _splashAdCallbackFunction = -101;

    /**
     * Must be called before any other method, and with the game's AppActivity: the cast used to
     * fetch the root layout throws ClassCastException for any other Activity. It records the
     * display size using the deprecated Display getters, asks for runtime permissions and turns
     * off the SDK debug server.
     */
    public static void init(Activity activity) {
    	mActivity = activity;
    	myContext = activity;
    	sRootLayout = ((AppActivity) mActivity).getMframeLayout();

    	WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);  
        m_width = wm.getDefaultDisplay().getWidth();
    	m_height = wm.getDefaultDisplay().getHeight();
    	
    	// The order matters: checkAndRequestPermission reads mActivity and setDebugServerEnabled
    	// reads myContext, and both are assigned above.
    	checkAndRequestPermission();
        setDebugServerEnabled(false);  
    	
    }
    
    public static void setCanAchieveAdReward(boolean canAchieve){
    	SplashBeltaTo.CanAchieveAdReward = canAchieve;
    }

    public static boolean isCanAchieveAdReward(){
    	return SplashBeltaTo.CanAchieveAdReward;
    }
    
    public static void setCallSplashAd(boolean called){
    	SplashBeltaTo.CallSplashAd = called;
    }
    
    public static boolean isCallSplashAd(){
    	return SplashBeltaTo.CallSplashAd;
    }
    
    /**
     * Stores the flag through the SDK's LogPreferenceHelper with myContext, so it needs init to
     * have set the context first.
     */
    public static void setDebugServerEnabled(boolean enabled) {
        LogPreferenceHelper.setDebugServer(enabled, SplashBeltaTo.myContext);
    }
    
    @SuppressLint("NewApi")
	public static void checkAndRequestPermission(){
        
        if (Build.VERSION.SDK_INT < 23){
        	m_userId = DTTools.getOpenUDID(mActivity);
        	return;
        }
        
        // Always true at this point, because of the early return above.
        if (Build.VERSION.SDK_INT >= 23){
        	List<String> perms = new ArrayList<String>();
        	
        	if(mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
        		perms.add(Manifest.permission.READ_PHONE_STATE);
        	}
        	if(mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
        		perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        	}
        	if(mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
        		perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
        	}
        	if(mActivity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
        		perms.add(Manifest.permission.RECORD_AUDIO);
        	}
        	if(mActivity.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED){
        		perms.add(Manifest.permission.READ_CALENDAR);
        	}
        	if(mActivity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){
        		perms.add(Manifest.permission.WRITE_CALENDAR);

        	}
        	
        	// Example: if only RECORD_AUDIO is denied, perms holds one entry, the system dialog
        	// asks for that one permission, and m_userId keeps its earlier value.
        	if (perms.size() == 0)
        		m_userId = DTTools.getOpenUDID(mActivity);
        	else{
        		// requestPermissions takes an array, so the list is copied into one of exactly its
        		// size.
        		String[] permissions = new String[perms.size()];
                perms.toArray(permissions);
        		mActivity.requestPermissions(permissions, 1024);
        	}
                
        }
    }

    /**
     * Replaces the app credentials and the splash and video IDs. The new values take effect the
     * next time a slot builder runs. Banner and interstitial IDs are left unchanged.
     */
    public static void registerSplashAD(String appID,String appKey, String ad_splash_mid,String ad_vedio_mid) {
    	AD_APP_ID = appID;
    	AD_APP_KEY = appKey;
    	AD_SPLASH_MID = ad_splash_mid;
    	AD_VEDIO_MID = ad_vedio_mid;
    }

    /**
     * Sets the banner and interstitial IDs, which registerSplashAD leaves out. Call it before
     * showBannerAD or showInterstitialAD.
     */
    public static void registerBannerInterstitialAD(String ad_banner_mid, String ad_interstitial_mid) {
    	AD_BANNER_MID = ad_banner_mid;
    	AD_INTERSTITIAL_MID = ad_interstitial_mid;
    }
    
    /**
     * Posts message 1 carrying the game user ID, so that showSplashAd(String) runs on the main
     * thread, where it adds views. This lets callers on any thread start a splash.
     */
    public static void openSplashAd(String gameUserId){
    	Message msg = new Message();
    	msg.what = 1;
    	msg.obj = gameUserId;
    	
    	mHandler.sendMessage(msg);
    }

    /**
     * Message 0 starts a splash whose slot carries no user IDs, through showSplashAd().
     */
    public static void openSplashAd(){
    	Message msg = new Message();
    	msg.what = 0;
    	
    	mHandler.sendMessage(msg);
    }
    
    public static void splashAdFinish(int callbackFunction){
    	_splashAdCallbackFunction = callbackFunction;
    }
    
    /**
     * Queues a fixed DTAdvertise JavaScript call on the GL thread, with ret as its quoted string
     * argument. For example, ret "onNoAD" evaluates
     * DTAdvertise.getInstance().openScreenAdvertiseCallback("onNoAD");.
     */
    private static void onSplashAdFinish(final String ret){
    	 ((AppActivity) mActivity).runOnGLThread(new Runnable() {
             @Override
             public void run() {
            	 // ret is inserted without escaping, so it must not contain a double quote. Every
            	 // caller in this class passes a fixed word.
            	 Cocos2dxJavascriptJavaBridge.evalString(String.format("DTAdvertise.getInstance().openScreenAdvertiseCallback(\"%s\");", ret));
             }
         });
     }
    
    /**
     * Message 2 runs showVedioAd on the main thread.
     */
    public static void openVedioAd(){
    	Message msg = new Message();
    	msg.what = 2;
    	
    	mHandler.sendMessage(msg);
    }
    
    /**
     * Bound to the main looper, so every handled message and every postDelayed cleanup runs on the
     * UI thread, where the view changes on sRootLayout must happen. Messages with any other what
     * value are ignored.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
            	showSplashAd();
            }else if(msg.what == 1){
            	// msg.obj+"" turns the object back into a String. A null user ID would arrive as
            	// the text "null".
            	showSplashAd(msg.obj+"");
            }else if (msg.what == 2){
            	showVedioAd();
            }
        }
    };
    
    @SuppressWarnings("deprecation")
	public static void showSplashAd(String gameUserId) {
    	setCallSplashAd(true);
	    	if (LogUtil.isLogOn()) {
				System.out.println("------------开始请求开屏广告 GameUserId:"+gameUserId+"  m_userId:"+m_userId);
		     }
		
		    // mAdLayout always points at the latest splash container. The listeners and the
		    // delayed cleanup act on whatever it holds when they run.
		    mAdLayout = new FrameLayout(mActivity);
		    sRootLayout.addView(mAdLayout);
		    
		    ADSlot.Builder builder = new ADSlot.Builder();
		    builder.setAppId(AD_APP_ID).setAppKey(AD_APP_KEY).setMid(AD_SPLASH_MID).setShowTick(true)
		            .setImageAcceptedSize(m_height, m_width).setUserID(m_userId).setGameUserId(gameUserId).setGameAppId("0").setSpotId(0);
		    
		    try{
		    new SplashAD().loadSplashAD(mActivity, mAdLayout,builder.build(),
		            new SplashADListener() {
		
		        @Override
		        public void onADDismissed() {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("", "onADDismissed " );
		                System.out.println("------------开屏广告消失");
		                
		            }
		            // While the app is stopped the container is kept. onResume then finds
		            // mAdLayout non-null with hasCallStop set, removes the container 500 ms later
		            // and reports "onResume" instead of "onADDismissed".
		            if(hasCallStop){
		            	Log.i("xianlaisdk", "onADDismissed return");
		            	return;
		            }
		
		            // Clearing mAdLayout also cancels the 5000 ms removal scheduled by
		            // onADPresent, because that task's identity check then fails.
		            sRootLayout.removeView(mAdLayout);
		            mAdLayout = null;
		            
		            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
		                @Override
		                public void run() {
		                	onSplashAdFinish("onADDismissed");
		                }
		            });
		            
		        }
		
		        @Override
		        public void onNoAD(ADError error) {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("",  error != null ? "onNoAD " + error.getMessage() : "onNoAD ");
				        System.out.println("------------没有开屏广告");
				        
		            }
		            
		            sRootLayout.removeView(mAdLayout);
		            mAdLayout = null;
		            
		            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
		                @Override
		                public void run() {
		                	onSplashAdFinish("onNoAD");
		                }
		            });
		        }
		
		        @Override
		        public void onADPresent() {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("", "onADPresent " );
				        System.out.println("------------开屏广告展示");
		                
		            }
		            
		            // When the ad appears, removal is scheduled 5000 ms later. When it fires while
		            // this splash's container is still up, it removes it and sends "onADPresent"
		            // to the script.
		            if(mAdLayout != null){
		            	final FrameLayout presented = mAdLayout;
		            	mHandler.postDelayed(new Runnable(){
			            	public void run() {
			            		// If another callback already removed this container, or a newer
			            		// splash replaced it, this run does nothing. For example, a click
			            		// at 2 s clears mAdLayout, so at 5 s presented no longer matches
			            		// and no second script callback fires.
			            		if (mAdLayout != presented) return;
						    	sRootLayout.removeView(mAdLayout);
						    	mAdLayout = null;
						        
						        ((AppActivity) mActivity).runOnGLThread(new Runnable() {
						            @Override
						            public void run() {
						            	onSplashAdFinish("onADPresent");
						            }
						        });
						        // Resets the stop flag once the timer has torn down the splash.
						        hasCallStop = false;
			            }
		            },5000);
		            }
		            
		        }
		
		        @Override
		        public void onADClicked() {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("", "onADClicked " );
				        System.out.println("------------开屏广告被点击");
		                
		            }
		            
		            // A click tears the splash down at once, like a dismissal, but does not check
		            // hasCallStop.
		            sRootLayout.removeView(mAdLayout);
		            mAdLayout = null;
		            
		            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
		                @Override
		                public void run() {
		                	onSplashAdFinish("onADClicked");
		                }
		            });
		        }
		
		        @Override
		        public void onADTick(long millisUntilFinished) {
		            // Countdown ticks are only logged; they never change state.
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("", "onADTick " + millisUntilFinished);
		            }
		        }
		    });
		    }catch(Exception e){
		    	// Exceptions from the SDK load are printed and not rethrown, so the caller sees no
		    	// failure and the script receives no callback for this attempt.
		    	e.printStackTrace();
		    	System.out.println("------------开屏广告异常");
		    }

    }
    
    @SuppressWarnings("deprecation")
	public static void showSplashAd() {
    	setCallSplashAd(true);
	    	if (LogUtil.isLogOn()) {
				System.out.println("------------开始请求开屏广告");
				
		     }
		
		    mAdLayout = new FrameLayout(mActivity);
		    sRootLayout.addView(mAdLayout);
		    
		    ADSlot.Builder builder = new ADSlot.Builder();
		    builder.setAppId(AD_APP_ID).setAppKey(AD_APP_KEY).setMid(AD_SPLASH_MID).setShowTick(true)
		            .setImageAcceptedSize(m_height, m_width);
		    
		    try{
		    new SplashAD().loadSplashAD(mActivity, mAdLayout,builder.build(),
		            new SplashADListener() {
		
		        @Override
		        public void onADDismissed() {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("", "onADDismissed " );
		                System.out.println("------------开屏广告消失");
		               
		            }
		            // As in the other splash path, a dismissal while the app is stopped leaves
		            // cleanup to onResume.
		            if(hasCallStop){
		            	Log.i("xianlaisdk", "onADDismissed return");
		            	return;
		            }
		            sRootLayout.removeView(mAdLayout);
		            mAdLayout = null;
		            
		            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
		                @Override
		                public void run() {
		                	onSplashAdFinish("onADDismissed");
		                }
		            });
		        }
		
		        @Override
		        public void onNoAD(ADError error) {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("",  error != null ? "onNoAD " + error.getMessage() : "onNoAD ");
		                System.out.println("------------没有开屏广告");
		                
		            }
		            sRootLayout.removeView(mAdLayout);
		            mAdLayout = null;
		            
		            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
		                @Override
		                public void run() {
		                	onSplashAdFinish("onNoAD");
		                }
		            });
		        }
		
		        @Override
		        public void onADPresent() {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("", "onADPresent " );
		                System.out.println("------------开屏广告展示");
		                
		            }
		            
		            // The same guarded 5000 ms removal as in the other splash path. The comparison
		            // with presented stops one splash's timer from removing a later splash.
		            if(mAdLayout != null){
		            	final FrameLayout presented = mAdLayout;
		            	mHandler.postDelayed(new Runnable(){
			            	public void run() {
			            		if (mAdLayout != presented) return;
						    	sRootLayout.removeView(mAdLayout);
						    	mAdLayout = null;
						        
						        ((AppActivity) mActivity).runOnGLThread(new Runnable() {
						            @Override
						            public void run() {
						            	onSplashAdFinish("onADPresent");
						            }
						        });
						        hasCallStop = false;
			            }
		            },5000);
		            }
		            
		            
		                       
		        }
		
		        @Override
		        public void onADClicked() {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("", "onADClicked " );
		                System.out.println("------------开屏广告被点击");
		            }
		            
		            sRootLayout.removeView(mAdLayout);
		            mAdLayout = null;
		            
		            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
		                @Override
		                public void run() {
		                	onSplashAdFinish("onADClicked");
		                }
		            });
		        }
		
		        @Override
		        public void onADTick(long millisUntilFinished) {
		            if (LogUtil.isLogOn()) {
		                LogUtil.d("", "onADTick " + millisUntilFinished);
		            }
		        }
		    });
		    
		    
		    }catch(Exception e){
		    	e.printStackTrace();
		    	System.out.println("------------开屏广告异常");
		    }

    }
    
    /**
     * Asks the SDK whether a video is ready for AD_VEDIO_MID. With logging on it asks twice, once
     * for the log line and once for the result.
     */
    public static boolean hasVedioAd(){
    	if (LogUtil.isLogOn()) {
        	System.out.println("------------是否有激励视频="+VideoAD.hasVideoAD(AD_VEDIO_MID));
        	
        }
       return VideoAD.hasVideoAD(AD_VEDIO_MID);
    }
    
    /**
     * Name of a global script function that receives "success" or "fail" when a video load ends.
     * An empty name means no callback is made.
     */
    private static String _vedioAdLoadSuccessCF = "";
    public static void loadVedioAdSuccessCF(String callbackFunction){
    	_vedioAdLoadSuccessCF = callbackFunction;
    }
    
    /**
     * Builds the script as name("ret") on the GL thread. For example, a registered name
     * onVideoLoaded with ret "fail" evaluates onVideoLoaded("fail");. The field is read when the
     * GL task runs, not when it is queued.
     */
    private static void onVedioAdLoadSuccess(final String ret){
   	 ((AppActivity) mActivity).runOnGLThread(new Runnable() {
        @Override
        public void run() {
       	 if(_vedioAdLoadSuccessCF.length() > 0)
       		 Cocos2dxJavascriptJavaBridge.evalString(String.format(_vedioAdLoadSuccessCF+"(\"%s\");", ret));
        }
    });
    }
    
    /*
       * param gameUserId 游戏userid
     */
    public static void loadVedioAd(String gameUserId) {
    	// Starts a caching load in the background. The listener reports load success or failure
    	// through onVedioAdLoadSuccess, and reports the reward through onVedioAdReward when the
    	// player closes the video.
    	if (LogUtil.isLogOn()) {
			System.out.println("------------开始缓存激励视频 GameUserId:"+gameUserId+"  m_userId:"+m_userId);
			
	     }
	
	    // The slot sets an ad count of 2, deep-link support and orientation 2, and passes both
	    // m_userId and gameUserId.
	    ADSlot adSlot = new ADSlot.Builder()
	            .setAppId(AD_APP_ID).setAppKey(AD_APP_KEY).setMid(AD_VEDIO_MID).setShowTick(true)
	            .setSupportDeepLink(true).setAdCount(2)
	            .setImageAcceptedSize(m_height, m_width).setUserID(m_userId).setOrientation(2)
	            .setGameUserId(gameUserId).setGameAppId("0").setSpotId(0).build();
	    IVideoADListener videoADListener = new IVideoADListener() {
	        @Override
	        public void onAdShow() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onAdShow");
	                System.out.println("------------展示激励视频");
	            }
	        }
	
	        @Override
	        public void onADCached() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onADCached");
	                System.out.println("------------视频缓存到本地");
	            }
	
	            // Only caching counts as load success here. onADLoaded is empty, so the video is
	            // played later through showVedioAd.
	            onVedioAdLoadSuccess("success");
	        }
	        @Override
	        public void onADLoaded(IVideoAD iVideoAD) {
	
	        }
	        @Override
	        public void onAdVideoBarClick() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onAdVideoBarClick");
	                System.out.println("------------下载被点击");
	            }
	        }
	
	        @Override
	        public void onAdClose() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onAdClose");
	                System.out.println("------------激励视频被关闭");
	            }
	            
	            //奖励
	            
	            setCanAchieveAdReward(true);
	            onVedioAdReward("onRewardVerify");
	        }
	
	        @Override
	        public void onVideoComplete() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onVideoComplete");
	                System.out.println("------------视频广告播放完毕");
	                
	            }
	        }
	
	        @Override
	        public void onRewardVerify(boolean success, int amount, String rewardName) {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onRewardVerify " + success + " " + amount + " " + rewardName);
	                System.out.println("------------获得奖励");
	            }
	        }
	
	        @Override
	        public void onNoAD(ADError error) {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onNoAd " + error.getMessage());
	        		System.out.println("------------没有激励视频");
	            }
	
	            onVedioAdLoadSuccess("fail");
	        }
	    };
	    VideoAD.setForbiddenMultiLoad(1);
	    VideoAD videoAD = new VideoAD();
	    videoAD.loadVideoAD(mActivity, adSlot, videoADListener);

    }
    
    /**
     * Same caching load and callbacks as loadVedioAd(String), but without user IDs in the slot.
     */
    public static void loadVedioAd() {
    	if (LogUtil.isLogOn()) {
			System.out.println("------------开始缓存激励视频");
			
	     }
	
	    ADSlot adSlot = new ADSlot.Builder()
	            .setAppId(AD_APP_ID).setAppKey(AD_APP_KEY).setMid(AD_VEDIO_MID).setShowTick(true)
	            .setSupportDeepLink(true).setAdCount(2)
	            .setImageAcceptedSize(m_height, m_width).setOrientation(2).build();
	    IVideoADListener videoADListener = new IVideoADListener() {
	        @Override
	        public void onAdShow() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onAdShow");
	                System.out.println("------------展示激励视频");
	            }
	        }
	
	        @Override
	        public void onADCached() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onADCached");
	                System.out.println("------------视频缓存到本地");
	            }
	
	            onVedioAdLoadSuccess("success");
	        }
	        @Override
	        public void onADLoaded(IVideoAD iVideoAD) {
	
	        }
	        @Override
	        public void onAdVideoBarClick() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onAdVideoBarClick");
	                System.out.println("------------下载被点击");
	            }
	        }
	
	        @Override
	        public void onAdClose() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onAdClose");
	                System.out.println("------------激励视频被关闭");
	            }
	            
	            //奖励
	            
	            setCanAchieveAdReward(true);
	            onVedioAdReward("onRewardVerify");
	        }
	
	        @Override
	        public void onVideoComplete() {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onVideoComplete");
	                System.out.println("------------视频广告播放完毕");
	                
	            }
	        }
	
	        @Override
	        public void onRewardVerify(boolean success, int amount, String rewardName) {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onRewardVerify " + success + " " + amount + " " + rewardName);
	                System.out.println("------------获得奖励");
	            }
	        }
	
	        @Override
	        public void onNoAD(ADError error) {
	            if (LogUtil.isLogOn()) {
	                LogUtil.d("", "video onNoAd " + error.getMessage());
	        		System.out.println("------------没有激励视频");
	            }
	
	            onVedioAdLoadSuccess("fail");
	        }
	    };
	    VideoAD.setForbiddenMultiLoad(1);
	    VideoAD videoAD = new VideoAD();
	    videoAD.loadVideoAD(mActivity, adSlot, videoADListener);

    }
    
    /**
     * Plays by mid alone through a new VideoAD instance. openVedioAd routes here through the
     * handler, so the call happens on the main thread.
     */
    public static void showVedioAd() {
    	VideoAD videoAD = new VideoAD();
    	videoAD.showVideoAD(AD_VEDIO_MID, mActivity);
    }
    
    public static void statUserClick() {
    	VideoAD videoAD = new VideoAD();
    	// Reports a user click to the SDK for the video mid, with 0 as the second argument.
    	videoAD.statUserClick(AD_VEDIO_MID,0);
    	
    }
    
    /**
     * 加载激励视频，加载完成后立即播放
     */
    public static void preLoadVideoAd() {
    	// Unlike loadVedioAd, this load asks for an online video with a reward amount of 3. It
    	// plays the video from onADLoaded as soon as the SDK hands it over, keeping it in
    	// mIVideoAD.
    	Log.i(TAG,"进入视频广告");
        ADSlot adSlot = new ADSlot.Builder()
                .setAppId(AD_APP_ID).setAppKey(AD_APP_KEY).setMid(AD_VEDIO_MID).setShowTick(true)
                .setSupportDeepLink(true).setAdCount(2)
                .setImageAcceptedSize(m_height, m_width).setRewardAmount(3).setOrientation(
                		2).setOnlineVideo(true).build();
        IVideoADListener videoADListener = new IVideoADListener() {
            @Override
            public void onAdShow() {
                if (LogUtil.isLogOn()) {
                    LogUtil.d("", "video onAdShow");
                }
            }

            @Override
            public void onADCached() {
                if (LogUtil.isLogOn()) {
                    LogUtil.d("", "video onADCached");
                }

                onVedioAdLoadSuccess("success");
            }
            @Override
            public void onAdVideoBarClick() {
                if (LogUtil.isLogOn()) {
                    LogUtil.d("", "video onAdVideoBarClick");
                }
            }

            @Override
            public void onAdClose() {
                if (LogUtil.isLogOn()) {
                    LogUtil.d("", "video onAdClose");
                }
            }

            @Override
            public void onVideoComplete() {
                if (LogUtil.isLogOn()) {
                    LogUtil.d("", "video onVideoComplete");
                }
            }

            @Override
            public void onRewardVerify(boolean success, int amount, String rewardName) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d("", "video onRewardVerify " + success + " " + amount + " " + rewardName);
                }
                
                // In this path the reward callback fires only when the SDK reports success, and
                // onAdClose grants nothing.
                if (success) {
                    onVedioAdReward("onRewardVerify");
                }
            }

            @Override
            public void onNoAD(ADError error) {
                if (LogUtil.isLogOn()) {
                    LogUtil.d("", "video onNoAd " + error.getMessage());
                }
                
        		onVedioAdLoadSuccess("fail");
            }

            @Override
            public void onADLoaded(IVideoAD videoAD) {
                Toast.makeText(myContext, "加载素材成功", Toast.LENGTH_SHORT).show();
                mIVideoAD = videoAD;
                mIVideoAD.showVideoAD(mActivity);
            }
        };
        VideoAD videoAD = new VideoAD();
        videoAD.loadVideoAD(mActivity, adSlot, videoADListener);
    }
    
    /**
     * Name of a global script function that receives "onRewardVerify" when a reward is granted. An
     * empty name disables the callback.
     */
    private static String _vedioAdCallbackFunction = "";
    public static void vedioAdReward(String callbackFunction){
    	_vedioAdCallbackFunction = callbackFunction;
    }
    
    /**
     * Uses the same name("ret") scheme as onVedioAdLoadSuccess and runs on the GL thread.
     */
    private static void onVedioAdReward(final String ret){
    	 ((AppActivity) mActivity).runOnGLThread(new Runnable() {
             @Override
             public void run() {
            	 if(_vedioAdCallbackFunction.length() > 0)
            		 Cocos2dxJavascriptJavaBridge.evalString(String.format(_vedioAdCallbackFunction+"(\"%s\");", ret));
             }
         });
     }
    
    /**
     * Registered like the other callback names. onVedioAdLimited builds name("ret") from it in the
     * same way and skips the call when the name is empty.
     */
    private static String _vedioAdLimitedCallbackFunction = "";
    public static void vedioAdLimited(String callbackFunction){
    	_vedioAdLimitedCallbackFunction = callbackFunction;
    }
    
    private static void onVedioAdLimited(final String ret){
   	 ((AppActivity) mActivity).runOnGLThread(new Runnable() {
        @Override
        public void run() {
       	 if(_vedioAdLimitedCallbackFunction.length() > 0)
       		 Cocos2dxJavascriptJavaBridge.evalString(String.format(_vedioAdLimitedCallbackFunction+"(\"%s\");", ret));
        }
    });
    }
    
    /**
     * Only sets the flag that makes splash dismissals leave their cleanup to onResume.
     */
    public static void onStop(){
    	 Log.v(TAG, "onStop-----");
    	 hasCallStop = true;
    }
    
    /**
     * If a splash container is still attached and a stop happened, removal is posted 500 ms later
     * on the main handler and reported as "onResume". Otherwise the flag is simply cleared.
     * Example: the app goes to the background during a splash, the SDK dismisses it while stopped
     * and skips cleanup, and on return the container is removed half a second later.
     */
    public static void onResume(){
    	Log.v(TAG, "onResume-----");
    	
    	if(mAdLayout != null && hasCallStop){
    		mHandler.postDelayed(new Runnable(){
    			public void run() {
			    	sRootLayout.removeView(mAdLayout);
			    	mAdLayout = null;
			        
			        ((AppActivity) mActivity).runOnGLThread(new Runnable() {
			            @Override
			            public void run() {
			            	onSplashAdFinish("onResume");
			            }
			        });
			        // Clearing the flag here lets the next splash clean up through its own
			        // listeners.
			        hasCallStop = false;
    		    }
    		},500);
    	}else{
    		hasCallStop = false;
    	}
    }
    
    /**
     * Lua function handle for interstitial events. -1 means none is registered, and postMsgToLua
     * skips that value.
     */
    private  static int _interstitialStateCF = -1;
    public static void registerInterstitalADCF(int cb) {
    	// Releases the previously held Lua handle before storing the new one, so the bridge does
    	// not keep referencing the old function.
    	if(_interstitialStateCF != -1){

    		Cocos2dxLuaJavaBridge.releaseLuaFunction(_interstitialStateCF);
    	}
    	_interstitialStateCF = cb;
    }
    
    /**
     * Uses the IDs set by registerBannerInterstitialAD and the caller's width and height. It is
     * not posted to mHandler, so it runs on the calling thread. Outcomes reach Lua as "dismissed",
     * "clicked" or the error's toString; presenting the ad sends nothing.
     */
    public static void showInterstitialAD(int width, int height) {
        ADSlot.Builder builder = new ADSlot.Builder();
        builder.setAppId(AD_APP_ID).setAppKey(AD_APP_KEY).setMid(AD_INTERSTITIAL_MID)
                .setImageAcceptedSize(width, height);

        InterstitialAD interstitialAD = new InterstitialAD();
        interstitialAD.loadInterstitialAD(mActivity, builder.build(),
                new InterstitialListener() {
                    @Override
                    public void onADDismissed() {
                    	postMsgToLua(_interstitialStateCF, "dismissed");
                    }

                    @Override
                    public void onNoAD(final ADError error) {

                    	postMsgToLua(_interstitialStateCF, error.toString());
                    }

                    @Override
                    public void onADClicked() {

                    	postMsgToLua(_interstitialStateCF, "clicked");
                    }

                    @Override
                    public void onADPresent() {
                    }
                });
    }
    
    /**
     * Lua function handle for banner events, with the same -1 meaning and release rule as the
     * interstitial handle.
     */
    private static int _bannerStateCF = -1;
    public static void registerBannerADCF(int cb) {
    	if(_bannerStateCF != -1){

    		Cocos2dxLuaJavaBridge.releaseLuaFunction(_bannerStateCF);
    	}
    	_bannerStateCF = cb;
    }
    
    /**
     * Posted to the main handler because it adds a view. The banner container is added to the root
     * layout at width by height. It is removed on dismissal or load failure but stays attached
     * after a click.
     */
    public static void showBannerAD(final int width, final int height) {
    	mHandler.post(new Runnable() {
            @Override
            public void run() {
            	// A one-element array lets the anonymous listener clear the shared reference while
            	// the local variable stays effectively final.
            	final FrameLayout[] bannerLayout = {new FrameLayout(mActivity)};
            	sRootLayout.addView(bannerLayout[0], width, height);
            	
                ADSlot.Builder builder = new ADSlot.Builder();
                builder.setAppId(AD_APP_ID).setAppKey(AD_APP_KEY).setMid(AD_BANNER_MID)
                        .setImageAcceptedSize(width, height);

                BannerAD bannerAD = new BannerAD();
                bannerAD.loadBannerAD(mActivity, bannerLayout[0], builder.build(),
                        new BannerListener() {
                            @Override
                            public void onADDismissed() {
                            	sRootLayout.removeView(bannerLayout[0]);
                            	bannerLayout[0] = null;
                            	postMsgToLua(_bannerStateCF, "dismissed");
                            }

                            @Override
                            public void onNoAD(ADError error) {
                            	sRootLayout.removeView(bannerLayout[0]);
                            	bannerLayout[0] = null;
                            	postMsgToLua(_bannerStateCF, error.toString());
                            }

                            @Override
                            public void onADClicked() {
                            	postMsgToLua(_bannerStateCF, "clicked");
                            }

                            @Override
                            public void onADPresent() {

                               
                            }
                        });
            }
    	});
    }
    
    /**
     * Moves to the GL thread, where Lua runs, and calls the function with msg. The handle is
     * captured when this method is called. A handle of -1 is skipped, so events raised before
     * registration are dropped.
     */
    public static void postMsgToLua(final int luaFunction, final String msg)
	{
		((AppActivity)mActivity).runOnGLThread(new Runnable() {
        	@Override
            public void run() {
        		if(luaFunction != -1){
        			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, msg);

        		}        		
            }
        });
	}
}
