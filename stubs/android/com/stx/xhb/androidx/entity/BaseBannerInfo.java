// Stand-in for XBanner (com.stx.xhb.androidx): what a banner page's model gives the banner.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
