/*
 * Builds the banner's delegate on the thread that runs this task, using the factory and the
 * context, size and ids held by the owner. It wires a listener adapter and adds the delegate's
 * view to the banner view. Any settings stored on the banner view are then re-applied, and queued
 * load requests are replayed. Throwables are logged, and the finally block calls
 * BannerView.access$1900 with true whether or not the build succeeded.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class BannerView$1$1
  implements Runnable
{
  private BannerView$1 owner;
  private POFactory factory;

  BannerView$1$1(BannerView$1 param1, POFactory paramPOFactory) {
	  owner = param1;
	  factory = paramPOFactory;
  }
  
  @Override
  public void run() {
    try {
	    // When the factory is null nothing is built, but the finally block still runs.
	    if( factory != null){
	    	owner.bannerView.delegate = factory.getBannerView(owner.context, owner.adSize, owner.appId, owner.posId);
	    	owner.bannerView.delegate.setAdListener(owner.bannerView.new ADListenerAdapter( (byte) 0));
	    	owner.bannerView.addView(owner.bannerView.delegate.getView());
	    	BannerView.access$1900(owner.bannerView, true);
	    	// Each stored setting is re-applied only when it is non-null, after the delegate and
	    	// its view are in place.
	    	if(owner.bannerView.downConfirmPolicy != null){
	    		owner.bannerView.setDownConfirmPilicy(owner.bannerView.downConfirmPolicy);
	    	}
	    	if( owner.bannerView.refresh != null){
	    		
	    		owner.bannerView.setRefresh(owner.bannerView.refresh);
	    	}
	    	if (owner.bannerView.rollAnimation != null) {
	    		owner.bannerView.setRollAnimation(owner.bannerView.rollAnimation);
	    	}
	    	if (owner.bannerView.showClose != null){
	    		owner.bannerView.setShowClose(owner.bannerView.showClose);
	    	}
	    	// replay the loadAD calls requested before the core was ready
	    	while (owner.bannerView.pendingLoadCount-- > 0) {
	    		// The count is decremented on every check. For example, 2 pending requests call
	    		// loadAD twice and leave the count at -1.
	    		owner.bannerView.loadAD();
	    	}
	    }
		} catch (Throwable e) {
			GDTLogger.e("Exception while init Banner Core", e);
		} finally {
			// This runs on success, on a null factory, and after a logged Throwable, so on success
			// access$1900 is called twice.
			BannerView.access$1900(owner.bannerView, true);
		}
  }
}
