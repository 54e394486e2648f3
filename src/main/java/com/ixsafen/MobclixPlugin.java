package com.ixsafen;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixIABRectangleMAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This is the supporting class for MobclixPlugin. It handles access to the Activity, UnitySendMessage,
 * and all extra logic required for the plugin.
 */
public class MobclixPlugin
{	
	/**
	 * Banner alignment constants. Alignment values come from the caller of createBanner. Any value
	 * outside 0 to 6 leaves the layout with no gravity set.
	 */
	private static final int TOP_LEFT = 0;
	private static final int TOP_CENTER = 1;
	private static final int TOP_RIGHT = 2;
	private static final int CENTER = 3;
	private static final int BOTTOM_LEFT = 4;
	private static final int BOTTOM_CENTER = 5;
	private static final int BOTTOM_RIGHT = 6;
	
	/**
	 * Available mobclix ads: the values accepted as adType by createBanner. Any other value creates
	 * no ad view.
	 */
	private static final int BANNER_XL = 0;
	private static final int RECT = 1;
	
	// The activity that you provide
	public Activity _activity;
	
	// used to get the currentActivity and UnitySendMessage
	private Class<?> _unityPlayerClass;
	/**
	 * These stay null when the UnityPlayer lookup fails. UnitySendMessage then only logs, and
	 * getActivity falls back to _activity.
	 */
	private Field _unityPlayerActivityField;
	private Method _unitySendMessageMethod;
	
