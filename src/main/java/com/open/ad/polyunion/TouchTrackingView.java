/*
 * A RelativeLayout that records where a touch went down and came up, and reports those points as
 * JSON, either in pixels or scaled to a 1000 by 1000 space. It also closes on back or home. The
 * constructor registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS, and either a back key release
 * or that broadcast calls DismissListener.onDismiss and unregisters the receiver; detaching from
 * the window unregisters it as well.
 */
package com.open.ad.polyunion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class TouchTrackingView extends RelativeLayout {
	
	public double downX ;
	public double downY;
	public double upX;
	public double upY;
	
	/**
	 * Wall-clock milliseconds of the last down and up events.
	 */
	public long downTime;
	public long upTime;
	
	public HomeKeyReceiver homeKeyReceiver = null;

	public DismissListener dismissListener ;

	

	
	public TouchTrackingView(Context context, DismissListener listener) {
		super(context);
		this.dismissListener = listener;

		registerHomeKeyReceiver();
		
		
	}
	
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Every back key event is consumed, both down and up; onDismiss runs only on the up event.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			//点击返回键
			if (event.getAction() == KeyEvent.ACTION_UP) try {
				dismissListener.onDismiss();
				unregisterHomeKeyReceiver();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.logDebug("receive   click back key!!!");
			return true;
		}else{
			return super.dispatchKeyEvent(event);
		}
		
	}
	
	
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only DOWN and UP are recorded, and each new gesture overwrites the last one; the event
		// is always passed on to super afterwards.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downTime = System.currentTimeMillis();
			Logger.logDebug("chapin ad down X= "+downX+"    down Y = "+downY + "---------down X = "+ ev.getX() + " down Y = " + ev.getY());
			break;
		case MotionEvent.ACTION_UP:
			upX = ev.getX();
			upY = ev.getY();
			upTime = System.currentTimeMillis();
			Logger.logDebug("chapin ad up X= "+upX+"    up Y = "+upY + "---------up X = "+ ev.getX() + " up Y = " + ev.getY());
			break;
		default:
			break;
		}
		
		return super.dispatchTouchEvent(ev);
	}




	public static void releaseReceiver(TouchTrackingView v){
		v.unregisterHomeKeyReceiver();
	}

	public final void unregisterHomeKeyReceiver(){
		// This can run several times, on back, home and detach. Because the field is never
		// cleared, a later call unregisters a receiver that is already removed, and the exception
		// this throws is caught here.
		try {
			if(homeKeyReceiver!=null) getContext().unregisterReceiver(homeKeyReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.logDebug("onDetachedFromWindow");
		unregisterHomeKeyReceiver();
	}
	
	public final void registerHomeKeyReceiver() {
		homeKeyReceiver = new HomeKeyReceiver();
		final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// The receiver is registered with the view's context, and unregisterHomeKeyReceiver
		// removes it through getContext, which is the same context.
		getContext().registerReceiver(homeKeyReceiver, homeFilter);
	}
	
	public class HomeKeyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// This broadcast is also sent for reasons other than the home key, and each such
			// broadcast dismisses the view.
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
				//点击home键
				try {
					dismissListener.onDismiss();
					TouchTrackingView.releaseReceiver(TouchTrackingView.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Logger.logDebug("receive   click home key!!!");
			}
			
			
		}
	}
	
	
	public String getAbsoluteCoord(){
		JSONObject obj = new JSONObject();
		String result = "";
		try{
			// Values are truncated to int and stored as strings; before any touch, all four are
			// "0".
			obj.put("down_x", String.valueOf((int) downX));
			obj.put("down_y", String.valueOf((int) downY));
			obj.put("up_x", String.valueOf((int) upX));
			obj.put("up_y", String.valueOf((int) upY));
			result = obj.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	
	public interface DismissListener{

		public void onDismiss();

	}
	
	public String getRelativeCoord(){
		JSONObject obj = new JSONObject();
		String result = "";
		try{
			// Example: on a 500 px wide view, a down at x = 250 becomes 500. Before layout, a
			// width of 0 makes the factor infinite, so a nonzero coordinate becomes
			// Integer.MAX_VALUE and a zero one becomes NaN, which casts to 0.
			double width = this.getWidth();
			double height = this.getHeight();
			
			Logger.logDebug("Interstial ad width= "+ width + " height= " +height);
			
			// coordinates scaled to a 1000 x 1000 space
			obj.put("down_x", String.valueOf((int) (downX * (1000.0 / width))));
			obj.put("down_y", String.valueOf((int) (downY * (1000.0 / height))));
			obj.put("up_x", String.valueOf((int) (upX * (1000.0 / width))));
			obj.put("up_y", String.valueOf((int) (upY * (1000.0 / height))));
			result = obj.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	
}