	/**
	 * Created lazily by instance(), which is not synchronized, so the first call should come from
	 * a single thread.
	 */
	private static MobclixPlugin _instance;
	private RelativeLayout _layout;
	private MobclixAdView _adView;
	private MobclixFullScreenAdView _interstitial;
	
	
	public static MobclixPlugin instance()
	{
		if( _instance == null )
			_instance = new MobclixPlugin();
		
		return _instance;
	}
	
	   
	public MobclixPlugin()
	{
		// Each lookup failure is only logged, never thrown. A missing UnityPlayer class leaves all
		// three fields null.
		try
		{
			// grab a reference to UnityPlayer and currentActivity if running in Unity
	        _unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
	        _unityPlayerActivityField = _unityPlayerClass.getField( "currentActivity" );
	        // The parameter types must match UnitySendMessage(String, String, String) exactly.
	        // Otherwise getMethod throws, and the generic handler catches it.
	        _unitySendMessageMethod = _unityPlayerClass.getMethod( "UnitySendMessage", new Class[]{ String.class, String.class, String.class } );
		}
		catch( ClassNotFoundException e )
		{
		    Log.i( "Prime31", "could not find UnityPlayer class: " + e.getMessage() );
		}
		catch( NoSuchFieldException e )
		{
		    Log.i( "Prime31", "could not find currentActivity field: " + e.getMessage() );
		}
		catch( Exception e )
		{
		    Log.i( "Prime31", "unkown exception occurred locating UnityPlayer.currentActivity: " + e.getMessage() );
		}
	}
	 
	
	// Sends a message to the supplied obj's method passing along the string supplied.
	private void UnitySendMessage( String obj, String method, String msg )
	{
		// The method is static, so it is invoked with a null target. Any failure is logged and
		// never reaches the caller.
		if( _unitySendMessageMethod != null )
		{
			try
			{
				 _unitySendMessageMethod.invoke( null, new Object[]{ obj, method, msg } );
			}
			catch( IllegalArgumentException e )
			{
				Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
			}
			catch( IllegalAccessException e )
			{
				Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
			}
			catch( InvocationTargetException e )
			{
				Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
			}
		}
		else
		{
			// print out the message we would have sent to Unity just to be handy
			Log.i( "Prime31", "UnitySendMessage: " + obj + ", " + method + ", " + msg );
		}
	}
	
	
	// gets the currentActivity object through reflection, falling back to the provided activity
	private Activity getActivity()
	{
		if( _unityPlayerActivityField != null )
		{
			try
			{
				// currentActivity is static, so the argument to get is ignored. If the field holds
				// null, null is returned rather than _activity.
				return (Activity) _unityPlayerActivityField.get( _unityPlayerClass );
			}
			catch (Exception e )
			{
				Log.i( "Prime31", "error getting currentActivity: " + e.getMessage() );
			}
		}
		
		return _activity;
	}
	
	
	// Creates a standard proportionally scaling ad view
	public void createBanner( final int adType, final int alignment )
	{
		// use reflection to get thar Activity and slap that ad right in...
		UnityPlayer.currentActivity.runOnUiThread( new Runnable()
		{
			// Views must be created and attached on the UI thread, so all banner setup runs inside
			// this Runnable.
			public void run()
			{
				if( _adView != null )
					destroyBanner();
				
				switch( adType )
				{
					case BANNER_XL:
						_adView = new MobclixMMABannerXLAdView( UnityPlayer.currentActivity );
						break;
					case RECT:
						_adView = new MobclixIABRectangleMAdView( UnityPlayer.currentActivity );
						break;
					default:
						return;
				}
				
				
				// setup the relative layout for the ad
		        prepLayout( alignment );
		        
		        // add the ad and then the layout to the activity
		        _layout.addView( _adView );
		        // The same _layout is added to the content view on every call. prepLayout first
		        // detaches it from its old parent, because a view with a parent cannot be added
		        // again.
		        MobclixPlugin.this.getActivity().addContentView( _layout, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT ) );
		        _layout.setVisibility( View.VISIBLE);
		        
		        // add our own listener and fetch the ad
				_adView.addMobclixAdViewListener( new AdViewListener() ); 
				// The listener is attached before the request so that load callbacks reach Unity.
				_adView.getAd();
			}
		});
	}

	
	// pauses and removes the ad view
	public void destroyBanner()
	{
		// The null check runs on the calling thread. The removal itself is posted to the UI
		// thread, where it checks again in case an earlier removal has run.
		if( _adView != null )
		{
			UnityPlayer.currentActivity.runOnUiThread( new Runnable()
			{
				public void run()
				{
					if( _adView == null )
						return;
					
					// _layout is emptied but kept, so the next createBanner can reuse it.
					_layout.removeAllViews();
					_adView.pause();
					_adView = null;
				}
			});
		}
	}
	
	
	// Shows the requested full screen ad
	public void displayFullScreenAd()
	{
		// Does nothing until requestFullScreenAd or requestAndDisplayFullScreenAd has created the
		// interstitial.
		if( _interstitial != null )
		{
			UnityPlayer.currentActivity.runOnUiThread( new Runnable()
			{
				public void run()
				{			
					// make sure we actually have an ad
					if( _interstitial.hasAd() )
						_interstitial.displayRequestedAd();
				}
			});
		}
	}
	
	
	// refreshes the ad source
    public void getAd()
    {
    	// Unlike the banner creation and removal, this and the other setters below act directly on
    	// the calling thread. They do nothing when there is no banner.
    	MobclixAdView adView = _adView;
    	if( adView != null )
		{
			adView.getAd();
		}
    }
    
    
    // returns the density of the screen
    public float getScreenDensity()
    {
    	// density is a scale factor relative to 160 dpi. For example, a 320 dpi screen gives 2.0.
    	DisplayMetrics dm = new DisplayMetrics();
        UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay().getMetrics( dm );
        return dm.density;
    }
    
    
    // hides or shows the ad view
    public void hideBanner( final boolean shouldHide ) 
    {
    	Log.i( "Prime31", "hiding banner? " + shouldHide );
		if( _adView != null )
		{
			UnityPlayer.currentActivity.runOnUiThread( new Runnable()
			{
				public void run()
				{
					if( _adView == null )
						return;
					
					if( shouldHide )
					{
						_adView.pause();
						_adView.setVisibility( View.GONE );
					}
					else
					{
						_adView.resume();					
						_adView.setVisibility( View.VISIBLE );
					}
				}
			});
		}
	}
    
    
    // checks for interstitial ad availability
    public boolean isFullScreenAdReady()
    {
    	// Returns false if no full screen ad has been requested yet.
    	if( _interstitial == null )
    		return false;

    	return _interstitial.hasAd();
    }
    
    
    // Pauses the ad view
    public void pause()
    {
    	MobclixAdView adView = _adView;
    	if( adView != null )
		{
			adView.pause();
		}
    }

    
    // Requests and immediately shows a full screen ad
    public void requestAndDisplayFullScreenAd()
    {
    	// create and request the new interstitial
    	UnityPlayer.currentActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
		    	// The interstitial is created on the first request and reused for every later one.
		    	if( _interstitial == null )
		    		createInterstitial(); 
		    	
				_interstitial.requestAndDisplayAd();
			}
		});    	
    }
    
    
    // Requests a full screen ad
    public void requestFullScreenAd()
    {
    	Log.d( "Prime31", "requesting full screen ad" );
    	
    	// create and request the new interstitial
    	UnityPlayer.currentActivity.runOnUiThread( new Runnable()
		{
			public void run()
			{
		    	// The interstitial is created on the first request and reused for every later one.
		    	if( _interstitial == null )
		    		createInterstitial(); 
		    	
				_interstitial.requestAd();
			}
		});
    }
    
    
    // Resumes the ad view 
    public void resume() 
    {
    	MobclixAdView adView = _adView;
    	if( adView != null ) 
		{
			adView.resume();
		}
	}
    
    
    // Rotates the ad view by the specified number of degrees.  The rotation uses the center of the adview as the pivot point
	public void rotateAdView( final float toDegrees )
	{
		if( _layout != null && _adView != null )
		{
			UnityPlayer.currentActivity.runOnUiThread( new Runnable()
			{
				public void run()
				{
					if( _adView == null )
						return;
					
					_layout.setBackgroundColor( Color.BLUE );
					int margin = 0;
					// A pivot of 0.5 relative to itself rotates the view about its own centre.
					RotateAnimation rotateAnimation = new RotateAnimation( 0.0f, toDegrees, 
							RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
							RotateAnimation.RELATIVE_TO_SELF, 0.5f );

			        // A zero duration with fillAfter applies the rotation at once and keeps it
			        // after the animation ends.
			        rotateAnimation.setDuration( 0 );
			        rotateAnimation.setFillAfter( true );
			        _adView.startAnimation( rotateAnimation );
			        _layout.setBackgroundColor( Color.TRANSPARENT );
			        
			        // This cast holds because the ad view was added to the RelativeLayout _layout,
			        // which gives it RelativeLayout.LayoutParams.
			        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) _adView.getLayoutParams();
			        lp.leftMargin = margin;
			        lp.rightMargin = margin;			        
				}
			});
		}
	}
	
    
    // sets the autoplay option on the ad
    public void setAllowAutoplay( boolean autoplay )
    {
    	MobclixAdView adView = _adView;
    	if( adView != null )
		{
			adView.setAllowAutoplay( autoplay );
		}
    }
    
    
    // sets the refresh time
    public void setRefreshTime( long refreshSeconds )
    {
    	MobclixAdView adView = _adView;
    	if( adView != null )
		{
			adView.setRefreshTime( refreshSeconds );
		}
    }
    
    
    // sets whether rich media ads require user interaction
    public void setRichMediaRequiresUserInteraction( boolean requiresUserInteraction )
    {
    	MobclixAdView adView = _adView;
    	if( adView != null )
		{
			adView.setRichMediaRequiresUserInteraction( requiresUserInteraction );
		}
    }
	
	
	/**
	 * The layout is created once and reused. On later calls it is detached from its parent so that
	 * createBanner can attach it again.
	 */
	private void prepLayout( int alignment )
	{
		if( _layout == null )
		{
			_layout = new RelativeLayout( getActivity() );
		}
		else
		{
			// Assumes the parent is the FrameLayout that addContentView placed the layout in.
			FrameLayout fl = (FrameLayout)_layout.getParent();
			if( fl != null )
				fl.removeView( _layout );
		}
		

		int layoutGravity = 0;
		switch( alignment )
		{
			case TOP_LEFT:
				layoutGravity = Gravity.TOP | Gravity.LEFT;
			    break;
			case TOP_CENTER:
				layoutGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			    break;
			case TOP_RIGHT:
				layoutGravity = Gravity.TOP | Gravity.RIGHT;
			    break;
			case CENTER:
				layoutGravity = Gravity.CENTER;
			    break;
			case BOTTOM_LEFT:
				layoutGravity = Gravity.BOTTOM | Gravity.LEFT;
			    break;
			case BOTTOM_CENTER:
				layoutGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			    break;
			case BOTTOM_RIGHT:
				layoutGravity = Gravity.BOTTOM | Gravity.RIGHT;
			    break;
		}
		_layout.setGravity( layoutGravity );
	}
	
	
	private void createInterstitial()
	{
		Log.i( "Prime31", "creating interstitial ad" );
		// This creates a view, so it must run on the UI thread. Both callers invoke it from
		// runOnUiThread.
		_interstitial = new MobclixFullScreenAdView( UnityPlayer.currentActivity );
		_interstitial.addMobclixAdViewListener( new FullScreenAdViewListener() );
		Log.i( "Prime31", "created interstitial ad: " + _interstitial );
	}
	
	
	/**
	 * Forwards interstitial events to the Unity object "MobclixAndroidManager". The message names
	 * must match method names on that object.
	 */
	private final class FullScreenAdViewListener implements MobclixFullScreenAdViewListener
	{
		public String keywords()
		{
			return null;
		}


		public String query()
		{
			return null;
		}


		public void onDismissAd( MobclixFullScreenAdView adView )
		{
			UnitySendMessage( "MobclixAndroidManager", "fullScreenAdDismissed", "" );
			Log.d( "Prime31", "dismissed full screen ad" );
		}


		public void onFailedLoad( MobclixFullScreenAdView adView, int errorCode )
		{
			// The numeric code always leads the message, and known codes get a description
			// appended. For example, -503 becomes "-503: Advertisement is not available at this
			// time", and unknown codes send the number alone.
			String errorString = String.valueOf( errorCode );

			switch( errorCode )
			{
				case 0:
					errorString += ": An unknown error has occurred";
					break;
				case -503:
					errorString += ": Advertisement is not available at this time";
					break;
				case -999999:
					errorString += ": Ad size has been disabled on the Mobclix Developer Dashboard";
					break;
			}
			
			UnitySendMessage( "MobclixAndroidManager", "fullScreenAdDidFail", errorString );
			Log.d( "Prime31", "onFailedLoad. errorString: " + errorString );
		}


		public void onFinishLoad( MobclixFullScreenAdView adView )
		{
			Log.d( "Prime31", "interstitial onFinishLoad" );	
			UnitySendMessage( "MobclixAndroidManager", "fullScreenAdDidLoad", "" );
		}


		public void onPresentAd( MobclixFullScreenAdView adView )
		{
			UnitySendMessage( "MobclixAndroidManager", "fullScreenAdShown", "" );
			Log.d( "Prime31", "presented full screen ad" );
		}
	}
	
	
	/**
	 * Forwards banner events to the Unity object "MobclixAndroidManager" under the names
	 * adWasClicked, adDidFail, openAllocationLoaded and adDidLoad.
	 */
	private final class AdViewListener implements MobclixAdViewListener
	{
		/**
		* Return any keywords that you want associated with your
		* request to the Mobclix ad server.
		* @return The keywords you want to pass along.
	    */
		public String keywords()
		{
			return null;
		}
		  
		
		/** 
		 *Return any query parameters that you want associated with
		 *your request to the Mobclix ad server.
		 *@return The query parameters you want to pass along.
		 */
		public String query()
		{
			return null;
		}
		  
		
		/** 
		 *Called when the ad view is clicked on.  
		 *@param adview The ad view associated with the callback.
		 */
		public void onAdClick( MobclixAdView adview )
		{
			UnitySendMessage( "MobclixAndroidManager", "adWasClicked", "" );
			Log.d( "Prime31", "onAdClick" );
		}
		
		
		/**
		 * Called for a touch-through on a custom ad; only logs the string.
		 * @param adview The ad view associated with the callback.
		 * @param str The string passed along with the touch-through
		 */
		public void onCustomAdTouchThrough( MobclixAdView adview, String str )
		{
			Log.d( "Prime31", "onCustomAdTouchThrough. str: " + str );
		}
		
		
		/** 
		 *Called when the ad view fails to load an ad.
		 * @param adview The ad view associated with the callback.
		 * @param errorCode An error code returned from the ad server.
		 */
		public void onFailedLoad( MobclixAdView adview, int errorCode )
		{
			String errorString = String.valueOf( errorCode );

			switch( errorCode )
			{
				case 0:
					errorString += ": An unknown error has occurred";
					break;
				case -503:
					errorString += ": Advertisement is not available at this time";
					break;
				case -999999:
					errorString += ": Ad size has been disabled on the Mobclix Developer Dashboard";
					break;
			}
			
			UnitySendMessage( "MobclixAndroidManager", "adDidFail", errorString );
			Log.d( "Prime31", "onFailedLoad. errorString: " + errorString );
		}
		 
		
		/** 
		 * Called when the ad view loads an ad from one of the third party
		 * open allocation networks.
		 * @param adview The ad view associated with the callback.
		 * @param openAllocationCode The open allocation code associated with the network we are suballocating to
		 * @return always false
		 */
		public boolean onOpenAllocationLoad( MobclixAdView adview, int openAllocationCode )
		{
			// The allocation code is passed to Unity as its decimal string.
			UnitySendMessage( "MobclixAndroidManager", "openAllocationLoaded", String.valueOf( openAllocationCode ) );
			
			Log.d( "Prime31", "onSuccessfulLoad.  openAllocationCode: " + openAllocationCode );
			
			if( openAllocationCode == -750 )
				Log.d( "Prime31", "Suballocating to AdMob" );
			
			return false;
		}
		
		/** 
		 *Called when the ad view successfully loads an ad.
		 *@param adview The ad view associated with the callback.
		 */
		public void onSuccessfulLoad( MobclixAdView adview )
		{
			// Unity is notified before the ad view's visibility is set.
			UnitySendMessage( "MobclixAndroidManager", "adDidLoad", "" );
			
			adview.setVisibility( View.VISIBLE);
			Log.d( "Prime31", "adView: onSuccessfulLoad" );
			adview.setVisibility( View.GONE );
			adview.setVisibility( View.VISIBLE );
		}	
	}

}
